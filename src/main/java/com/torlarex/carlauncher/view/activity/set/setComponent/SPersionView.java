package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.torlarex.carlauncher.R;
import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.module.manage.app.PackageRegistry;
import com.torlarex.carlauncher.module.manage.skin.SkinType;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.module.plugin.console.ConsoleMarkType;
import com.torlarex.carlauncher.module.plugin.fangkong.FangkongType;
import com.torlarex.carlauncher.module.plugin.fangkong.FloatViewHelper;
import com.torlarex.carlauncher.module.plugin.device.DeviceHelper;
import com.torlarex.carlauncher.module.plugin.music.CarControlManager;
import com.torlarex.carlauncher.module.plugin.music.MusicType;
import com.torlarex.carlauncher.module.plugin.music.event.CarControlEvent;
import com.torlarex.carlauncher.ex.obd.ObdManager;
import com.torlarex.carlauncher.ex.obd.ObdType;
import com.torlarex.carlauncher.core.event.ConfigEvent;
import com.torlarex.carlauncher.common.generic.MapParameterizedType;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.util.GsonUtils;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.view.SetView;
import com.torlarex.carlauncher.repertory.server.UserService;
import com.torlarex.carlauncher.view.activity.driving.DrivingAutoType;
import com.torlarex.carlauncher.view.activity.driving.DrivingViewFactory;
import com.torlarex.carlauncher.view.activity.launcher.IntervalType;
import com.torlarex.carlauncher.view.activity.launcher.event.LauncherEvent;
import com.torlarex.carlauncher.view.activity.launcher.LauncherItem;
import com.torlarex.carlauncher.view.activity.launcher.event.LauncherRefreshEvent;
import com.torlarex.carlauncher.view.activity.launcher.LayoutType;
import com.torlarex.carlauncher.view.activity.launcher.TranType;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetBaseView;
import com.torlarex.carlauncher.view.activity.set.event.LoginRequestEvent;
import com.torlarex.carlauncher.view.activity.set.event.SetRefreshEvent;
import com.torlarex.carlauncher.view.activity.set.commonView.BindEmailView;
import com.torlarex.carlauncher.view.activity.set.commonView.PreferenceValueListener;
import com.torlarex.carlauncher.common.user.event.UserStateEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Only built in code with the settings activity, so there is no XML-inflation constructor.
 */
@SuppressLint("ViewConstructor")
public class SPersionView extends SetBaseView {
    public SPersionView(SetActivity activity) {
        super(activity);
    }

    @Override
    protected int getContent() {
        return R.layout.view_set_person;
    }

    @Override
    public String getName() {
        return "个人中心";
    }

