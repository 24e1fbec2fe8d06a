/*
 * Builds the built-in features settings page. initView runs the integrity check and hides store
 * parts in trial builds. It then links each SetNeizhiView toggle to a key string and a boolean,
 * and every toggle shares one listener that reloads the visible app list. The voice toggle adds an
 * edition-specific warning, and a plain switch handles the SDATA_AUTO_OPEN_DUDU_MUSIC setting.
 * iconClick, which the binding attaches to five shortcut rows, opens the matching screen; the
 * personal center asks for login first when no user is signed in.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.appmenu.LoginManager;
import com.torlarex.carlauncher.common.BuildEdition;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.theme.IntegrityChecker;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.common.view.SetNeizhiView;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.view.activity.downloadManager.DownloadManagerActivity;
import com.torlarex.carlauncher.view.activity.meter.MeterActivity;
import com.torlarex.carlauncher.view.activity.persion.PersionActivity;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.items.PrefSwitchListener;
import com.torlarex.carlauncher.view.activity.skin.SkinActivity;
import com.torlarex.carlauncher.view.activity.store.StoreActivity;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;

@SuppressLint("ViewConstructor")
public class SNeizhiView extends SetItemView2 {

    public SNeizhiView(SetActivity activity) {
        super(activity);
    }

    @BindView(R.id.sv_change_theme)
    SetNeizhiView sv_change_theme;
    @BindView(R.id.sv_store)
    SetNeizhiView sv_store;
    @BindView(R.id.sv_driving)
    SetNeizhiView sv_driving;
    @BindView(R.id.sv_skin)
    SetNeizhiView sv_skin;

    @BindView(R.id.sv_dudu_music_auto)
    SetItemView sv_dudu_music_auto;

    @BindView(R.id.sv_download)
    SetNeizhiView sv_download;
    @BindView(R.id.sv_set)
    SetNeizhiView sv_set;
    @BindView(R.id.sv_console)
    SetNeizhiView sv_console;
    @BindView(R.id.sv_allapp)
    SetNeizhiView sv_allapp;
    @BindView(R.id.sv_restart)
    SetNeizhiView sv_restart;
    @BindView(R.id.sv_fk)
    SetNeizhiView sv_fk;
    @BindView(R.id.sv_hud_ui_style)
    SetNeizhiView sv_hud_ui_style;
    @BindView(R.id.sv_meter)
    SetNeizhiView sv_meter;
    @BindView(R.id.sv_lec_select)
    SetNeizhiView sv_lec_select;
    @BindView(R.id.sv_fwd_select)
    SetNeizhiView sv_fwd_select;

    @BindView(R.id.sv_voice)
    SetNeizhiView sv_voice;

    @BindView(R.id.ll_store)
    LinearLayout ll_store;

    @BindView(R.id.v_store_i)
    View v_store_i;

    @Override
    protected void initView() {
        IntegrityChecker.verifyIntegrity();
        // In trial builds, ll_store and v_store_i are removed from the layout. sv_store is only
        // made INVISIBLE, so it still takes up its space.
        if (BuildEdition.isTrialEdition()) {
            ll_store.setVisibility(View.GONE);
            v_store_i.setVisibility(View.GONE);
            sv_store.setVisibility(View.INVISIBLE);
        }

        // One listener shared by the toggles below: any change rebuilds AppManager's visible app
        // list, whatever the new value.
        SetNeizhiView.OnChangeListener onChangeListener = v -> AppManager.getInstance().reloadVisibleApps();

        // Each row gets its own key string and a boolean. The boolean is true for sv_meter,
        // sv_set, sv_download, sv_store, sv_driving and sv_skin, and false for the other eight
        // rows.
        sv_meter.setup("SDATA_NEIZHI_CAR_METER", true, onChangeListener);
        sv_hud_ui_style.setup("SDATA_NEIZHI_HUD_STYLE", false, onChangeListener);
        sv_fk.setup("SDATA_NEIZHI_FK", false, onChangeListener);
        sv_allapp.setup("SDATA_NEIZHI_ALLAPP", false, onChangeListener);
        sv_console.setup("SDATA_NEIZHI_CONSOLE", false, onChangeListener);
        sv_set.setup("SDATA_NEIZHI_SET", true, onChangeListener);
        sv_download.setup("SDATA_NEIZHI_DOWNLOAD", true, onChangeListener);
        sv_change_theme.setup("SDATA_NEIZHI_CHANGE_THEME", false, onChangeListener);
        sv_store.setup("SDATA_NEIZHI_STORE", true, onChangeListener);
        sv_driving.setup("SDATA_NEIZHI_DRIVING", true, onChangeListener);
        sv_skin.setup("SDATA_SKIN_CENTER", true, onChangeListener);
        sv_restart.setup("SDATA_NEIZHI_RESTART_APP", false, onChangeListener);
        sv_lec_select.setup("SDATA_NEIZHI_LED_SELECT", false, onChangeListener);
        sv_fwd_select.setup("SDATA_NEIZHI_FWD_SELECT", false, onChangeListener);

        // Does the shared reload first. Only when editionCode is 0 and the toggle was turned on
        // does it warn that the feature supports just one specific head unit for now; turning it
        // off never warns.
        sv_voice.setup("SDATA_NEIZHI_VOICE_SELECT", false, use -> {
            onChangeListener.onChange(use);
            if (BuildEdition.editionCode == 0 && use) {
                Notifier.getInstance().showDialog(getActivity(), "此功能仅支持方易通7862，其他车机完善中。。。", SweetAlertDialog.WARNING_TYPE);
            }
        });


        // A plain switch that shows as on when its key has never been stored.
        sv_dudu_music_auto.setOnValueChangeListener(new PrefSwitchListener("SDATA_AUTO_OPEN_DUDU_MUSIC"));
        sv_dudu_music_auto.setChecked(PrefUtils.get("SDATA_AUTO_OPEN_DUDU_MUSIC", true));

    }

    @OnClick({
            R.id.ll_store, R.id.ll_skin, R.id.ll_meter, R.id.ll_download, R.id.ll_person
    })
    public void iconClick(View v) {
        // Dispatches on the clicked view's id. Only the five ids in the annotation are routed
        // here, and any other id matches no case and does nothing.
        switch (v.getId()) {
            // 商店
            case R.id.ll_store: {
                getActivity().startActivity(new Intent(getContext(), StoreActivity.class));
                break;
            }
            // 仪表
            case R.id.ll_meter: {
                getActivity().startActivity(new Intent(getContext(), MeterActivity.class));
                break;
            }
            // 皮肤
            case R.id.ll_skin: {
                getActivity().startActivity(new Intent(getContext(), SkinActivity.class));
                break;
            }
            // 下载
            case R.id.ll_download:
                getActivity().startActivity(new Intent(getContext(), DownloadManagerActivity.class));
                break;
            // 个人中心
            case R.id.ll_person: {
                // With no signed-in user, the method returns before starting PersionActivity. The
                // confirm button dismisses the dialog and starts login, and this code does not
                // open the page afterward.
                if (LauncherAppController.getInstance().getUser() == null) {
                    new SweetAlertDialog(getActivity(), 3)
                            .setTitleText("警告")
                            .setContentText("个人中心需要登录后使用")
                            .setCancelText("忽略")
                            .setConfirmText("登录")
                            .setConfirmClickListener(sDialog -> {
                                sDialog.dismiss();
                                LoginManager.getInstance().login(getActivity());
                            }).show();
                    return;
                }
                getActivity().startActivity(new Intent(getActivity(), PersionActivity.class));
                break;
            }
        }
    }

    @Override
    protected int[] getContents() {
        return new int[]{
                2131493177,
                2131493178,
                2131493179,
                2131493180
        };
    }

    @Override
    public String getName() {
        return "内置功能";
    }
}
