/*
 * A dialog that shows one meter entry from the server: its picture, name, download count,
 * description and update notes. Its single button reflects the locally installed copy. The button
 * shows "install" if there is no local record, "update" if the local version is older, and
 * "installed" otherwise. Calls run in order: the constructor sizes the dialog, onCreateView
 * inflates and binds the views, setUiBeforShow fills them and sets installed, and a button press
 * leads to requestDownload. requestDownload asks the server for a download target for this meter
 * and queues the download, or shows the server message on failure.
 */
package com.torlarex.carlauncher.view.activity.meter;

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
import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.util.UrlUtils;
import com.torlarex.carlauncher.common.view.CircleFrameLayout;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.ex.download.DownloadHelper;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.entiy.CarMeterInfo;
import com.torlarex.carlauncher.repertory.server.CarMeterService;
import com.torlarex.carlauncher.repertory.server.ServerRequestUtil;
import com.torlarex.carlauncher.repertory.server.response.CarMeterDto;
import com.torlarex.carlauncher.view.base.BaseDialog;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;

public class MeterInfoDialog extends BaseDialog {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and stay null until then.
     */
    @BindView(R.id.pic)
    ImageView pic;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.xiazai_num)
    TextView xiazai_num;

    @BindView(R.id.update_msg)
    TextView update_msg;
    @BindView(R.id.about)
    TextView about;
    @BindView(R.id.tv_vname)
    TextView tv_vname;
    @BindView(R.id.btn_xiazai)
    Button btn_xiazai;
    private CarMeterDto meterDto;
    /**
     * Set only in setUiBeforShow, when the local version is at least the server version. onClick
     * reads it to decide whether to ask before downloading.
     */
    private boolean installed = false;
    private MeterActivity activity;

    public MeterInfoDialog(MeterActivity activity, CarMeterDto meterDto) {
        super(activity);
        // Tablets take a larger share of the screen (0.65 × 0.9) than other devices (0.45 × 0.75).
        if (DeviceUtils.isPad()) {
            widthScale(0.65f);
            heightScale(0.9f);
        } else {
            widthScale(0.45f);
            heightScale(0.75f);
        }
        this.meterDto = meterDto;
        this.activity = activity;
    }

    @OnClick({R.id.btn_xiazai})
    public void onClick(View v) {
        if (v.getId() == R.id.btn_xiazai) {
            // An installed meter first asks for confirmation to download again; any other state
            // starts the download at once.
            if (installed) {
                new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("提示")
                        .setContentText("是否重新下载主题?")
                        .setCancelText("取消").setConfirmText("下载")
                        .setConfirmClickListener(dialog -> {
                            // The confirmation dialog is closed before the request starts its
                            // loading state.
                            dialog.dismiss();
                            requestDownload();
                        })
                        .show();
            } else {
                requestDownload();
            }
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public View onCreateView() {
        // This gives a 16:9 box for 45% of the screen width. For example, 1920 px gives 1920 ×
        // 0.45 = 864, and 864 / 16 × 9 = 486.
        int height = (int) (DeviceUtils.getScreenWidth() * 0.45 / 16.0 * 9.0);
        CircleFrameLayout contentView;
        // One of four layouts is picked by device type and ActivityGuard.isAllowed. Each layout's
        // root must be a CircleFrameLayout that contains contentLayout and every bound id.
        if (DeviceUtils.isPad()) {
            if (ActivityGuard.isAllowed((Context) activity)) {
                contentView = (CircleFrameLayout) View.inflate(activity, R.layout.dialog_meter_content_tablet_letv, null);
            } else {
                contentView = (CircleFrameLayout) View.inflate(activity, R.layout.dialog_meter_content_tablet, null);
            }
        } else {
            if (ActivityGuard.isAllowed((Context) activity)) {
                contentView = (CircleFrameLayout) View.inflate(activity, R.layout.dialog_meter_content_letv, null);
            } else {
                contentView = (CircleFrameLayout) View.inflate(activity, R.layout.dialog_meter_content, null);
            }
        }
        contentView.setRadius(5);
        // Binding must follow inflation, since it resolves the @BindView ids inside contentView.
        ButterKnife.bind(this, contentView);
        FrameLayout frameLayout = (FrameLayout) contentView.findViewById(R.id.contentLayout);
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        layoutParams.height = height;
        frameLayout.setLayoutParams(layoutParams);
        return contentView;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void setUiBeforShow() {
        // One drawable serves as both placeholder and error image, so a failed load looks the same
        // as one still in progress.
        DrawableTypeRequest builder = Glide.with(this.getContext()).load(UrlUtils.forceHttpOnOldDevices(meterDto.getMeterPic()));
        builder.placeholder(R.drawable.ic_img_load_error);
        builder.error(R.drawable.ic_img_load_error);
        builder.into(pic);
        // 下载及安装处理
        CarMeterInfo meterInfo = DbManage.self().get(CarMeterInfo.class, meterDto.getApkPackage());
        // "Install" (安装) is the default, and it remains when there is no record or the stored
        // version is null.
        btn_xiazai.setText("安装");
        if (meterInfo != null && meterInfo.getVersion() != null) {
            if (meterInfo.getVersion() < meterDto.getVersion()) {
                btn_xiazai.setText("更新");
            } else {
                btn_xiazai.setText("已安装");
                installed = true;
            }
        }
        name.setText(meterDto.getMeterName());
        tv_vname.setText("更新内容(" + meterDto.getVersionName() + "):");
        xiazai_num.setText(meterDto.getDownTime() + "次下载");
        // The fallback texts are written back into the DTO itself, not only into the views.
        if (StringUtils.isEmpty(meterDto.getAbout())) {
            meterDto.setAbout(" - 没有简介");
        }
        if (StringUtils.isEmpty(meterDto.getUpdateInfo())) {
            meterDto.setUpdateInfo(" - 没有更新信息");
        }
        update_msg.setText(meterDto.getUpdateInfo());
        about.setText(meterDto.getAbout());
    }

    /**
     * Errors are not thrown from here: a non-zero code or empty data shows msg as a toast.
     * Otherwise the returned data is queued with DownloadHelper.enqueue under the meter name and
     * server version.
     */
    private void requestDownload() {
        // 下载
        activity.showLoading("处理中...");
        ServerRequestUtil.request(activity, CarMeterService.getUrl(
                meterDto.getId(), (code, msg, data) -> {
                    // The loading state started above is ended on both outcomes of the request.
                    activity.dismiss();
                    if (code == 0 && StringUtils.isNotEmpty((Object) data)) {
                        DownloadHelper.enqueue(activity, "", meterDto.getMeterName(),
                                meterDto.getVersion(), 100, data);
                    } else {
                        Notifier.getInstance().showToast(msg);
                    }
                }
        ));
    }
}
