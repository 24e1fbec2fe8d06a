/*
 * Bridges the launcher's navigation interface to an external map app, in two directions. Outgoing
 * commands go through sendRequest, which packs a method name and optional parameters as JSON into
 * an explicit intent for the app's control service. Incoming state arrives as broadcasts, which
 * the receiver parses and folds into one shared NavInfo. It reports that NavInfo to the callback
 * only once the required fields are non-negative. The constructor starts BDEntryService and
 * registers the receiver, and release must later undo both; the constructor's isNavigating query
 * is answered through onServiceResponse, which forwards the boolean to the callback.
 */
package com.torlarex.carlauncher.ex.baidunavi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.torlarex.carlauncher.BDEntryService;
import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.nav.ExtService;
import com.torlarex.carlauncher.ex.nav.NavCallback;
import com.torlarex.carlauncher.ex.nav.model.NavInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance owns one receiver registration and one BDEntryService start, so each instance
 * should be paired with exactly one release call.
 */
public class BaiduNaviProvider extends ExtService {
    /**
     * Field initializers run after super() and before the rest of the constructor body, so this
     * receiver is already built when the constructor registers it.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            JSONObject json = null;
            String action = intent.getAction();
            Logger.log(BaiduNaviProvider.this, "receiver:" + action);
            try {
                // A missing or malformed "content" extra throws JSONException. Control then skips
                // both action branches and falls through to the extras dump at the end of
                // onReceive.
                json = new JSONObject(intent.getStringExtra("content"));
                // Any method other than NAVI_START, including a missing one, reports the protocol
                // as inactive, because objectEquals is false in that case.
                if ("com.baidu.map.auto.NOTIFY.ACTION_NAVI_STATUE".equals(action)) {
                    callback.onProtocolStateChanged(StringUtils.objectEquals(json.get("method"), "NAVI_START"));
                    return;
                } else if ("com.baidu.map.auto.NOTIFY.ACTION_NAVI_INDUCUD".equals(action)) {
                    Logger.log(BaiduNaviProvider.this, "contentJson:" + json);
                    // getString throws JSONException when either key is absent, which routes the
                    // message to the extras dump rather than silently ignoring it. Empty values
                    // are dropped here without any update.
                    if (!StringUtils.isEmpty(json.getString("method")) && !StringUtils.isEmpty(json.getString("result"))) {
                        // Each guidance message carries a single method, so at most one of the
                        // following independent if blocks matches per broadcast.
                        if (StringUtils.objectEquals(json.get("method"), "TURN_ICONINFO")) {
                            // Clearing first means icons that set no label, such as turn_ring or
                            // turn_dest, leave the label empty instead of keeping the previous
                            // one. A result code not listed below also clears the label and leaves
                            // the stored number unchanged.
                            navInfo.setDestination("");
                            // Maps the icon code to a number stored through setRemainDistance and,
                            // for direction icons, a text label. Several codes share values, for
                            // example all right-front variants give 4 and all left-front variants
                            // give 3.
                            switch (json.getString("result")) {
                                // For example, "turn_left" stores 1 with its label, while
                                // "turn_ring" stores 10 and keeps the label empty.
                                case "turn_ring": {
                                    navInfo.setRemainDistance(10);
                                    break;
                                }
                                case "turn_front": {
                                    navInfo.setRemainDistance(19);
                                    navInfo.setDestination("直行");
                                    break;
                                }
                                case "turn_right": {
                                    navInfo.setRemainDistance(2);
                                    navInfo.setDestination("右转");
                                    break;
                                }
                                case "turn_left": {
                                    navInfo.setRemainDistance(1);
                                    navInfo.setDestination("左转");
                                    break;
                                }
                                case "turn_back": {
                                    navInfo.setRemainDistance(7);
                                    navInfo.setDestination("掉头");
                                    break;
                                }
                                case "turn_dest": {
                                    navInfo.setRemainDistance(14);
                                    break;
                                }
                                case "turn_right_front": {
                                    navInfo.setRemainDistance(4);
                                    navInfo.setDestination("右前方");
                                    break;
                                }
                                case "turn_left_front": {
                                    navInfo.setRemainDistance(3);
                                    navInfo.setDestination("左前方");
                                    break;
                                }
                                case "turn_right_back": {
                                    navInfo.setRemainDistance(6);
                                    navInfo.setDestination("右后方");
                                    break;
                                }
                                case "turn_left_back": {
                                    navInfo.setRemainDistance(5);
                                    navInfo.setDestination("左后方");
                                    break;
                                }
                                case "turn_tollgate": {
                                    navInfo.setRemainDistance(13);
                                    break;
                                }
                                case "turn_via_1": {
                                    navInfo.setRemainDistance(9);
                                    break;
                                }
                                case "turn_right_side": {
                                    navInfo.setRemainDistance(4);
                                    navInfo.setDestination("右前方");
                                    break;
                                }
                                case "turn_left_side": {
                                    navInfo.setRemainDistance(3);
                                    navInfo.setDestination("左前方");
                                    break;
                                }
                                case "turn_right_side_main": {
                                    navInfo.setRemainDistance(19);
                                    navInfo.setDestination("直行");
                                    break;
                                }
                                case "turn_left_side_main": {
                                    navInfo.setRemainDistance(19);
                                    navInfo.setDestination("直行");
                                    break;
                                }
                                case "turn_branch_right_straight": {
                                    navInfo.setRemainDistance(19);
                                    navInfo.setDestination("直行");
                                    break;
                                }
                                case "turn_branch_left_straight": {
                                    navInfo.setRemainDistance(19);
                                    navInfo.setDestination("直行");
                                    break;
                                }
                                case "turn_inferry": {
                                    navInfo.setRemainDistance(0);
                                    break;
                                }
                                case "turn_lf_2branch_right": {
                                    navInfo.setRemainDistance(4);
                                    navInfo.setDestination("右前方");
                                    break;
                                }
                                case "turn_lf_2branch_left": {
                                    navInfo.setRemainDistance(3);
                                    navInfo.setDestination("左前方");
                                    break;
                                }
                                case "turn_rf_2branch_left": {
                                    navInfo.setRemainDistance(3);
                                    navInfo.setDestination("左前方");
                                    break;
                                }
                                case "turn_rf_2branch_right": {
                                    navInfo.setRemainDistance(4);
                                    navInfo.setDestination("右前方");
                                    break;
                                }
                                case "turn_branch_right": {
                                    navInfo.setRemainDistance(4);
                                    navInfo.setDestination("右前方");
                                    break;
                                }
                                case "turn_branch_left": {
                                    navInfo.setRemainDistance(3);
                                    navInfo.setDestination("左前方");
                                    break;
                                }
                                case "turn_branch_center": {
                                    navInfo.setRemainDistance(19);
                                    navInfo.setDestination("直行");
                                    break;
                                }
                                case "turn_right_side_ic": {
                                    navInfo.setRemainDistance(4);
                                    navInfo.setDestination("右前方");
                                    break;
                                }
                                case "turn_left_side_ic": {
                                    navInfo.setRemainDistance(3);
                                    navInfo.setDestination("左前方");
                                    break;
                                }
                                // The ring codes fall into groups: every right-hand ring variant
                                // stores 21, every left-hand one stores 20, the front variant
                                // stores 22 and the turn-back variant stores 23.
                                case "turn_ring_right": {
                                    navInfo.setRemainDistance(21);
                                    break;
                                }
                                case "turn_ring_rightback": {
                                    navInfo.setRemainDistance(21);
                                    break;
                                }
                                case "turn_ring_rightfront": {
                                    navInfo.setRemainDistance(21);
                                    break;
                                }
                                case "turn_ring_front": {
                                    navInfo.setRemainDistance(22);
                                    break;
                                }
                                case "turn_ring_left": {
                                    navInfo.setRemainDistance(20);
                                    break;
                                }
                                case "turn_ring_leftback": {
                                    navInfo.setRemainDistance(20);
                                    break;
                                }
                                case "turn_ring_leftfront": {
                                    navInfo.setRemainDistance(20);
                                    break;
                                }
                                case "turn_ring_turnback": {
                                    navInfo.setRemainDistance(23);
                                    break;
                                }
                            }
                        }
                        if (StringUtils.objectEquals(json.get("method"), "CUR_ROAD_NAME")) {
                            navInfo.setRoadName(json.getString("result"));
                        }
                        // The parsed integer is written through setTurnType and then copied into
                        // the lane count. For example, "350" sets both to 350. A non-numeric
                        // result is swallowed and leaves both fields at their earlier values.
                        if (StringUtils.objectEquals(json.get("method"), "LEFT_DISTANCE")) {
                            try {
                                navInfo.setTurnType(Integer.parseInt(json.getString("result")));
                                navInfo.setLaneCount(navInfo.getTurnType());
                            } catch (Exception e) {
                            }
                        }
                        // This block follows the same pattern as the one above. The integer goes
                        // to exitNumber and is mirrored into laneType.
                        if (StringUtils.objectEquals(json.get("method"), "LEFT_TIME")) {
                            try {
                                navInfo.setExitNumber(Integer.parseInt(json.getString("result")));
                                navInfo.setLaneType(navInfo.getExitNumber());
                            } catch (Exception e) {
                            }
                        }
                        if (StringUtils.objectEquals(json.get("method"), "NEXT_ROAD_NAME")) {
                            navInfo.setNextRoad(json.getString("result"));
                        }
                        if (StringUtils.objectEquals(json.get("method"), "NEXT_TURN_ICON_DISTANCE")) {
                            try {
                                navInfo.setTotalDistance(Integer.parseInt(json.getString("result")));
                            } catch (Exception e) {
                            }
                        }
                        // Parsing as double and then casting truncates toward zero, so "42.7" is
                        // stored as 42. Unparseable text leaves the previous value unchanged.
                        if (StringUtils.objectEquals(json.get("method"), "CUR_SPEED")) {
                            try {
                                navInfo.setLaneIcon((int) Double.parseDouble(json.getString("result")));
                            } catch (Exception e) {
                            }
                        }
                        // navInfo accumulates across broadcasts, so this gate passes only after
                        // separate messages have filled the next road name and the four numeric
                        // fields with non-negative values. Once it passes, every later guidance
                        // message re-sends the same object.
                        if (StringUtils.isNotEmpty(navInfo.getNextRoad()) && navInfo.getTurnType() >= 0 &&
                                navInfo.getExitNumber() >= 0 && navInfo.getTotalDistance() >= 0 &&
                                navInfo.getLaneIcon() >= 0) {
                            callback.onCameraInfo(navInfo);
                        }
                    }
                    // Returning here keeps handled guidance messages, including ones dropped by
                    // the empty check, out of the extras dump below.
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Reached when JSON parsing or a required key fails, and for the MAP_INFO and
            // ROUTE_INFO actions, which parse but match neither branch. Every extra is logged
            // between separator lines.
            if (intent.getExtras() != null) {
                Logger.log(BaiduNaviProvider.this, "---------------------1");
                for (String key : intent.getExtras().keySet()) {
                    Logger.log(BaiduNaviProvider.this, key + ":" + intent.getExtras().get(key));
                }
                Logger.log(BaiduNaviProvider.this, "---------------------2");
            }

        }
    };

    /**
     * Shared, mutable guidance state that is updated field by field by the receiver. It is never
     * reset, so values persist across navigation sessions of the same instance.
     */
    private NavInfo navInfo = new NavInfo();

