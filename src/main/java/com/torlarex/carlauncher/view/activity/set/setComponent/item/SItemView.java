/*
 * Builds the plugin settings page from four layouts and wires its rows. Three info rows each open
 * a sub-page through a SetPageLauncher. The navigation, music and console selector rows show the
 * current choice and replace it from a dialog. Music and console choices are persisted and then
 * applied through MusicManager or ConsoleManager, while the navigation row only updates its label
 * from the selection callback. The console container is hidden on editions one, two and three.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.item;

import android.annotation.SuppressLint;
import android.view.View;

import butterknife.BindView;

import com.torlarex.carlauncher.common.BuildEdition;
import com.torlarex.carlauncher.common.lrc.SignatureCheck;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.appmenu.LayoutSelectHelper;
import com.torlarex.carlauncher.appmenu.PlayerSelector;
import com.torlarex.carlauncher.ex.plugin.console.ConsoleManager;
import com.torlarex.carlauncher.ex.base.pip.ConsoleMarkOption;
import com.torlarex.carlauncher.ex.b.j.music.MusicManager;
import com.torlarex.carlauncher.ex.b.j.music.MusicType;
import com.torlarex.carlauncher.ex.nav.NavType;
import com.torlarex.carlauncher.repertory.server.AppCheck12;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.items.SetPageLauncher;
import com.torlarex.carlauncher.view.activity.set.dialog.GroupListSelectExDialog;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;
import com.xlsyn.light.R;

@SuppressLint("ViewConstructor")
public class SItemView extends SetItemView2 {

    @BindView(R.id.sv_plugin_music_select)
    com.torlarex.carlauncher.common.view.SetItemView sv_plugin_music_select;
    @BindView(R.id.sv_plugin_music_info)
    com.torlarex.carlauncher.common.view.SetItemView sv_plugin_music_info;
    @BindView(R.id.sv_console)
    com.torlarex.carlauncher.common.view.SetItemView sv_console;
    @BindView(R.id.sv_plugin_nav_select)
    com.torlarex.carlauncher.common.view.SetItemView sv_plugin_nav_select;
    @BindView(R.id.sv_plugin_nav_info)
    com.torlarex.carlauncher.common.view.SetItemView sv_plugin_nav_info;
    @BindView(R.id.sv_plugin_console_info)
    com.torlarex.carlauncher.common.view.SetItemView sv_plugin_console_info;
    @BindView(R.id.ll_console)
    View ll_console;

    public SItemView(final SetActivity context) {
        super(context);
    }

    @Override
    protected int[] getContents() {
        // Layouts are stacked in this order, so the navigation rows come before music and the two
        // misc blocks. Every bound id must exist in one of them, or the required lookup in the
        // binding throws.
        return new int[]{
                R.layout.set_item_plugin_navi,
                R.layout.set_item_plugin_music,
                R.layout.set_item_plugin_misc,
                R.layout.set_item_plugin_misc2,
        };
    }

    @Override
    public String getName() {
        return "插件设置";
    }

    @Override
    protected void initView() {
        SignatureCheck.verify();
        // Hides the ll_console container on these three editions. The listeners below are still
        // attached either way.
        if (BuildEdition.isEditionThree()||BuildEdition.isEditionOne() ||BuildEdition.isEditionTwo()) {
            ll_console.setVisibility(View.GONE);
        }
        // Each info row gets its own SetPageLauncher, whose createPage override returns a fresh
        // sub-page instance.
        sv_plugin_console_info.setOnClickListener(new SetPageLauncher(getActivity()) {
            @Override
            public SetItemView2 createPage(SetActivity activity) {
                return new SItemConsoleView(activity);
            }
        });
        sv_plugin_nav_info.setOnClickListener(new SetPageLauncher(getActivity()) {
            @Override
            public SetItemView2 createPage(SetActivity activity) {
                return new SItemNavView(activity);
            }
        });
        sv_plugin_music_info.setOnClickListener(new SetPageLauncher(getActivity()) {
            @Override
            public SetItemView2 createPage(SetActivity activity) {
                return new SItemMusicView(activity);
            }
        });

        // The label is read once here. After that, only the selection callback changes it.
        sv_plugin_nav_select.setValue(NavType.getCurrentNavType().getName());
        sv_plugin_nav_select.setOnClickListener(v -> {
            //选择导航协议
            LayoutSelectHelper.selectNavProtocol(getActivity(), type -> sv_plugin_nav_select.setValue(type.getName()));
        });
        sv_plugin_music_select.setValue(MusicType.getCurrent().getName());
        sv_plugin_music_select.setOnClickListener(v -> {
            // The dialog lists MusicType.getAll() with the current type preselected, and the
            // callback runs with the picked type.
            GroupListSelectExDialog<MusicType> dialog = new GroupListSelectExDialog<MusicType>(getActivity(), "选择音乐协议", MusicType.getCurrent(), MusicType.getAll(), type -> {
                // If the player check fails, nothing is saved and the row keeps its old label.
                if (PlayerSelector.checkPlayerAvailable(type, getActivity())) {
                    //意图接入提示
                    if(type.getId() == 12){
                        new SweetAlertDialog(getActivity(), 3)
                                .setTitleText("提示!")
                                .setContentText("酷狗车机版有两种对接方式,请选择对接模式!直连接入效果好,需要最新版本酷狗,插件接入需要选择酷狗插件1*4~~(嘟嘟设置,音乐插件设置进行选择)")
                                .setCancelText("直连接入")
                                .setCancelClickListener(sD -> {
                                    // The cancel button stores false in the preference and the
                                    // confirm button stores true.
                                    sD.dismissWithAnimation();
                                    PrefUtils.putBoolean("SDATA_KUGOU_USE_PLUGIN",false);
                                })
                                .setConfirmText("插件接入")
                                .setConfirmClickListener(sweetAlertDialog -> {
                                    sweetAlertDialog.dismissWithAnimation();
                                    PrefUtils.putBoolean("SDATA_KUGOU_USE_PLUGIN",true);
                                }).show();
                    }
                    //保存
                    MusicType.save(type);
                    // Saving first means initController sees the new type if it reads the stored
                    // one.
                    MusicManager.getInstance().initController();
                    sv_plugin_music_select.setValue(type.getName());
                }
            });
            dialog.show();
        });
        AppCheck12.check();
        // The list dialog is given every ConsoleMarkOption value, with the current one
        // preselected.
        sv_console.setValue(ConsoleMarkOption.current().getName());
        // The chosen console option is stored before reload is called, so the protocol
        // request runs against the new choice.
        sv_console.setOnClickListener(v ->
                CarDialogs.showListSelect(getActivity(), item -> {
                    ConsoleMarkOption.save(item);
                    sv_console.setValue(item.getName());
                    //申请协议开启
                    ConsoleManager.getInstance().reload();
                }, ConsoleMarkOption.values(), ConsoleMarkOption.current(), "请选择系统控制协议"));
    }
}
