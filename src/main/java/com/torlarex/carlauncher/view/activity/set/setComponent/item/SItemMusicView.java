/*
 * Builds the music settings page: at initView each bound SetItemView row shows its stored
 * preference and gets a listener that writes the new value back. Some switches and dialogs also
 * post an EventBus event after storing, so other parts of the launcher can react at once. The
 * three widget rows start a widget pick with a request code, and onEvent marks them selected when
 * a ValueHolder event arrives on the main thread. The two quick-switch rows store a player class
 * and name pair picked in choosePlayer, and a long press clears the pair. initView dereferences
 * every field, so the binding must run before it.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.item;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.appmenu.PermissionHelper;
import com.torlarex.carlauncher.common.compensation.MusicCoverType;
import com.torlarex.carlauncher.common.lrc.SignatureCheck;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.ex.appinfo.AppInfo;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.ex.b.j.music.MusicManager;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.repertory.server.AppCheck12;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.event.MusicCoverStyleChangeEvent;
import com.torlarex.carlauncher.view.activity.set.event.KugouUsePluginChangeEvent;
import com.torlarex.carlauncher.view.activity.set.event.MusicLrcLinesChangeEvent;
import com.torlarex.carlauncher.view.activity.set.event.MusicSelectAppButtonChangeEvent;
import com.torlarex.carlauncher.view.activity.set.support.ValueHolder;
import com.torlarex.carlauncher.view.activity.set.items.PrefSwitchListener;
import com.torlarex.carlauncher.view.activity.set.dialog.NumSelectDialog;
import com.torlarex.carlauncher.view.dialog.IconListSelectDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The only constructor takes a SetActivity instead of the standard View constructors, which is why
 * the lint check is suppressed.
 */
@SuppressLint("ViewConstructor")
public class SItemMusicView extends SetItemView2 {

    /**
     * These fields are filled by SItemMusicView_ViewBinding and set back to null by its unbind;
     * they are null outside that window.
     */
    @BindView(R.id.sv_music_inside_cover)
    SetItemView sv_music_inside_cover;
    @BindView(R.id.sv_music_lrc)
    SetItemView sv_music_lrc;
    @BindView(R.id.sv_music_kw_auto_run)
    SetItemView sv_music_kw_auto_run;
    @BindView(R.id.sv_music_lrc_lines)
    SetItemView sv_music_lrc_lines;
    @BindView(R.id.sv_music_kw_auto_open)
    SetItemView sv_music_kw_auto_open;
    @BindView(R.id.sv_music_cover_style)
    SetItemView sv_music_cover_style;
    @BindView(R.id.sv_music_lrc_open)
    SetItemView sv_music_lrc_open;
    @BindView(R.id.sv_music_kugoum_chajian)
    SetItemView sv_music_kugoum_chajian;
    @BindView(R.id.sv_music_viper_chajian)
    SetItemView sv_music_viper_chajian;
    @BindView(R.id.sv_music_cover_open)
    SetItemView sv_music_cover_open;
    @BindView(R.id.sv_music_select_btn_hide)
    SetItemView sv_music_select_btn_hide;
    @BindView(R.id.sv_music_quick_change1)
    SetItemView sv_music_quick_change1;
    @BindView(R.id.sv_music_quick_change2)
    SetItemView sv_music_quick_change2;
    @BindView(R.id.sv_music_go_notice)
    SetItemView sv_music_go_notice;
    @BindView(R.id.sv_music_kugou_chajian)
    SetItemView sv_music_kugou_chajian;
    @BindView(R.id.sv_music_kugou_use_chajian)
    SetItemView sv_music_kugou_use_chajian;

    public SItemMusicView(SetActivity context) {
        super(context);
    }