    /**
     * The order matters. The service is started first, then the receiver is registered, and only
     * then is the isNavigating query sent, so a broadcast caused by that query is not missed.
     */
    public BaiduNaviProvider(Context context, NavCallback callback) {
        super(context, callback);
        Intent startIntent = new Intent(getContext(), BDEntryService.class);
        // From Android O on, background starts of services are restricted, so the foreground
        // variant is used there. The platform then expects the started service to call
        // startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getContext().startForegroundService(startIntent);
        } else {
            getContext().startService(startIntent);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.baidu.map.auto.NOTIFY.ACTION_NAVI_STATUE");
        intentFilter.addAction("com.baidu.map.auto.NOTIFY.ACTION_NAVI_INDUCUD");
        intentFilter.addAction("com.baidu.map.auto.NOTIFY.ACTION_MAP_INFO");
        intentFilter.addAction("com.baidu.map.auto.NOTIFY.ACTION_ROUTE_INFO");
        // Registered with the given context. release() unregisters it through getContext(), and
        // unregistering twice throws IllegalArgumentException.
        context.registerReceiver(receiver, intentFilter);
        IntegrityCheck.checkIntegrity();

        checkNavigating();
    }

    @Override
    public String getPackageName() {
        // sendRequest targets the same package name, so the two values must be changed together.
        return "com.baidu.BaiduMap.auto";
    }