    @BindView(R.id.sv_logout)
    SetView sv_logout;
    @BindView(R.id.sv_bind)
    SetView sv_bind;
    @BindView(R.id.sv_unbind)
    SetView sv_unbind;
    @BindView(R.id.sv_allow_report_location)
    SetView sv_allow_report_location;
    @BindView(R.id.sv_set_back)
    SetView sv_set_back;
    @BindView(R.id.ll_user)
    LinearLayout ll_user;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.iv_user_pic)
    ImageView iv_user_pic;

    @Override
    protected void initView() {
        // One shared listener dispatches on view id. sv_bind is left out and gets its own listener
        // below.
        OnClickListener listener = view -> {
            switch (view.getId()) {
                case R.id.sv_logout:
                    LauncherAppController.getInstance().logout();
                    break;
                case R.id.ll_user:
                    // Taps on the user header only request a login while no user is present.
                    // Otherwise they only show a toast.
                    if (LauncherAppController.getInstance().getUser() == null) {
                        EventBus.getDefault().post(new LoginRequestEvent());
                    } else {
                        Notifier.getInstance().showToast("已经登陆!");
                    }
                    break;
                case R.id.sv_set_back:
                    if (LauncherAppController.getInstance().getUser() != null) {
                        // The cancel button restores from the server and the confirm button backs
                        // up to it. The labels are the only hint, so swapping the listeners swaps
                        // the actions.
                        new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("请选择备份设置还是恢复设置")
                                .setCancelText("恢复").setCancelClickListener(sDialog -> {
                            sDialog.dismiss();
                            getCurrentSet();
                        }).setConfirmText("备份").setConfirmClickListener(sDialog -> {
                            sDialog.dismiss();
                            uploadCarSet();

                        }).show();

                    } else {
                        Notifier.getInstance().showToast("请先登陆");
                    }

                    break;
                case R.id.sv_unbind:
                    new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("警告!").setContentText("是否确认解绑,解绑后无法登陆web端").setCancelText("取消")
                            .setConfirmText("确定").setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismiss();
                        // The device id is lowercased the same way in all three server calls, so
                        // unbind, backup and restore address the same record.
                        UserService.unbindMail(DeviceUtils.getDeviceId(getContext()).toLowerCase(), (code, msg, response) -> {
                            if (code == 0) {
                                // Clearing the email locally makes onEvent treat the account as
                                // unbound. It then shows the bind row and hides the unbind row
                                // without another server round trip.
                                LauncherAppController.getInstance().getUser().setEmail("");
                                // Re-runs the login-state refresh through ThreadManager.post instead of
                                // calling onEvent from the response callback directly.
                                ThreadManager.getInstance().post(()->{
                                    UserStateEvent userStateEvent = new UserStateEvent();
                                    userStateEvent.setLogin(LauncherAppController.getInstance().getUser() != null);
                                    onEvent(userStateEvent);
                                });
                               Notifier.getInstance().showDialog(getActivity(),"解绑成功",2);
                            } else {
                                Notifier.getInstance().showDialog(getActivity(), msg, 1);
                            }
                        });
                    }).show();
                    break;
            }
        };
        ll_user.setOnClickListener(listener);
        sv_logout.setOnClickListener(listener);
        sv_unbind.setOnClickListener(listener);
        sv_set_back.setOnClickListener(listener);
        sv_bind.setOnClickListener(new BindEmailView(getActivity()));
        // No UserStateEvent has arrived when the view is built, so the current state is applied
        // once by hand to make the header and bind rows match at start.
        UserStateEvent userStateEvent = new UserStateEvent();
        userStateEvent.setLogin(LauncherAppController.getInstance().getUser() != null);
        onEvent(userStateEvent);
        // The switch writes straight to SDATA_ALLOW_REPORT_LOCATION, and its initial state is read
        // from the same key, so the two names must stay equal.
        sv_allow_report_location.setOnValueChangeListener(new PreferenceValueListener("SDATA_ALLOW_REPORT_LOCATION"));
        sv_allow_report_location.setChecked(PrefUtils.get("SDATA_ALLOW_REPORT_LOCATION", false));
    }

    /**
     * Delivered on the main thread because it changes views. While logged in, exactly one of the
     * bind and unbind rows is visible, chosen by whether the user's email is empty. When logged
     * out, both are hidden and the header falls back to the default picture and login prompt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserStateEvent event) {
        if (event.isLogin()) {
            tv_nickname.setText(LauncherAppController.getInstance().getUser().getNickname());
            Glide.with(getContext()).load(LauncherAppController.getInstance().getUser().getUserPic()).into(iv_user_pic);
            if (StringUtils.isEmpty(LauncherAppController.getInstance().getUser().getEmail())) {
                sv_bind.setVisibility(View.VISIBLE);
                sv_unbind.setVisibility(View.GONE);
            } else {
                sv_unbind.setVisibility(View.VISIBLE);
                sv_bind.setVisibility(View.GONE);
                sv_unbind.setSummary(LauncherAppController.getInstance().getUser().getEmail());
            }
        } else {
            sv_bind.setVisibility(View.GONE);
            sv_unbind.setVisibility(View.GONE);
            tv_nickname.setText("点击登录");
            iv_user_pic.setImageDrawable(getResources().getDrawable(R.mipmap.user_default));
        }
    }

    private void uploadCarSet() {
        getActivity().showLoading("上传中....");

        // Snapshot of local settings sent as one JSON object. The defaults passed here are
        // uploaded whenever a key was never set locally, so the backup always carries a concrete
        // value for them.
        Map<String, Object> tempMap = new HashMap<>();
        tempMap.put("SDATA_APP_SKIN", PrefUtils.get("SDATA_APP_SKIN", SkinType.BAISE.getId()));
        tempMap.put("SDATA_APP_SKIN_DAY", PrefUtils.get("SDATA_APP_SKIN_DAY"));
        tempMap.put("SDATA_APP_SKIN_NIGHT", PrefUtils.get("SDATA_APP_SKIN_NIGHT"));

        tempMap.put("SDATA_MUSIC_CONTROLLER", PrefUtils.get("SDATA_MUSIC_CONTROLLER", MusicType.DUDUMUSIC.getId()));

        tempMap.put("SDATA_FANGKONG_CONTROLLER", PrefUtils.get("SDATA_FANGKONG_CONTROLLER", FangkongType.NONE.getId()));
        tempMap.put("SDATA_FANGKONG_ADDRESS", PrefUtils.get("SDATA_FANGKONG_ADDRESS"));
        tempMap.put("SDATA_FANGKONG_NAME", PrefUtils.get("SDATA_FANGKONG_NAME"));
        tempMap.put("SDATA_OBD_CONTROLLER", PrefUtils.get("SDATA_OBD_CONTROLLER", ObdType.ofCode(0).getType()));
        tempMap.put("SDATA_OBD_ADDRESS", PrefUtils.get("SDATA_OBD_ADDRESS"));
        tempMap.put("SDATA_OBD_NAME", PrefUtils.get("SDATA_OBD_NAME"));

        tempMap.put("DOCK1_BEAN", PrefUtils.get("DOCK1_BEAN"));
        tempMap.put("DOCK2_BEAN", PrefUtils.get("DOCK2_BEAN"));
        tempMap.put("DOCK3_BEAN", PrefUtils.get("DOCK3_BEAN"));
        tempMap.put("DOCK4_BEAN", PrefUtils.get("DOCK4_BEAN"));
        tempMap.put("DOCK5_BEAN", PrefUtils.get("DOCK5_BEAN"));


        tempMap.put("SDATA_LAUNCHER_DOCK_LABEL_SHOW", PrefUtils.get("SDATA_LAUNCHER_DOCK_LABEL_SHOW", true));
        tempMap.put("SDATA_HIDE_APPS", PrefUtils.get("SDATA_HIDE_APPS"));
        tempMap.put("SDATA_CONSOLE_MARK", PrefUtils.get("SDATA_CONSOLE_MARK", ConsoleMarkType.SYSTEM.getId()));

        tempMap.put("SDATA_WEATHER_DISTRICT", PrefUtils.get("SDATA_WEATHER_DISTRICT"));
        tempMap.put("SDATA_WEATHER_SHI", PrefUtils.get("SDATA_WEATHER_SHI"));
        tempMap.put("SDATA_ALLOW_DEBUG_APP", PrefUtils.get("SDATA_ALLOW_DEBUG_APP", false));
        tempMap.put("SDATA_APP_AUTO_OPEN_USE", PrefUtils.get("SDATA_APP_AUTO_OPEN_USE", false));
        tempMap.put("SDATA_APP_AUTO_OPEN_BACK", PrefUtils.get("SDATA_APP_AUTO_OPEN_BACK", 5));
        tempMap.put("SDATA_APP_AUTO_OPEN1", PrefUtils.get("SDATA_APP_AUTO_OPEN1"));
        tempMap.put("SDATA_APP_AUTO_OPEN2", PrefUtils.get("SDATA_APP_AUTO_OPEN2"));
        tempMap.put("SDATA_APP_AUTO_OPEN3", PrefUtils.get("SDATA_APP_AUTO_OPEN3"));
        tempMap.put("SDATA_APP_AUTO_OPEN4", PrefUtils.get("SDATA_APP_AUTO_OPEN4"));
        //item设置
        for (LauncherItem item : LauncherItem.values()) {
            tempMap.put("SDATA_LAUNCHER_ITEM_OPEN_" + item.getId(), PrefUtils.get("SDATA_LAUNCHER_ITEM_OPEN_" + item.getId(), true));
            tempMap.put("SDATA_LAUNCHER_ITEM_SORT_" + item.getId(), PrefUtils.get("SDATA_LAUNCHER_ITEM_SORT_" + item.getId(), item.getId()));
        }
        tempMap.put("SDATA_LAUNCHER_ITEM_NUM", PrefUtils.get("SDATA_LAUNCHER_ITEM_NUM", 3));
        tempMap.put("SDATA_LAUNCHER_ITEM_TRAN", PrefUtils.get("SDATA_LAUNCHER_ITEM_TRAN", TranType.None.getId()));
        tempMap.put("SDATA_LAUNCHER_LAYOUT", PrefUtils.get("SDATA_LAUNCHER_LAYOUT", LayoutType.AUTO.getId()));
        tempMap.put("SDATA_LAUNCHER_PROMPT_SHOW", PrefUtils.get("SDATA_LAUNCHER_PROMPT_SHOW", true));
        tempMap.put("SDATA_LAUNCHER_ITEM_INTERVAL", PrefUtils.get("SDATA_LAUNCHER_ITEM_INTERVAL", IntervalType.XIAO.getId()));

        tempMap.put("SDATA_MUSIC_INSIDE_COVER", PrefUtils.get("SDATA_MUSIC_INSIDE_COVER", true));
        tempMap.put("SDATA_MUSIC_USE_LRC", PrefUtils.get("SDATA_MUSIC_USE_LRC", false));
        // 其他设置
        tempMap.put("SDATA_USE_NAVI_POP", PrefUtils.get("SDATA_USE_NAVI_POP", false));
        tempMap.put("SDATA_USE_NAVI_XUNHYANG", PrefUtils.get("SDATA_USE_NAVI_XUNHYANG", false));
        tempMap.put("SDATA_HOME_FULL", PrefUtils.get("SDATA_HOME_FULL", true));
        tempMap.put("SDATA_DRIVING_VIEW", PrefUtils.get("SDATA_DRIVING_VIEW", DrivingViewFactory.BLACK.getId()));
        tempMap.put("SDATA_DRIVING_VIEW_ABUNATION", PrefUtils.get("SDATA_DRIVING_VIEW_ABUNATION", false));
        tempMap.put("SDATA_SHOW_USB_MOUNT", PrefUtils.get("SDATA_SHOW_USB_MOUNT", false));

        tempMap.put("SDATA_AUTO_TO_DRIVING", PrefUtils.get("SDATA_AUTO_TO_DRIVING", false));
        tempMap.put("SDATA_AUTO_TO_DRIVING_TYPE", PrefUtils.get("SDATA_AUTO_TO_DRIVING_TYPE", DrivingAutoType.TIME.getId()));
        tempMap.put("SDATA_AUTO_TO_DRIVING_TIME", PrefUtils.get("SDATA_AUTO_TO_DRIVING_TIME", 60));

        tempMap.put("SDATA_KUWO_MUSIC_AUTO_RUN", PrefUtils.get("SDATA_KUWO_MUSIC_AUTO_RUN", false));
        tempMap.put("SDATA_QQ_MUSIC_REG_DELAY", PrefUtils.get("SDATA_QQ_MUSIC_REG_DELAY", 5));

        tempMap.put("SDATA_START_LAST_ACTIVITY", PrefUtils.get("SDATA_START_LAST_ACTIVITY", true));
        tempMap.put("SDATA_START_LAST_ACTIVITY_DELAY", PrefUtils.get("SDATA_START_LAST_ACTIVITY_DELAY", 10));
        tempMap.put("SDATA_LAST_ACTIVITY_TYPE", PrefUtils.get("SDATA_LAST_ACTIVITY_TYPE", 0));

        tempMap.put("SDATA_LOAD_CHECK_QUANXIAN", PrefUtils.get("SDATA_LOAD_CHECK_QUANXIAN", true));

        tempMap.put("SDATA_ALLOW_REPORT_LOCATION", PrefUtils.get("SDATA_ALLOW_REPORT_LOCATION", true));

        tempMap.put("SDATA_AUTO_OPEN_DUDU_MUSIC", PrefUtils.get("SDATA_AUTO_OPEN_DUDU_MUSIC", true));
        tempMap.put("SDATA_AUTO_OPEN_DUDU_FM", PrefUtils.get("SDATA_AUTO_OPEN_DUDU_FM", true));
        String json = GsonUtils.getGson().toJson(tempMap);
        //上传
        UserService.updateCarSet(json, DeviceUtils.getDeviceId(getContext()).toLowerCase(), (code, msg, response) -> {
            if (code == 0) {
                Notifier.getInstance().showDialog(getActivity(), "上传成功", 2);
            } else {
                Notifier.getInstance().showDialog(getActivity(), "上传失败", 1);
            }
            getActivity().hideLoading();
        });
    }

    private void getCurrentSet() {
        // The loading indicator stays up until the server callback runs; every path through it
        // ends in hideLoading.
        getActivity().showLoading("下载中....");
        UserService.getCarSet(DeviceUtils.getDeviceId(getContext()).toLowerCase(), (code, msg, response) -> {
            boolean success = false;
            // A non-zero code, an empty body, an unparsable body or a null map all leave success
            // false and show one failure toast. Any Throwable thrown while restoring is caught
            // here, so the loading indicator is still hidden.
            if (code == 0 && StringUtils.isNotEmpty(response)) {
                try {
                    Map<String, Object> map = (Map<String, Object>) GsonUtils
                            .getGson().fromJson(response, new MapParameterizedType(String.class, Object.class));
                    // Every key is written to the preferences before any refresh event is posted
                    // or manager reloaded. That order lets listeners and reload() read the
                    // restored values, not the old ones.
                    if (map != null) {
                        // Keys and types here must match what uploadCarSet stores. A key that is
                        // only uploaded is ignored on restore. A key restored with the wrong type
                        // tag fails to parse and is skipped.
                        restoreSetting(TYPE_INT, "SDATA_APP_SKIN", map);
                        restoreSetting(TYPE_STRING, "SDATA_APP_SKIN_DAY", map);
                        restoreSetting(TYPE_STRING, "SDATA_APP_SKIN_NIGHT", map);
                        restoreSetting(TYPE_INT, "SDATA_MUSIC_CONTROLLER", map);

                        restoreSetting(TYPE_INT, "SDATA_FANGKONG_CONTROLLER", map);
                        restoreSetting(TYPE_STRING, "SDATA_FANGKONG_ADDRESS", map);
                        restoreSetting(TYPE_STRING, "SDATA_FANGKONG_NAME", map);
                        restoreSetting(TYPE_INT, "SDATA_OBD_CONTROLLER", map);
                        restoreSetting(TYPE_STRING, "SDATA_OBD_ADDRESS", map);
                        restoreSetting(TYPE_STRING, "SDATA_OBD_NAME", map);

                        restoreSetting(TYPE_STRING, "DOCK1_BEAN", map);
                        restoreSetting(TYPE_STRING, "DOCK2_BEAN", map);
                        restoreSetting(TYPE_STRING, "DOCK3_BEAN", map);
                        restoreSetting(TYPE_STRING, "DOCK4_BEAN", map);
                        restoreSetting(TYPE_STRING, "DOCK5_BEAN", map);

                        restoreSetting(TYPE_BOOLEAN, "SDATA_LAUNCHER_DOCK_LABEL_SHOW", map);
                        restoreSetting(TYPE_STRING, "SDATA_HIDE_APPS", map);

                        restoreSetting(TYPE_INT, "SDATA_CONSOLE_MARK", map);
                        restoreSetting(TYPE_STRING, "SDATA_WEATHER_DISTRICT", map);
                        restoreSetting(TYPE_STRING, "SDATA_WEATHER_SHI", map);
                        restoreSetting(TYPE_BOOLEAN, "SDATA_ALLOW_DEBUG_APP", map);
                        restoreSetting(TYPE_BOOLEAN, "SDATA_APP_AUTO_OPEN_USE", map);
                        restoreSetting(TYPE_INT, "SDATA_APP_AUTO_OPEN_BACK", map);
                        restoreSetting(TYPE_STRING, "SDATA_APP_AUTO_OPEN1", map);
                        restoreSetting(TYPE_STRING, "SDATA_APP_AUTO_OPEN2", map);
                        restoreSetting(TYPE_STRING, "SDATA_APP_AUTO_OPEN3", map);
                        restoreSetting(TYPE_STRING, "SDATA_APP_AUTO_OPEN4", map);

                        for (LauncherItem item : LauncherItem.values()) {
                            restoreSetting(TYPE_BOOLEAN, "SDATA_LAUNCHER_ITEM_OPEN_" + item.getId(), map);
                            restoreSetting(TYPE_INT, "SDATA_LAUNCHER_ITEM_SORT_" + item.getId(), map);
                        }
                        restoreSetting(TYPE_INT, "SDATA_LAUNCHER_ITEM_NUM", map);
                        restoreSetting(TYPE_INT, "SDATA_LAUNCHER_ITEM_TRAN", map);
                        restoreSetting(TYPE_INT, "SDATA_LAUNCHER_LAYOUT", map);

                        restoreSetting(TYPE_BOOLEAN, "SDATA_LAUNCHER_PROMPT_SHOW", map);
                        restoreSetting(TYPE_INT, "SDATA_LAUNCHER_ITEM_INTERVAL", map);

                        restoreSetting(TYPE_BOOLEAN, "SDATA_MUSIC_INSIDE_COVER", map);
                        restoreSetting(TYPE_BOOLEAN, "SDATA_MUSIC_USE_LRC", map);

                        restoreSetting(TYPE_BOOLEAN, "SDATA_USE_NAVI_POP", map);
                        restoreSetting(TYPE_BOOLEAN, "SDATA_USE_NAVI_XUNHYANG", map);
                        restoreSetting(TYPE_BOOLEAN, "SDATA_HOME_FULL", map);
                        restoreSetting(TYPE_INT, "SDATA_DRIVING_VIEW", map);
                        restoreSetting(TYPE_BOOLEAN, "SDATA_DRIVING_VIEW_ABUNATION", map);

                        restoreSetting(TYPE_BOOLEAN, "SDATA_SHOW_USB_MOUNT", map);

                        restoreSetting(TYPE_BOOLEAN, "SDATA_AUTO_TO_DRIVING", map);
                        restoreSetting(TYPE_INT, "SDATA_AUTO_TO_DRIVING_TYPE", map);
                        restoreSetting(TYPE_INT, "SDATA_AUTO_TO_DRIVING_TIME", map);

                        restoreSetting(TYPE_BOOLEAN, "SDATA_KUWO_MUSIC_AUTO_RUN", map);
                        restoreSetting(TYPE_INT, "SDATA_QQ_MUSIC_REG_DELAY", map);

                        restoreSetting(TYPE_BOOLEAN, "SDATA_START_LAST_ACTIVITY", map);
                        restoreSetting(TYPE_INT, "SDATA_START_LAST_ACTIVITY_DELAY", map);
                        restoreSetting(TYPE_INT, "SDATA_LAST_ACTIVITY_TYPE", map);

                        restoreSetting(TYPE_BOOLEAN, "SDATA_LOAD_CHECK_QUANXIAN", map);

                        restoreSetting(TYPE_BOOLEAN, "SDATA_ALLOW_REPORT_LOCATION", map);

                        restoreSetting(TYPE_BOOLEAN, "SDATA_AUTO_OPEN_DUDU_MUSIC", map);
                        restoreSetting(TYPE_BOOLEAN, "SDATA_AUTO_OPEN_DUDU_FM", map);

                        PackageRegistry.getInstance().reload();

                        EventBus.getDefault().post(new LauncherRefreshEvent());
                        EventBus.getDefault().post(new LauncherEvent());
                        EventBus.getDefault().post(new CarControlEvent());
                        EventBus.getDefault().post(new ConfigEvent());
                        // 其他更新
                        CarControlManager.getInstance().reload();
                        ObdManager.getInstance().refreshProtocol();
                        DeviceHelper.getInstance().reload();
                        FloatViewHelper.getInstance().reload();

                        // The restore already reloaded the managers above. This dialog only offers
                        // an immediate full refresh of the settings screen through
                        // SetRefreshEvent; choosing "下次重启" leaves the rest for the next start.
                        ThreadManager.getInstance().post(() -> {
                            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.SUCCESS_TYPE)
                                    .setTitleText("确认")
                                    .setContentText("设置已经覆盖,某些设置生效需要重新加载")
                                    .setCancelText("下次重启")
                                    .setConfirmText("立即生效")
                                    .setConfirmClickListener(sDialog -> {
                                        sDialog.dismiss();
                                        EventBus.getDefault().post(new SetRefreshEvent());
                                    });
                            sweetAlertDialog.show();
                        });

                        success = true;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            if (!success) {
                Notifier.getInstance().showDialog(getActivity(), "下载失败", 1);
            }
            getActivity().hideLoading();
        });
    }

    /**
     * Type tags for restoreSetting. Each chooses how the stored string form is parsed before it is
     * written.
     */
    private static final int TYPE_INT = 0x01;
    private static final int TYPE_BOOLEAN = 0x02;
    private static final int TYPE_LONG = 0x03;
    private static final int TYPE_STRING = 0x04;

    // Stores one downloaded value into the preferences, parsed as the given type
    private void restoreSetting(int type, String key, Map<String, Object> map) {
        try {
            switch (type) {
                case TYPE_INT: {
                    Object temp = map.get(key);
                    if (temp != null) {
                        PrefUtils.put(key, Integer.parseInt(temp.toString()));
                    }
                    break;
                }
                case TYPE_BOOLEAN: {
                    Object temp = map.get(key);
                    if (temp != null) {
                        PrefUtils.put(key, Boolean.parseBoolean(temp.toString()));
                    }
                    break;
                }
                case TYPE_LONG: {
                    Object temp = map.get(key);
                    if (temp != null) {
                        PrefUtils.putLong(key, Long.parseLong(temp.toString()));
                    }
                    break;
                }
                case TYPE_STRING: {
                    Object temp = map.get(key);
                    if (temp != null) {
                        PrefUtils.put(key, temp.toString());
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