    @Override
    protected void initView() {
        SignatureCheck.verify();

        // super.onValueChanged runs before the event is posted, so whatever the base listener does
        // with the key is finished before subscribers hear of the change.
        sv_music_kugou_use_chajian.setOnValueChangeListener(new PrefSwitchListener("SDATA_KUGOU_USE_PLUGIN") {
            @Override
            public void onValueChanged(boolean isChecked) {
                super.onValueChanged(isChecked);
                EventBus.getDefault().post(new KugouUsePluginChangeEvent());
            }
        });
        sv_music_kugou_use_chajian.setChecked(PrefUtils.getBoolean("SDATA_KUGOU_USE_PLUGIN", false));

        sv_music_go_notice.setOnClickListener(view -> PermissionHelper.openNotificationSettings(getActivity()));

        // Each slot has its own pair of keys. The class key decides whether a choice exists, and
        // the name key only supplies the row label.
        sv_music_quick_change1.setOnClickListener(view -> choosePlayer(sv_music_quick_change1, "SDATA_MUSIC_QUCIK_CHANGE_CLASS1", "SDATA_MUSIC_QUCIK_CHANGE_NAME1"));
        // If the class key is empty, the row shows the not-selected label even when the name key
        // still holds text.
        if (StringUtils.isNotEmpty((Object) PrefUtils.getString("SDATA_MUSIC_QUCIK_CHANGE_CLASS1"))) {
            sv_music_quick_change1.setValue(PrefUtils.getString("SDATA_MUSIC_QUCIK_CHANGE_NAME1"));
        } else {
            sv_music_quick_change1.setValue("未选择");
        }
        // Clearing both keys to empty strings makes the empty check above treat the slot as unset
        // on the next build. Returning true consumes the long press, so no click (and no picker)
        // follows it.
        sv_music_quick_change1.setOnLongClickListener(view -> {
            PrefUtils.putString("SDATA_MUSIC_QUCIK_CHANGE_CLASS1", "");
            PrefUtils.putString("SDATA_MUSIC_QUCIK_CHANGE_NAME1", "");
            sv_music_quick_change1.setValue("未选择");
            return true;
        });
        // Slot 2 follows the same steps as slot 1, with its own pair of keys.
        sv_music_quick_change2.setOnClickListener(view -> choosePlayer(sv_music_quick_change2, "SDATA_MUSIC_QUCIK_CHANGE_CLASS2", "SDATA_MUSIC_QUCIK_CHANGE_NAME2"));
        if (StringUtils.isNotEmpty((Object) PrefUtils.getString("SDATA_MUSIC_QUCIK_CHANGE_CLASS2"))) {
            sv_music_quick_change2.setValue(PrefUtils.getString("SDATA_MUSIC_QUCIK_CHANGE_NAME2"));
        } else {
            sv_music_quick_change2.setValue("未选择");
        }
        sv_music_quick_change2.setOnLongClickListener(view -> {
            PrefUtils.putString("SDATA_MUSIC_QUCIK_CHANGE_CLASS2", "");
            PrefUtils.putString("SDATA_MUSIC_QUCIK_CHANGE_NAME2", "");
            sv_music_quick_change2.setValue("未选择");
            return true;
        });

        // Besides storing the switch, this posts MusicSelectAppButtonChangeEvent so the music item
        // can update without a restart.
        sv_music_select_btn_hide.setOnValueChangeListener(new PrefSwitchListener("SDATA_MUSIC_ITEM_HIDE_SELECT_APP") {
            @Override
            public void onValueChanged(boolean isChecked) {
                super.onValueChanged(isChecked);
                EventBus.getDefault().post(new MusicSelectAppButtonChangeEvent());
            }
        });
        sv_music_select_btn_hide.setChecked(PrefUtils.getBoolean("SDATA_MUSIC_ITEM_HIDE_SELECT_APP", false));

        sv_music_cover_open.setOnValueChangeListener(new PrefSwitchListener("SDATA_MUSIC_CLOSE_COVER"));
        sv_music_cover_open.setChecked(PrefUtils.getBoolean("SDATA_MUSIC_CLOSE_COVER", false));

        sv_music_lrc_open.setOnValueChangeListener(new PrefSwitchListener("SDATA_MUSIC_CLOSE_LRC"));
        sv_music_lrc_open.setChecked(PrefUtils.getBoolean("SDATA_MUSIC_CLOSE_LRC", false));

        // The line count defaults to 10 and is shown with the 行 suffix, for example 10 gives
        // "10行".
        sv_music_lrc_lines.setValue(PrefUtils.getInt("SDATA_MUSIC_LRC_LINES", 10) + "行");
        // The dialog offers 5 to 15 and starts at the stored count. Its callback stores the
        // number, shows the dialog's own text, which carries the same suffix, and then posts
        // MusicLrcLinesChangeEvent.
        sv_music_lrc_lines.setOnClickListener(v -> new NumSelectDialog(getActivity(), "歌词行数", "行", 5, 15, PrefUtils.getInt("SDATA_MUSIC_LRC_LINES", 10), (val, text) -> {
            PrefUtils.putInt("SDATA_MUSIC_LRC_LINES", val);
            sv_music_lrc_lines.setValue(text);
            EventBus.getDefault().post(new MusicLrcLinesChangeEvent());
            return true;
        }).show());

        // The list dialog receives every MusicCoverType value and the current one. The callback
        // saves, relabels and posts only when the picked value differs from loadValue(), so
        // picking the current style again stores nothing and sends no event.
        sv_music_cover_style.setOnClickListener(view -> {
            CarDialogs.showListSelect(getActivity(), (versionInfo) -> {
                if (MusicCoverType.loadValue() != versionInfo.getValue()) {
                    MusicCoverType.save(versionInfo.getValue());
                    sv_music_cover_style.setValue(versionInfo.getName());
                    EventBus.getDefault().post(new MusicCoverStyleChangeEvent());
                }
            }, MusicCoverType.values(), MusicCoverType.load(), "音乐封面");
        });
        // The label comes from the stored cover type, so it matches what the dialog above marks as
        // current.
        sv_music_cover_style.setValue(MusicCoverType.load().getName());

        sv_music_kw_auto_run.setOnValueChangeListener(new PrefSwitchListener("SDATA_KUWO_MUSIC_AUTO_RUN"));
        sv_music_kw_auto_run.setChecked(PrefUtils.getBoolean("SDATA_KUWO_MUSIC_AUTO_RUN", false));

        sv_music_kw_auto_open.setOnValueChangeListener(new PrefSwitchListener("SDATA_MUSIC_PLUGIN_AUTO_OPEN_KUWO"));
        // Unlike the other switches here, this one defaults to true when the key has never been
        // written.
        sv_music_kw_auto_open.setChecked(PrefUtils.getBoolean("SDATA_MUSIC_PLUGIN_AUTO_OPEN_KUWO", true));

        // A stored widget value above 0 counts as chosen, and 0 or an absent key shows "未选择". The
        // rows for 10007 and 10008 below follow the same rule.
        if (PrefUtils.getInt("SDATA_KUGOU_ZHUOMIANCHAJIAN", 0) > 0) {
            sv_music_kugou_chajian.setValue("已选择");
        } else {
            sv_music_kugou_chajian.setValue("未选择");
        }
        // Only the pick is started here with request code 10005. The label changes later, when
        // onEvent receives the matching ValueHolder.
        sv_music_kugou_chajian.setOnClickListener(view -> {
            CarDialogs.pickWidget(getActivity(), 10005);
        });

        if (PrefUtils.getInt("SDATA_KUGOUM_ZHUOMIANCHAJIAN", 0) > 0) {
            sv_music_kugoum_chajian.setValue("已选择");
        } else {
            sv_music_kugoum_chajian.setValue("未选择");
        }
        sv_music_kugoum_chajian.setOnClickListener(view -> {
            CarDialogs.pickWidget(getActivity(), 10007);
        });

        if (PrefUtils.getInt("SDATA_VIPER_ZHUOMIANCHAJIAN", 0) > 0) {
            sv_music_viper_chajian.setValue("已选择");
        } else {
            sv_music_viper_chajian.setValue("未选择");
        }
        sv_music_viper_chajian.setOnClickListener(view -> {
            CarDialogs.pickWidget(getActivity(), 10008);
        });

        AppCheck12.check();

        sv_music_lrc.setOnValueChangeListener(new PrefSwitchListener("SDATA_MUSIC_USE_LRC"));
        sv_music_lrc.setChecked(PrefUtils.getBoolean("SDATA_MUSIC_USE_LRC", false));

        sv_music_inside_cover.setOnValueChangeListener(new PrefSwitchListener("SDATA_MUSIC_INSIDE_COVER"));
        // Defaults to true, so the inside cover is on until the user turns it off.
        sv_music_inside_cover.setChecked(PrefUtils.getBoolean("SDATA_MUSIC_INSIDE_COVER", true));
    }