    @Override
    public String getAppName() {
        return getContext().getString(R.string.bdnavi);
    }

    /**
     * Undoes both constructor side effects: the receiver registration and the BDEntryService
     * start.
     */
    @Override
    public void release() {
        getContext().unregisterReceiver(receiver);
        Intent stopIntent = new Intent(getContext(), BDEntryService.class);
        getContext().stopService(stopIntent);
    }

    /**
     * This only sends the aheadRoadName request with no parameters; the method itself starts no
     * activity. On a JSON failure it shows the same failure toast as the other commands.
     */
    @Override
    public void launchApp() {
        try {
            sendRequest("aheadRoadName", null);
        } catch (JSONException e) {
            Notifier.getInstance().showToast("百度地图调用失败");
            e.printStackTrace();
        }
    }


    /**
     * The flag is sent as onForceMute inside the switchMuteStatusOn request, so passing false goes
     * through the same request with the flag cleared.
     */
    @Override
    public void setMute(boolean mute) {
        Logger.log(this, "mute");
        try {
            JSONObject param = new JSONObject();
            param.put("onForceMute", mute);
            sendRequest("switchMuteStatusOn", param);
        } catch (JSONException e) {
            Notifier.getInstance().showToast("百度地图调用失败");
            e.printStackTrace();
        }
    }

