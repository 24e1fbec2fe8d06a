package com.torlarex.carlauncher.view.activity.set;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.appmenu.LoginManager;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.user.LocalUser;
import com.torlarex.carlauncher.common.user.event.LoginEvent;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.plugin.console.ConsoleManager;
import com.torlarex.carlauncher.ex.console.PipController;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.widget.WidgetHostManager;
import com.torlarex.carlauncher.view.activity.set.event.LoginRequestEvent;
import com.torlarex.carlauncher.view.activity.set.setComponent.SDevView;
import com.torlarex.carlauncher.view.activity.set.setComponent.SDeviceInfoView;
import com.torlarex.carlauncher.view.activity.set.setComponent.SDuduHelperView;
import com.torlarex.carlauncher.view.activity.set.setComponent.SInCarView;
import com.torlarex.carlauncher.view.activity.set.setComponent.SLocationView;
import com.torlarex.carlauncher.view.activity.set.setComponent.SNeizhiView;
import com.torlarex.carlauncher.view.activity.set.setComponent.SPersionView;
import com.torlarex.carlauncher.view.activity.set.setComponent.STyView;
import com.torlarex.carlauncher.view.activity.set.setComponent.SZhichiView;
import com.torlarex.carlauncher.view.activity.set.setComponent.auto.fyt.SFytCommonView;
import com.torlarex.carlauncher.view.activity.set.setComponent.eg.SEgSet;
import com.torlarex.carlauncher.view.activity.set.setComponent.fk.SFKStudyView;
import com.torlarex.carlauncher.view.activity.set.setComponent.fwd.SFwdView;
import com.torlarex.carlauncher.view.activity.set.setComponent.home.SHomeView;
import com.torlarex.carlauncher.view.activity.set.setComponent.hud.SHudView;
import com.torlarex.carlauncher.view.activity.set.setComponent.item.SItemView;
import com.torlarex.carlauncher.view.activity.set.setComponent.led.SLedView;
import com.torlarex.carlauncher.view.activity.set.setComponent.lib.SLibView;
import com.torlarex.carlauncher.view.activity.set.setComponent.plan.PlanSettingView;
import com.torlarex.carlauncher.view.activity.set.setComponent.quickapp.QuickAppSetting;
import com.torlarex.carlauncher.view.activity.set.support.ValueHolder;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The settings screen: a left menu of pages, and a content frame that holds a stack of pages
 * (SetItemView2). A menu entry replaces the stack with its page; a page opens sub-pages on top of
 * itself with openPage and leaves them with goBack. The title bar shows the top page's name, a back
 * arrow while a sub-page is open and the save button the page asks for.
 */
public class SetActivity extends Activity {

