/*
 * A home-screen tile showing up to four plugin slots, each with an icon, a name, a state image and
 * a percentage text. refreshItems loads the visible plugin list, fills the slots and asks each
 * plugin's manager for its last data, passing this view as the DataListener. Those replies reach
 * onItemsChanged, which routes each object to the matching onEvent handler. The same handlers also
 * receive live events on the main thread. Each handler maps its event type to a plugin id before
 * calling setItemState or setItemValue, which update only the slot holding that id. refreshItems
 * must run before any state or value update, because both read the items list it stores.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnLongClick;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.compensation.LauncherPlugin;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.base.DataListener;
import com.torlarex.carlauncher.ex.b.e.params.FlagParams;
import com.torlarex.carlauncher.ex.b.e.params.IntegerParam;
import com.torlarex.carlauncher.ex.forward.ForwardManager;
import com.torlarex.carlauncher.ex.base.hud.HudProtocolManager;
import com.torlarex.carlauncher.ex.flag.FlagConfig;
import com.torlarex.carlauncher.ex.base.led.LedManager;
import com.torlarex.carlauncher.ex.b.i.event.Toggle;
import com.torlarex.carlauncher.ex.obd.ObdManager;
import com.torlarex.carlauncher.ex.device.obd.config.ConfigFlag;
import com.torlarex.carlauncher.ex.base.incar.ProtocolManager;
import com.torlarex.carlauncher.ex.base.incar.event.IntState;
import com.torlarex.carlauncher.ex.base.incar.event.SwitchState;
import com.torlarex.carlauncher.ex.device.tpms.TirePressureManager;
import com.torlarex.carlauncher.ex.event.ready.PTyEventReady;
import com.torlarex.carlauncher.view.activity.launcher.BaseItemView;
import com.torlarex.carlauncher.view.activity.launcher.LauncherPluginItemSetting;
import com.torlarex.carlauncher.view.activity.launcher.layout.PluginRefreshEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LPluginMiniView extends BaseItemView implements DataListener {

    /**
     * Plugin list from the last refreshItems call; list position decides the slot, so index 0 is
     * slot 1 and so on. It is null until the first refresh.
     */
    private List<LauncherPluginItemSetting> items;
    /**
     * Slot containers, which refreshItems hides or shows according to how many plugins are
     * visible.
     */
    @BindView(R.id.fl_1)
    FrameLayout fl_1;
    @BindView(R.id.fl_2)
    FrameLayout fl_2;
    @BindView(R.id.fl_3)
    FrameLayout fl_3;
    @BindView(R.id.fl_4)
    FrameLayout fl_4;
    /**
     * Per-slot views: plugin icon, plugin name, state image and value text. The trailing digit
     * gives the slot.
     */
    @BindView(R.id.iv_picon1)
    ImageView iv_picon1;
    @BindView(R.id.tv_pname1)
    TextView tv_pname1;
    @BindView(R.id.iv_pvaluel1)
    ImageView iv_pvaluel1;
    @BindView(R.id.tv_pvaluer1)
    TextView tv_pvaluer1;
    @BindView(R.id.iv_picon2)
    ImageView iv_picon2;
    @BindView(R.id.tv_pname2)
    TextView tv_pname2;
    @BindView(R.id.iv_pvaluel2)
    ImageView iv_pvaluel2;
    @BindView(R.id.tv_pvaluer2)
    TextView tv_pvaluer2;
    @BindView(R.id.iv_picon3)
    ImageView iv_picon3;
    @BindView(R.id.tv_pname3)
    TextView tv_pname3;
    @BindView(R.id.iv_pvaluel3)
    ImageView iv_pvaluel3;
    @BindView(R.id.tv_pvaluer3)
    TextView tv_pvaluer3;
    @BindView(R.id.iv_picon4)
    ImageView iv_picon4;
    @BindView(R.id.tv_pname4)
    TextView tv_pname4;
    @BindView(R.id.iv_pvaluel4)
    ImageView iv_pvaluel4;
    @BindView(R.id.tv_pvaluer4)
    TextView tv_pvaluer4;

    public LPluginMiniView(Context context) {
        super(context);
    }

    /**
     * Rebuilds all four slots from LauncherPlugin.loadVisible() and requests fresh data for every
     * listed plugin.
     */
    private void refreshItems() {
        items = LauncherPlugin.loadVisible();
        //最多四个
        List<LauncherPluginItemSetting> tempItems = items;
        for (int i = 0; i < tempItems.size(); i++) {
            LauncherPluginItemSetting item = tempItems.get(i);
            // Only indexes 0 to 3 have a slot; a fifth or later plugin gets no display but still
            // triggers its data request below. Each filled slot starts with the off image and
            // empty value text until a state or value arrives.
            if (i == 0) {
                iv_picon1.setImageResource(item.plugin.getIconRes());
                tv_pname1.setText(item.plugin.getName());
                iv_pvaluel1.setImageResource(2131231518);
                tv_pvaluer1.setText("");
            } else if (i == 1) {
                iv_picon2.setImageResource(item.plugin.getIconRes());
                tv_pname2.setText(item.plugin.getName());
                iv_pvaluel2.setImageResource(2131231518);
                tv_pvaluer2.setText("");
            } else if (i == 2) {
                iv_picon3.setImageResource(item.plugin.getIconRes());
                tv_pname3.setText(item.plugin.getName());
                iv_pvaluel3.setImageResource(2131231518);
                tv_pvaluer3.setText("");
            } else if (i == 3) {
                iv_picon4.setImageResource(item.plugin.getIconRes());
                tv_pname4.setText(item.plugin.getName());
                iv_pvaluel4.setImageResource(2131231518);
                tv_pvaluer4.setText("");
            }
            // Plugin ids 1 to 7 each map to a different manager's last-data request, and any other
            // id makes no request. Replies come back through onItemsChanged.
            if(StringUtils.objectEquals(6,item.plugin.getId())){
                ProtocolManager.getInstance().queryLast(this);
                Logger.log(this, "1!!!!!!!!12312");
            }else  if(StringUtils.objectEquals(4,item.plugin.getId())){
                com.torlarex.carlauncher.ex.fangkong.ProtocolManager.getInstance().requestLast(this);
                Logger.log(this, "2!!!!!!!!12312");
            }else if(StringUtils.objectEquals(5,item.plugin.getId())){
                ForwardManager.getInstance().queryState(this);
                Logger.log(this, "3!!!!!!!!12312");
            }else if(StringUtils.objectEquals(2,item.plugin.getId())){
                ObdManager.getInstance().requestLast(this);
                Logger.log(this, "4!!!!!!!!12312");
            }else if(StringUtils.objectEquals(1,item.plugin.getId())){
                HudProtocolManager.getInstance().requestLast(this);
                Logger.log(this, "5!!!!!!!!12312");
            }else if(StringUtils.objectEquals(3,item.plugin.getId())){
                TirePressureManager.getInstance().provideLastData(this);
                Logger.log(this, "7!!!!!!!!12312");
            }else if(StringUtils.objectEquals(7,item.plugin.getId())){
                LedManager.getInstance().queryLast(this);
                Logger.log(this, "8!!!!!!!!12312");
            }


            Logger.log(this, "!!!!!!!!12312" + item.plugin);


        }
        //设置gone
        if (tempItems.size() < 4) {
            fl_4.setVisibility(View.GONE);
        } else {
            fl_4.setVisibility(View.VISIBLE);
        }
        if (tempItems.size() < 3) {
            fl_3.setVisibility(View.GONE);

        } else {
            fl_3.setVisibility(View.VISIBLE);
        }
        if (tempItems.size() < 2) {
            fl_2.setVisibility(View.GONE);

        } else {
            fl_2.setVisibility(View.VISIBLE);
        }
        if (tempItems.size() < 1) {
            fl_1.setVisibility(View.GONE);
        } else {
            fl_1.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Updates the slot of the first plugin whose id equals id. state picks the on or off image,
     * and the value text is cleared and shown only when both state and value are true. Example:
     * state true with value false shows the on image and hides the value text. An id that is not
     * in items changes nothing.
     */
    public void setItemState(int id, boolean state, boolean value) {
        List<LauncherPluginItemSetting> tempItems = items;
        for (int i = 0; i < tempItems.size(); i++) {
            LauncherPluginItemSetting item = tempItems.get(i);
            if (id != item.plugin.getId()) {
                continue;
            }
            if (i == 0) {
                iv_picon1.setImageResource(item.plugin.getIconRes());
                tv_pname1.setText(item.plugin.getName());
                iv_pvaluel1.setImageResource(state ? 2131231517 : 2131231518);
                // Clearing the text means a state update wipes any percentage shown earlier until
                // the next setItemValue for that id.
                tv_pvaluer1.setText("");
                tv_pvaluer1.setVisibility(state && value ? View.VISIBLE : View.GONE);
            } else if (i == 1) {
                iv_picon2.setImageResource(item.plugin.getIconRes());
                tv_pname2.setText(item.plugin.getName());
                iv_pvaluel2.setImageResource(state ? 2131231517 : 2131231518);
                tv_pvaluer2.setText("");
                tv_pvaluer2.setVisibility(state && value ? View.VISIBLE : View.GONE);
            } else if (i == 2) {
                iv_picon3.setImageResource(item.plugin.getIconRes());
                tv_pname3.setText(item.plugin.getName());
                iv_pvaluel3.setImageResource(state ? 2131231517 : 2131231518);
                tv_pvaluer3.setText("");
                tv_pvaluer3.setVisibility(state && value ? View.VISIBLE : View.GONE);
            } else if (i == 3) {
                iv_picon4.setImageResource(item.plugin.getIconRes());
                tv_pname4.setText(item.plugin.getName());
                iv_pvaluel4.setImageResource(state ? 2131231517 : 2131231518);
                tv_pvaluer4.setText("");
                tv_pvaluer4.setVisibility(state && value ? View.VISIBLE : View.GONE);
            }
            break;
        }

    }

    /**
     * Passes a long press on clickView on to this tile's own long-click handling and reports the
     * press as consumed.
     */
    @OnLongClick(R.id.clickView)
    public boolean longClickEvent(View view) {
        performLongClick();
        return true;
    }


    /**
     * Each attach reloads the plugin list, so the slots reflect the current settings whenever the
     * tile returns to a window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshItems();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PluginRefreshEvent dummyModelE) {
        refreshItems();
    }

    /**
     * Each handler below ties one event type to a plugin id: PTyEventReady to 3, FlagParams to 4,
     * FlagConfig to 1, ConfigFlag to 2, the forward FlagConfig to 5, Toggle to 7 and SwitchState
     * to 6. Only FlagParams and SwitchState pass a real value flag. The rest pass false, so their
     * value text stays hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PTyEventReady state) {
        setItemState(3, state.isReady(), false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagParams state) {
        setItemState(4, state.getEnabled(), state.getActive());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagConfig state) {
        setItemState(1, state.getFlag(), false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConfigFlag state) {
        setItemState(2, state.isEnabled(), false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(com.torlarex.carlauncher.ex.base.forward.config.FlagConfig state) {
        setItemState(5, state.getEnabled(), false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Toggle state) {
        setItemState(7, state.getFlag(), false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchState state) {
        setItemState(6, state.getEnabled(), state.getActive());
    }

    /**
     * IntState feeds the percentage of plugin 6, and IntegerParam feeds that of plugin 4.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntState intState) {
        setItemValue(6, intState.getValue());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntegerParam intState) {
        setItemValue(4, intState.getValue());
    }

    /**
     * Writes the value followed by a percent sign into the matching slot's value text, so 75
     * becomes "75%"; a null value is ignored. The state image and the text's visibility are left
     * as they are, so the text shows only if an earlier setItemState made it visible.
     */
    public void setItemValue(int id, Integer value) {
        if (value == null) {
            return;
        }
        List<LauncherPluginItemSetting> tempItems = items;
        for (int i = 0; i < tempItems.size(); i++) {
            LauncherPluginItemSetting item = tempItems.get(i);
            if (id != item.plugin.getId()) {
                continue;
            }
            if (i == 0) {
                iv_picon1.setImageResource(item.plugin.getIconRes());
                tv_pname1.setText(item.plugin.getName());
                tv_pvaluer1.setText(value + "%");
            } else if (i == 1) {
                iv_picon2.setImageResource(item.plugin.getIconRes());
                tv_pname2.setText(item.plugin.getName());
                tv_pvaluer2.setText(value + "%");
            } else if (i == 2) {
                iv_picon3.setImageResource(item.plugin.getIconRes());
                tv_pname3.setText(item.plugin.getName());
                tv_pvaluer3.setText(value + "%");
            } else if (i == 3) {
                iv_picon4.setImageResource(item.plugin.getIconRes());
                tv_pname4.setText(item.plugin.getName());
                tv_pvaluer4.setText(value + "%");
            }
            break;
        }

    }

    /**
     * Receives the last-known data objects requested in refreshItems and feeds each one through
     * the same handler a live event would use. Objects of other types are logged and skipped. The
     * two FlagConfig classes are distinct types, so each needs its own check.
     */
    @Override
    public void onItemsChanged(List<Object> lastEvent) {
        for (Object event : lastEvent) {
            Logger.log(this, "!!!!!!!!lastEvent:" + event);
            if (event instanceof IntState) {
                onEvent(((IntState) event));
            } else if (event instanceof IntegerParam) {
                onEvent(((IntegerParam) event));
            } else if (event instanceof SwitchState) {
                onEvent(((SwitchState) event));
            } else if (event instanceof com.torlarex.carlauncher.ex.base.forward.config.FlagConfig) {
                onEvent(((com.torlarex.carlauncher.ex.base.forward.config.FlagConfig) event));
            } else if (event instanceof ConfigFlag) {
                onEvent(((ConfigFlag) event));
            } else if (event instanceof FlagConfig) {
                onEvent(((FlagConfig) event));
            } else if (event instanceof PTyEventReady) {
                onEvent(((PTyEventReady) event));
            } else if (event instanceof  FlagParams) {
                onEvent(((FlagParams) event));
            }else if (event instanceof Toggle) {
                onEvent(((Toggle) event));
            }

        }
    }

    @Override
    protected int getContent() {
        return 2131492953;
    }
}