    @Override
    protected int[] getContents() {
        // Raw integer literals rather than R references, so a renamed or removed resource is not
        // caught at compile time here.
        return new int[]{2131493142, 2131493143, 2131493144, 2131493145};
    }

    /**
     * Runs on the main thread because it changes view text. Values 9, 0 and 2 mark the kugou,
     * kugoum and viper rows selected, and any other value is ignored. The label is set directly,
     * without rereading the preference.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueHolder eventMessage) {
        switch (eventMessage.getValue()) {
            case 9:
                sv_music_kugou_chajian.setValue("已选择");
                break;
            case 0:
                sv_music_kugoum_chajian.setValue("已选择");
                break;
            case 2:
                sv_music_viper_chajian.setValue("已选择");
                break;
        }
    }

    @Override
    public String getName() {
        return "音乐插件设置";
    }

    // Lets the user pick one of the installed music players for a quick-switch slot.
    private void choosePlayer(SetItemView label, String key1, String key2) {
        // The list of all apps is copied before filtering, and only entries whose clazz
        // MusicManager.isMusicApp accepts are kept.
        List<AppInfo> allList = new ArrayList<>(AppManager.getInstance().getAllApps());
        List<AppInfo> list = new ArrayList<>();
        for (AppInfo it : allList) {
            if (MusicManager.isMusicApp(it.clazz)) {
                list.add(it);
            }
        }
        // With zero or one music app there is nothing to switch between, so a toast asks for at
        // least two players and no dialog opens.
        if (list.size() <= 1) {
            Notifier.getInstance().showToast("请至少安装两个播放器!!!");
            return;
        }
        // The selection writes the class to key1 and the name to key2, then relabels the row. The
        // + "" always yields a String, which becomes "null" if name is null.
        new IconListSelectDialog(getActivity(), "选择播放器", list, item -> {
            PrefUtils.putString(key1, item.clazz);
            PrefUtils.putString(key2, item.name + "");
            label.setValue(item.name + "");
        }).show();
    }
}
