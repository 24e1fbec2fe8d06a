/*
 * Shows one online theme in a dialog and handles three actions on it. setUiBeforShow fills the
 * views from the UserThemeDto and compares its version with the locally stored SkinInfo to label
 * the download button. The rating click chains server calls: fetch the user's star, show
 * SkinStarDialog, post the new rating, then refetch the totals and report them through
 * ScoreChangeListener. The download click fetches a URL and queues a download. The dialog edits
 * the shared theme object directly, filling placeholder text and score defaults.
 */
package com.torlarex.carlauncher.view.activity.skin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.util.UrlUtils;
import com.torlarex.carlauncher.common.view.CircleFrameLayout;
import com.torlarex.carlauncher.common.view.ratingbar.CBRatingBar;
import com.torlarex.carlauncher.ex.download.DownloadHelper;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.entiy.SkinInfo;
import com.torlarex.carlauncher.repertory.server.ServerRequestUtil;
import com.torlarex.carlauncher.repertory.server.UserThemeService;
import com.torlarex.carlauncher.repertory.server.response.UserThemeDto;
import com.torlarex.carlauncher.view.base.BaseDialog;
import com.torlarex.carlauncher.view.dialog.ImageShowDialog;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;
import com.xlsyn.light.R;

public class SkinInfoDialog extends BaseDialog {
    @BindView(R.id.pic)
    ImageView pic;
    @BindView(R.id.upic)
    ImageView upic;
    @BindView(R.id.iv_dashang)
    ImageView iv_dashang;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.uname)
    TextView uname;
    @BindView(R.id.xiazai_num)
    TextView xiazai_num;
    @BindView(R.id.update_msg)
    TextView update_msg;
    @BindView(R.id.about)
    TextView about;
    @BindView(R.id.tv_vname)
    TextView tv_vname;
    @BindView(R.id.rb_star)
    CBRatingBar rb_star;

    @BindView(R.id.btn_xiazai)
    Button btn_xiazai;

    /**
     * The dialog shares this object with its caller. updateScore, setUiBeforShow and the rating
     * flow all write into it.
     */
    private UserThemeDto theme;
    private SkinActivity activity;
    private ScoreChangeListener listener;
    /**
     * Set only in setUiBeforShow when the local version is at least the theme's. It decides
     * whether a download needs confirmation first.
     */
    private boolean installed = false;

    /**
     * Sets the dialog size as a fraction of the screen: 0.65 by 0.9 on tablets and 0.45 by 0.75
     * elsewhere.
     */
    public SkinInfoDialog(SkinActivity activity, UserThemeDto theme) {
        super(activity);
        if (DeviceUtils.isPad()) {
            widthScale(0.65f);
            heightScale(0.9f);
        } else {
            widthScale(0.45f);
            heightScale(0.75f);
        }
        this.theme = theme;
        this.activity = activity;
    }

    @OnClick({R.id.btn_xiazai, R.id.btn_close, R.id.iv_dashang})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                // Load the user's current rating, then let them submit a new one
                activity.showLoading("处理中...");
                // The current star is fetched before the rating dialog opens so that it can
                // preselect the user's existing value. On a failed fetch the server message is
                // shown as a toast and no dialog opens.
                ServerRequestUtil.request(activity, UserThemeService.getStar(theme.getId(), (code, message, myStar) -> {
                    if (code == 0) {
                        ThreadManager.getInstance().post(() -> {
                            activity.dismiss();
                            SkinStarDialog starDialog = new SkinStarDialog(activity, myStar);
                            starDialog.setListener(rating -> {
                                activity.showLoading("处理中...");
                                ServerRequestUtil.request(activity, UserThemeService.postStar(theme.getId(), rating, (postCode, postMessage, postData) -> {
                                    activity.dismiss();
                                    if (postCode != 0) {
                                        Notifier.getInstance().showToast(postMessage);
                                    } else {
                                        Notifier.getInstance().showToast("评价成功");
                                        // Only after a successful post are the totals fetched
                                        // again. A failed or empty reply leaves the shown score
                                        // unchanged.
                                        ServerRequestUtil.request(activity, UserThemeService.getThemeStar(theme.getId(), (starCode, starMessage, themeStar) -> {
                                            if (starCode != 0 || themeStar == null) {
                                                return;
                                            }
                                            theme.setScoringCount(themeStar.getScoringCount());
                                            theme.setTotalScore(themeStar.getTotalScore());
                                            // The theme fields are set in the callback itself,
                                            // while the bar redraw is posted. The listener is
                                            // called directly in the callback and sees the new
                                            // totals.
                                            ThreadManager.getInstance().post(() -> updateScore());
                                            ScoreChangeListener scoreListener = this.listener;
                                            if (scoreListener != null) {
                                                scoreListener.onScoreChanged(theme.getId(), theme.getTotalScore(), theme.getScoringCount());
                                            }
                                        }));
                                    }
                                }));
                            });
                            starDialog.show();
                        });
                    } else {
                        Notifier.getInstance().showToast(message);
                    }
                }));
                break;
            case R.id.btn_xiazai:
                // A theme already marked installed needs a confirm dialog before downloading
                // again. An update or a new install downloads at once.
                if (installed) {
                    new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("提示").setContentText("是否重新下载主题?")
                            .setCancelText("取消").setConfirmText("下载")
                            .setConfirmClickListener(dialog -> {
                                dialog.dismiss();
                                downloadTheme();
                            }).show();
                } else downloadTheme();
                break;
            case R.id.iv_dashang:
                ImageShowDialog dialog = new ImageShowDialog(activity, "一起支持主题作者吧");
                // The reward icon is hidden in setUiBeforShow when this URL is empty, so the click
                // only occurs with a URL.
                dialog.setImageUrl(theme.getRewardCodeUrl());
                dialog.show();
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView() {
        // Gives the image area a 16:9 height for 45% of the screen width. For example, a width of
        // 1920 gives 864 / 16 * 9 = 486 pixels.
        int height = (int) ((((double) DeviceUtils.getScreenWidth() * 0.45d) / 16d) * 9d);
        View view;
        if (DeviceUtils.isPad()) {
            if (ActivityGuard.isAllowed((Context) activity)) {
                view = View.inflate(activity, R.layout.activity_skin_info_tablet_open, null);
            } else {
                view = View.inflate(activity, R.layout.activity_skin_info_tablet_unopen, null);
            }
        } else {
            if (ActivityGuard.isAllowed((Context) activity)) {
                view = View.inflate(activity, R.layout.activity_skin_info_open, null);
            } else {
                view = View.inflate(activity, R.layout.activity_skin_info_unopen, null);
            }
        }
        ((CircleFrameLayout) view).setRadius(5);
        ButterKnife.bind(this, view);
        FrameLayout layout = view.findViewById(R.id.fl_add);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        layoutParams.height = height;
        layout.setLayoutParams(layoutParams);
        return view;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setUiBeforShow() {
        DrawableTypeRequest builder = Glide.with(getContext())
                .load(UrlUtils.forceHttpOnOldDevices(theme.getThemePic()));
        builder.placeholder(R.mipmap.ic_bg1);
        builder.error(R.mipmap.ic_bg1);
        builder.into(this.pic);

        // Looks up the local skin by the theme's package. With no row or no version the label says
        // install. A lower version than the server's says update. An equal or higher one says
        // installed and sets installed.
        SkinInfo localSkin = DbManage.self().get(SkinInfo.class, theme.getApkPackage());
        btn_xiazai.setText("安装");
        if (localSkin != null && localSkin.getVersion() != null) {
            if (localSkin.getVersion() < theme.getVersion()) {
                btn_xiazai.setText("更新");
            } else {
                btn_xiazai.setText("已安装");
                installed = true;
            }
        }

        this.name.setText(theme.getThemeName());
        if (StringUtils.isNotEmpty(theme.getNickName())) {
            uname.setText(theme.getNickName());
            DrawableTypeRequest builder1 = Glide.with(getContext())
                    .load(UrlUtils.forceHttpOnOldDevices(theme.getUserPic()));
            builder1.placeholder(R.mipmap.ic_error);
            builder1.error(R.mipmap.ic_error);
            builder1.into(upic);
        } else {
            uname.setText("系统管理员");
            upic.setImageResource(R.mipmap.ic_error);
        }
        tv_vname.setText("更新内容(" + theme.getVersionName() + "):");
        xiazai_num.setText(theme.getDownTime() + "次下载");
        // Empty text is replaced in the shared theme object, not just in the view, so the
        // placeholder stays in the object afterwards.
        if (StringUtils.isEmpty(theme.getAbout())) {
            theme.setAbout(" - 没有简介");
        }
        if (StringUtils.isEmpty(theme.getUpdateInfo())) {
            theme.setUpdateInfo(" - 没有更新信息");
        }
        update_msg.setText(theme.getUpdateInfo());
        about.setText(theme.getAbout());
        updateScore();
        if (StringUtils.isEmpty(theme.getRewardCodeUrl())) {
            iv_dashang.setVisibility(View.GONE);
        } else {
            iv_dashang.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies defaults before dividing: a null or 0 count becomes 1, and a null total or one below
     * 5 becomes 5, which also rules out division by zero. The bar gets the average times ten. For
     * example, a total of 45 over 10 ratings gives 45. With no ratings the defaults give 5 / 1 *
     * 10 = 50.
     */
    private void updateScore() {
        if (theme.getScoringCount() == null || theme.getScoringCount() == 0) {
            theme.setScoringCount(1);
        }
        if (theme.getTotalScore() == null || theme.getTotalScore() < 5) {
            theme.setTotalScore(5);
        }
        rb_star.setStarProgress(((float) theme.getTotalScore() / theme.getScoringCount()) * 10);
    }

    private void downloadTheme() {
        activity.showLoading("处理中...");
        // The download URL comes from the server on each request. A non-zero code or an empty URL
        // shows the server message and queues nothing.
        ServerRequestUtil.request(activity, UserThemeService.getUrl(theme.getId(), (code, message, data) -> {
            activity.dismiss();
            if (code == 0 && StringUtils.isNotEmpty(data)) {
                DownloadHelper.enqueue(activity, "", theme.getThemeName(), theme.getVersion(), 100, data);
            } else {
                Notifier.getInstance().showToast(message);
            }
        }));
    }

    public void setListener(ScoreChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Lets the caller receive the new totals for a theme after a successful rating.
     */
    interface ScoreChangeListener {
        void onScoreChanged(Long id, Integer totalScore, Integer scoringCount);
    }
}
