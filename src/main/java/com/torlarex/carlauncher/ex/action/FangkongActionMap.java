/*
 * Turns key codes from a remote controller into launcher actions, grouped into layers. initialize
 * must run first, because it creates the map that every other method uses. reloadActionMap copies
 * a built-in layer table chosen by the stored controller type, then lays the user's saved bindings
 * for that type on top. handleKeyCode tries layer 1, then layer 2 (each only if enabled), then
 * layer 0. executeLayerAction resolves the action code and dispatches it to music, pages,
 * consoles, apps or events. The single shared instance holds the map and both layer flags for
 * every caller.
 */
package com.torlarex.carlauncher.ex.action;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseIntArray;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.ContextEx;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.plugin.console.ConsoleManager;
import com.torlarex.carlauncher.ex.fangkong.ControllerType;
import com.torlarex.carlauncher.ex.keycommand.KeyCommand;
import com.torlarex.carlauncher.ex.b.e.params.BlankAction;
import com.torlarex.carlauncher.ex.base.hud.HudProtocolManager;
import com.torlarex.carlauncher.ex.hud.BleHud2;
import com.torlarex.carlauncher.ex.b.j.music.MusicManager;
import com.torlarex.carlauncher.ex.nav.NavManager;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.UserFangkongActionDao;
import com.torlarex.carlauncher.repertory.db.entiy.UserFangkongAction;
import com.torlarex.carlauncher.appmenu.DriverMeterLauncher;
import com.torlarex.carlauncher.view.activity.launcher.layout.PageIndex;
import com.torlarex.carlauncher.view.popup.ConsoleWin;
import com.torlarex.carlauncher.view.popup.SelectLedWin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FangkongActionMap extends ContextEx {
    /**
     * Maps a layer (0 is the base, 1 and 2 are optional) to a table from key code to action code;
     * action 0 means unbound, because SparseIntArray.get returns 0 for a missing key.
     */
    private Map<Integer, SparseIntArray> actionMap;
    private boolean layerOneEnabled, layerTwoEnabled;

    /**
     * Holder idiom: the instance is created on the first getInstance call, and the JVM's class
     * initialization guards that creation.
     */
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final FangkongActionMap INSTANCE = new FangkongActionMap();
    }

    private FangkongActionMap() {
        layerOneEnabled = false;
        layerTwoEnabled = false;
    }

    public static FangkongActionMap getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Calling this again replaces the map with an empty one, so bindings are lost until
     * reloadActionMap runs.
     */
    public void initialize(Context context) {
        long time = System.currentTimeMillis();
        setContext(context);
        actionMap = new HashMap<>();
        Logger.log(this, "init time:" + (System.currentTimeMillis() - time));
    }

    public void reloadActionMap() {
        int controllerType = ControllerType.loadTypeId();
        actionMap.clear();
        Map<Integer, SparseIntArray> map = null;
        // Controller types without a case, such as 11, 13 or 14, leave map null, so only the
        // user's bindings are loaded.
        switch (controllerType) {
            case 1:
                map = ActionKeyMaps.keyMap1;
                break;
            case 2:
                map = ActionKeyMaps.keyMap2;
                break;
            case 3:
                map = ActionKeyMaps.keyMap3;
                break;
            case 4:
                map = ActionKeyMaps.keyMap4;
                break;
            case 5:
                map = ActionKeyMaps.keyMap5;
                break;
            case 6:
                map = ActionKeyMaps.keyMap6;
                break;
            case 7:
                map = ActionKeyMaps.keyMap7;
                break;
            case 8:
                map = ActionKeyMaps.keyMap8;
                break;
            case 9:
                map = ActionKeyMaps.keyMap9;
                break;
            case 10:
                map = ActionKeyMaps.keyMap10;
                break;
            case 12:
                map = ActionKeyMaps.keyMap12;
                break;
            case 15:
                map = ActionKeyMaps.keyMap15;
                break;
            case 16:
                map = ActionKeyMaps.keyMap16;
                break;
            case 17:
                map = ActionKeyMaps.keyMap17;
                break;
        }

        if (map != null) {
            // Each layer is cloned so that the sub.put calls below change a copy, not the static
            // ActionKeyMaps tables reused on the next reload.
            for (Integer layer : map.keySet()) {
                SparseIntArray sub = map.get(layer);
                if (sub != null) {
                    actionMap.put(layer, sub.clone());
                }
            }
        }
        Logger.log(this, actionMap);

        // User rows are applied after the defaults, so a user binding for a key already mapped in
        // the same layer replaces the built-in action.
        List<UserFangkongAction> userActArr = DbManage.self().getAll(UserFangkongAction.class,
                UserFangkongActionDao.Properties.FangkongType.eq(controllerType));
        if (userActArr.size() > 0) {
            for (UserFangkongAction ufa : userActArr) {
                Logger.log(this, ufa);
                ControlAction action = ControlAction.fromCode(ufa.getAction());
                // The layer comes from the action's own type, not from the row, so an action
                // always lands in the layer its ControlAction type names.
                SparseIntArray sub = actionMap.get(action.getType());
                Logger.log(this, sub);
                if (sub == null) {
                    sub = new SparseIntArray();
                    actionMap.put(action.getType(), sub);
                }
                // If two rows bind the same key in the same layer, the row that comes later in the
                // list wins.
                sub.put(ufa.getKeyCode(), action.getCode());
                Logger.log(this, sub);
            }
        }
        Logger.log(this, actionMap);
    }

    /**
     * Example: with both layers enabled and key 5 bound only in layer 2, layer 1 returns false and
     * layer 2 runs it. If layer 1 also binds key 5, layer 1 wins and neither layer 2 nor layer 0
     * is consulted.
     */
    public void handleKeyCode(int code) {
        if (layerOneEnabled && executeLayerAction(code, 1)) {
            return;
        }

        if (layerTwoEnabled && executeLayerAction(code, 2)) {
            return;
        }

        // The result is ignored: a key unbound in every checked layer is dropped silently.
        executeLayerAction(code, 0);
    }

    public void setLayerOneEnabled(boolean enabled) {
        layerOneEnabled = enabled;
    }

    public void setLayerTwoEnabled(boolean enabled) {
        layerTwoEnabled = enabled;
    }

    /**
     * Returns true for any non-zero action, even one with no case below; returns false only when
     * the layer is absent or both the key and the key-0 entry are unbound.
     */
    private boolean executeLayerAction(int code, int layer) {
        Logger.log(this, "actionMap:" + actionMap);
        SparseIntArray sparseIntArray = actionMap.get(layer);
        if (sparseIntArray == null) {
            return false;
        }
        int action = sparseIntArray.get(code);
        // The entry under key 0 is the layer's catch-all. Example: with layer 1 set to {0:300},
        // every unmapped key gets 300 and is swallowed before layers 2 and 0 are checked.
        if (action == 0) {
            action = sparseIntArray.get(0);
            if (action == 0) {
                return false;
            }
        }
        switch (action) {
            case 101:
                MusicManager.getInstance().playOrPause();
                break;
            case 102:
                MusicManager.getInstance().next();
                break;
            case 103:
                MusicManager.getInstance().previous();
                break;
            case 104:
                MusicManager.getInstance().play();
                break;
            case 105:
                MusicManager.getInstance().pause();
                break;
            case 106:
                // Action codes do not map to pages in order: 106→0, 107→1, 109→2, 110→3, 124→4,
                // 125→5, 115→6, 116→7.
                post(new PageIndex(0));
                break;
            case 107:
                post(new PageIndex(1));
                break;
            case 109:
                post(new PageIndex(2));
                break;
            case 110:
                post(new PageIndex(3));
                break;
            case 115:
                post(new PageIndex(6));
                break;
            case 116:
                post(new PageIndex(7));
                break;
            case 124:
                post(new PageIndex(4));
                break;
            case 108:
                // Windows are shown through the UI thread because this method does not control
                // which thread calls it.
                ThreadManager.getInstance().runOnUiThread(() ->
                        ConsoleWin.getInstance().show()
                );
                break;
            case 125:
                post(new PageIndex(5));
                break;
            case 117:
                AppManager.getInstance().launchApp("com.torlarex.carlauncher.voice");
                break;
            case 118:
                // Cycling the display works only when the active HUD protocol is BleHud2;
                // otherwise a toast is shown.
                if (HudProtocolManager.getInstance().getProtocol() instanceof BleHud2) {
                    ((BleHud2) HudProtocolManager.getInstance().getProtocol()).cycleDisplayMode();
                } else {
                    Notifier.getInstance().showToast("当前未使用车萝卜HUD蓝牙版2代!!");
                }
                break;
            case 119:
                // Toggles the stored flag; it defaults to false, so the first press sets it to
                // true.
                PrefUtils.putBoolean("SDATA_HUD_CLB_BLE2_SHOW_LRC",
                    !PrefUtils.getBoolean("SDATA_HUD_CLB_BLE2_SHOW_LRC", false));
                break;
            case 120:
                // Actions 120–123 launch the package saved in preference slots 1–4, whatever value
                // getString returns for that slot.
                AppManager.getInstance().launchApp(PrefUtils.getString("SDATA_FK_STUDY_OPEN_APP1"));
                break;
            case 121:
                AppManager.getInstance().launchApp(PrefUtils.getString("SDATA_FK_STUDY_OPEN_APP2"));
                break;
            case 122:
                AppManager.getInstance().launchApp(PrefUtils.getString("SDATA_FK_STUDY_OPEN_APP3"));
                break;
            case 123:
                AppManager.getInstance().launchApp(PrefUtils.getString("SDATA_FK_STUDY_OPEN_APP4"));
                break;
            case 130:
                AppManager.getInstance().launchApp(NavManager.getInstance().getSource());
                break;
            case 200:
                // Actions map to KeyCommand values 200→1, 201→2, 202→0, 203→3.
                post(new KeyCommand(1));
                break;
            case 201:
                post(new KeyCommand(2));
                break;
            case 202:
                post(new KeyCommand(0));
                break;
            case 203:
                post(new KeyCommand(3));
                break;
            case 400:
                ConsoleManager.getInstance().openAc();
                break;
            case 401:
                ConsoleManager.getInstance().openHeat();
                break;
            case 112:
                ConsoleManager.getInstance().volumeDown();
                break;
            case 111:
                ConsoleManager.getInstance().volumeUp();
                break;
            case 113:
                ConsoleManager.getInstance().wirelessCharge();

                break;
            case 300:
                // Posts an empty event; as a layer's catch-all, it also stops lower layers from
                // seeing the key.
                post(new BlankAction());
                break;
            case 126:
                ThreadManager.getInstance().runOnUiThread(() ->
                        SelectLedWin.getInstance().show()
                );
                break;
            case 127:
                ThreadManager.getInstance().runOnUiThread(() -> 
                        DriverMeterLauncher.openDriverMeter(getContext())
                );
                break;
            default:
                // any other non-zero action still counts as handled
                break;
        }
        return true;
    }
}
