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
import com.torlarex.carlauncher.common.user.event.LoginEvent;
import com.torlarex.carlauncher.common.util.ActivityUtils;
import com.torlarex.carlauncher.common.util.UrlUtils;
import com.torlarex.carlauncher.view.activity.launcher.BaseItemView;
import com.torlarex.carlauncher.view.activity.persion.PersionActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The small user card: avatar and nickname; a tap logs in or opens the profile page.
 */
public class LPersionMiniView extends BaseItemView {
    private ImageView iv_user_pic;
    private TextView tv_nickname;

    public LPersionMiniView(Context context) {
        super(context);
    }

    @Override
    protected int getContent() {
        return R.layout.launcher_l_persion_mini;
    }

    @Override
    protected void initView() {
        super.initView();
        iv_user_pic = findViewById(R.id.iv_user_pic);
        tv_nickname = findViewById(R.id.tv_nickname);
        View clickView = findViewById(R.id.clickView);
        clickView.setOnClickListener(v -> {
            if (LauncherAppController.getInstance().getUser() == null) {
                try {
                    LoginManager.getInstance().login(getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                CarDialogs.runThrottled(() -> ActivityUtils.startActivity(getActivity(), PersionActivity.class));
            }
        });
        clickView.setOnLongClickListener(v -> {
            performLongClick();
            return true;
        });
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
        } else {
            iv_user_pic.setImageResource(R.drawable.ic_default_head_2);
            tv_nickname.setText(R.string.message_login_tip);
        }
    }
}