    @Override
    public void navigateToHome() {
        Logger.log(this, "naviToHome");
        try {
            JSONObject param = new JSONObject();
            // 0 selects home and 1 selects company, the value navigateToCompany sends.
            param.put("home_company_type", 0);
            sendRequest("navToHomeCompany", param);
        } catch (JSONException e) {
            Notifier.getInstance().showToast("百度地图调用失败");
            e.printStackTrace();
        }
    }

    @Override
    public void navigateToCompany() {
        Logger.log(this, "naviToComp");
        try {
            JSONObject param = new JSONObject();
            param.put("home_company_type", 1);
            sendRequest("navToHomeCompany", param);
        } catch (JSONException e) {
            Notifier.getInstance().showToast("百度地图调用失败");
            e.printStackTrace();
        }
    }

    /**
     * The coordinates are ignored and only an unsupported-feature toast is shown.
     */
    @Override
    public void navigateTo(double latitude, double longitude) {
        Notifier.getInstance().showToast("百度地图不支持此功能!");
    }

    @Override
    public void stopNavigation() {
        Logger.log(this, "exitNav");
        try {
            sendRequest("exitNav", null);
        } catch (JSONException e) {
            Notifier.getInstance().showToast("百度地图调用失败");
            e.printStackTrace();
        }
        // This runs after the try/catch, so the callback hears "inactive" even when building the
        // request failed. It does not wait for the app to confirm.
        callback.onProtocolStateChanged(false);
    }

    /**
     * Like navigateTo, this only shows a toast and sends no request.
     */
    @Override
    public void startSimulation() {
        Notifier.getInstance().showToast("百度地图暂不支持");
    }

    /**
     * The answer is not returned here. It is expected back through onServiceResponse as an
     * isNavigating response.
     */
    private void checkNavigating() {
        Logger.log(this, "getNaving");
        try {
            sendRequest("isNavigating", null);
        } catch (JSONException e) {
            Notifier.getInstance().showToast("百度地图调用失败");
            e.printStackTrace();
        }
    }

    /**
     * Only a successful isNavigating response changes state, by forwarding result.value to the
     * callback. Missing status, method, result or value keys throw JSONException to the caller,
     * and other methods are logged and ignored.
     */
    public void onServiceResponse(String transaction, JSONObject content) throws JSONException {
        Logger.log(this, "service response:" + content);
        if (StringUtils.objectEquals(content.getString("status"), "success")
                && StringUtils.objectEquals(content.getString("method"), "isNavigating")) {
            JSONObject result = content.getJSONObject("result");
            callback.onProtocolStateChanged(result.getBoolean("value"));
        }
    }

    /**
     * Every outgoing command uses this one envelope, {"method": name, "param": object}, sent to
     * the app's control service.
     */
    private void sendRequest(String method, JSONObject param) throws JSONException {
        JSONObject content = new JSONObject();
        content.put("method", method);
        // With Android's JSONObject, putting a null value removes the key, so commands sent with
        // null carry only "method".
        content.put("param", param);
        String contentStr = content.toString();
        Intent intent = new Intent();
        intent.setAction("com.baidu.baidumaps.opencontrol.ACTION.REQUEST");
        intent.setPackage("com.baidu.BaiduMap.auto");
        // Naming the exact service component makes this an explicit intent. Explicit intents are
        // required for starting services, and this one fails if the app or that class is absent.
        intent.setClassName("com.baidu.BaiduMap.auto", "com.baidu.mapframework.opencontrol.service.OpenControlService");
        intent.putExtra("package_name", "com.torlarex.carlauncher");
        intent.putExtra("version", "1.0.0");
        intent.putExtra("content", contentStr);
        // The transaction id is "t", then the current millisecond count, then the method name. Two
        // identical calls within the same millisecond therefore get the same id.
        intent.putExtra("transaction", "t" + System.currentTimeMillis() + method);
        getContext().startService(intent);
    }
}
