package com.torlarex.carlauncher.view.activity.launcher.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.appmenu.LoginManager;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.theme.SkinNickImageView;
import com.torlarex.carlauncher.common.user.event.LoginEvent;
import com.torlarex.carlauncher.common.util.ActivityUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.util.UrlUtils;
import com.torlarex.carlauncher.ex.skin.SkinManager;
import com.torlarex.carlauncher.module.driving.DrivingActivity;
import com.torlarex.carlauncher.view.activity.launcher.BaseItemView;
import com.torlarex.carlauncher.view.activity.persion.PersionActivity;
import com.torlarex.carlauncher.view.activity.set.SetActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The user card: avatar, nickname and remark of the logged-in user, with shortcuts to the driving
 * screen, the day/night theme switch and the settings. Views are bound by LPersionView_ViewBinding.
 */
public class LPersionView extends BaseItemView {
    ImageView iv_driving;
    ImageView iv_change_theme;
    ImageView iv_set;
    SkinNickImageView iv_user_pic;
    TextView tv_nickname;
    TextView tv_welcome;
    TextView tv_title;

    public LPersionView(Context context) {
        super(context);
    }

    @Override
    protected int getContent() {
        return R.layout.launcher_l_persion;
    }

    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_driving:
                CarDialogs.runThrottled(() -> ActivityUtils.startActivity(getActivity(), DrivingActivity.class));
                break;
            case R.id.iv_change_theme:
                SkinManager.getInstance().toggleManualSkin();
                break;
            case R.id.iv_set:
                ActivityUtils.startActivity(getActivity(), SetActivity.class);
                break;
            case R.id.clickView:
                // Without a user the tap starts the login; with one it opens the profile page.
                if (LauncherAppController.getInstance().getUser() == null) {
                    try {
                        LoginManager.getInstance().login(getActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    CarDialogs.runThrottled(() -> ActivityUtils.startActivity(getActivity(), PersionActivity.class));
                }
                break;
        }
    }

    public boolean longClickEvent(View view) {
        performLongClick();
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        if (LauncherAppController.getInstance().getUser() != null) {
            iv_user_pic.setImageResource(0);
            DrawableTypeRequest request = Glide.with(getContext()).load(UrlUtils.forceHttpOnOldDevices(LauncherAppController.getInstance().getUser().getUserPic()));
            request.placeholder(R.drawable.ic_default_head_2);
            request.error(R.drawable.ic_default_head_2);
            request.into(iv_user_pic);
            tv_nickname.setText(LauncherAppController.getInstance().getUser().getNickname());
            if (StringUtils.isEmpty(LauncherAppController.getInstance().getUser().getRemark())) {
                tv_welcome.setText(R.string.word_user_remarks_tips);
            } else {
                tv_welcome.setText(LauncherAppController.getInstance().getUser().getRemark());
            }
        } else {
            iv_user_pic.setImageResource(R.drawable.ic_default_head_2);
            tv_nickname.setText(R.string.message_login_tip);
            tv_welcome.setText(R.string.word_not_login_mind);
        }
    }
}