    @BindView(R.id.set_content)
    FrameLayout set_content;
    @BindView(R.id.set_content_title)
    TextView set_content_title;
    @BindView(R.id.set_content_save)
    TextView set_content_save;
    @BindView(R.id.iv_user_pic)
    ImageView iv_user_pic;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.set_content_back)
    View set_content_back;
    @BindView(R.id.sg_dev)
    View sg_dev;
    @BindView(R.id.ll_auto)
    View ll_auto;

    /**
     * Widget pick request codes (CarDialogs.pickWidget) with the preference that keeps the picked
     * widget id and the ValueHolder code posted when a widget was picked, by index.
     */
    private static final int[] WIDGET_REQUESTS = {10004, 10005, 10007, 10008, 10009, 10010, 10011, 10012, 10013, 10014};
    private static final String[] WIDGET_KEYS = {"APP_WIDGET_AMAP_PLUGIN", "SDATA_KUGOU_ZHUOMIANCHAJIAN",
            "SDATA_KUGOUM_ZHUOMIANCHAJIAN", "SDATA_VIPER_ZHUOMIANCHAJIAN", "SDATA_LITEM_WIDGET1_ID",
            "SDATA_LITEM_WIDGET2_ID", "SDATA_LITEM_WIDGET1_MINI_ID", "SDATA_LITEM_WIDGET2_MINI_ID",
            "SDATA_LITEM_WIDGET1_MAX_ID", "SDATA_LITEM_WIDGET2_MAX_ID"};
    private static final int[] WIDGET_CODES = {1, 9, 0, 2, 3, 4, 5, 6, 7, 8};

    private final List<SetItemView2> pages = new ArrayList<>();
    private View selectedMenu;
    private SweetAlertDialog loadingDialog;
    private Unbinder unbinder;
    private boolean gestureSetOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        updateUser();
        clickEvent(findViewById(R.id.sg_menu_1));
    }

    @Override
    protected void onResume() {
        super.onResume();
        sg_dev.setVisibility(PrefUtils.getBoolean("SDATA_APP_OPEN_DEV", false) ? View.VISIBLE : View.GONE);
        ll_auto.setVisibility(ConsoleManager.getInstance().getProtocol() instanceof PipController ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        if (!pages.isEmpty()) {
            pages.get(pages.size() - 1).onHide();
        }
        hideLoading();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Menu entries: each one clears the page stack and opens its page.
     */
    public void clickEvent(View v) {
        SetItemView2 page;
        switch (v.getId()) {
            case R.id.sg_menu_1:
                page = new SHomeView(this);
                break;
            case R.id.sg_menu_2:
                page = new SItemView(this);
                break;
            case R.id.sg_menu_3:
                page = new SNeizhiView(this);
                break;
            case R.id.sg_menu_4:
                page = new SLocationView(this);
                break;
            case R.id.sg_menu_5:
                page = new STyView(this);
                break;
            case R.id.sg_menu_6:
                page = new SFKStudyView(this);
                break;
            case R.id.sg_menu_7:
                page = new SHudView(this);
                break;
            case R.id.sg_menu_8:
                page = new SFwdView(this);
                break;
            case R.id.sg_menu_9:
                page = new SLedView(this);
                break;
            case R.id.sg_menu_10:
                page = new PlanSettingView(this);
                break;
            case R.id.sg_menu_11:
                page = new QuickAppSetting(this);
                break;
            case R.id.sg_menu_12:
                page = new SEgSet(this);
                break;
            case R.id.sg_menu_13:
                page = new SLibView(this);
                break;
            case R.id.sg_menu_14:
                page = new SInCarView(this);
                break;
            case R.id.sg_menu_15:
                page = new SDuduHelperView(this);
                break;
            case R.id.sg_menu_16:
                page = new SPersionView(this);
                break;
            case R.id.sg_menu_17:
                page = new SFytCommonView(this);
                break;
            case R.id.sg_menu_18:
                page = new SDeviceInfoView(this);
                break;
            case R.id.sg_menu_19:
                page = new SZhichiView(this);
                break;
            case R.id.sg_dev:
                page = new SDevView(this);
                break;
            default:
                return;
        }
        if (selectedMenu != null) {
            selectedMenu.setSelected(false);
        }
        selectedMenu = v;
        v.setSelected(true);
        clearPages();
        openPage(page);
    }

    /**
     * A long press on the developer entry closes the developer options again (they are opened by a
     * long press on the about page).
     */
    public boolean longClickEvent(View v) {
        PrefUtils.setBoolean("SDATA_APP_OPEN_DEV", false);
        sg_dev.setVisibility(View.GONE);
        Notifier.getInstance().showToast("开发选项已关闭");
        return true;
    }

    /**
     * back closes the screen; set_content_back leaves the open sub-page; set_content_save asks the
     * top page to save and leaves it when the page accepts.
     */
    public void clickEvent2(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.set_content_back:
                goBack();
                break;
            case R.id.set_content_save:
                if (!pages.isEmpty() && pages.get(pages.size() - 1).saveValue()) {
                    goBack();
                }
                break;
        }
    }

    public void userInfoClick(View v) {
        if (LauncherAppController.getInstance().getUser() == null) {
            LoginManager.getInstance().login(this);
        } else {
            clickEvent(findViewById(R.id.sg_menu_16));
        }
    }

    /**
     * Puts a page on top of the stack and shows it. A page that is already in the stack is brought
     * back by closing the pages above it.
     */
    public void openPage(SetItemView2 page) {
        int index = pages.indexOf(page);
        if (index >= 0) {
            while (pages.size() > index + 1) {
                pages.remove(pages.size() - 1).onHide();
            }
        } else {
            if (!pages.isEmpty()) {
                pages.get(pages.size() - 1).onHide();
            }
            pages.add(page);
        }
        showTop();
    }

    /**
     * Closes the top page and shows the one below it. The menu's own page stays.
     */
    public void goBack() {
        if (pages.size() > 1) {
            pages.remove(pages.size() - 1).onHide();
            showTop();
        }
    }

    private void clearPages() {
        if (!pages.isEmpty()) {
            pages.get(pages.size() - 1).onHide();
        }
        pages.clear();
    }

    private void showTop() {
        SetItemView2 page = pages.get(pages.size() - 1);
        set_content.removeAllViews();
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        set_content.addView(page, -1, -1);
        set_content_title.setText(page.getName());
        set_content_back.setVisibility(pages.size() > 1 ? View.VISIBLE : View.GONE);
        if (page.showSaveButton()) {
            set_content_save.setText(page.getSaveText());
            set_content_save.setVisibility(View.VISIBLE);
        } else {
            set_content_save.setVisibility(View.GONE);
        }
        page.init();
    }

    public SetItemView2 getCurrentPage() {
        return pages.isEmpty() ? null : pages.get(pages.size() - 1);
    }

    public void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = new SweetAlertDialog(this, 5);
            loadingDialog.setTitleText(message);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        } else {
            loadingDialog.setTitleText(message);
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Set by the gesture page while it is attached.
     */
    public void setGestureSetOpen(boolean open) {
        gestureSetOpen = open;
    }

    @Override
    public void onBackPressed() {
        if (pages.size() > 1) {
            goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A picked widget is kept under its slot's preference (CarDialogs.bindWidgetId, which frees
     * the slot's old widget) and announced with the slot's ValueHolder code, which the page that
     * asked for it (and the home cards) listen to. A cancelled pick frees the allocated id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoginManager.getInstance().handleActivityResult(requestCode, resultCode, data);
        for (int i = 0; i < WIDGET_REQUESTS.length; i++) {
            if (WIDGET_REQUESTS[i] == requestCode) {
                if (resultCode == RESULT_OK && data != null) {
                    if (CarDialogs.bindWidgetId(data, WIDGET_KEYS[i])) {
                        EventBus.getDefault().post(new ValueHolder(WIDGET_CODES[i]));
                    }
                } else if (data != null && data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1) > 0) {
                    WidgetHostManager.getInstance().getWidgetHost().deleteAppWidgetId(data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
                }
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        updateUser();
    }

    /**
     * The personal page asks for a login when its header is tapped without a user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginRequestEvent event) {
        LoginManager.getInstance().login(this);
    }

    private void updateUser() {
        LocalUser user = LauncherAppController.getInstance().getUser();
        if (user != null) {
            tv_nickname.setText(user.getNickname());
            Glide.with(this).load(user.getUserPic()).into(iv_user_pic);
        } else {
            tv_nickname.setText("点击登录");
            iv_user_pic.setImageResource(R.mipmap.user_default);
        }
    }
}
