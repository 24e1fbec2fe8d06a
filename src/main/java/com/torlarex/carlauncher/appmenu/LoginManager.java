/*
 * Runs the user login for one shared instance, choosing among an ID-dialog login, a WeChat QR-code
 * login and a QQ login from the API level and two preferences. The WeChat and QQ branches store
 * the calling activity in a field, so showLoading and dismissLoading can drive it when it
 * implements MessageView. The QQ path needs handleActivityResult to be called from the activity's
 * result callback. From there the result passes through qqLoginListener, a user-info request and a
 * server login, and then saveLoginUser hands a LocalUser to the app controller.
 */
package com.torlarex.carlauncher.appmenu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;
import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.torlarex.carlauncher.common.BuildEdition;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.user.LocalUser;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.repertory.server.CommonService;
import com.torlarex.carlauncher.repertory.server.response.LoginResponse;
import com.torlarex.carlauncher.view.base.MessageView;
import com.torlarex.carlauncher.view.dialog.DuduIdLoginDialog;

import sdk.qq.connect.QqUserInfo;

import org.json.JSONObject;

public class LoginManager {
    /**
     * Holds the last activity passed to loginByWeChat or to the QQ branch of login; the ID-dialog
     * branch leaves it unchanged.
     */
    private Activity activity;

    /**
     * Created by the QQ branch of login and later given the openid and access token that the
     * user-info request reads.
     */
    private Tencent tencent;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return LoginManager.InstanceHolder.INSTANCE;
    }

    public void loginByWeChat(Activity _activity) {
        this.activity = _activity;
        // The loading indicator is hidden here only on failure; the success path does not hide it
        // in this method.
        showLoading("获取登陆二维码...");
        CommonService.wxOpenBindInfo((code, message, response) -> {
            Logger.log(LoginManager.class, message);
            // A usable bind response needs a zero code, a non-null body and a non-empty signature;
            // otherwise the loading indicator is closed and the attempt ends with a toast.
            if (code != 0 || response == null || !StringUtils.isNotEmpty(response.getSha())) {
                dismissLoading();
                Notifier.getInstance().showToast("无法获取登陆信息");
                return;
            }
            IDiffDevOAuth wxApi = DiffDevOAuthFactory.getDiffDevOAuth();
            // The listener receives this manager and the activity. Because it is in the same
            // package, it can reach the package-private showLoading, dismissLoading and
            // saveLoginUser.
            wxApi.auth(BuildEdition.buildKey, "snsapi_userinfo",
                    response.getNoncestr(), response.getTimeStamp(), response.getSha(),
                    new WxLoginAuthListener(this, _activity));
        });
    }

    public void login(Activity _activity) {
        // Below API 21, or when SDATA_LOGIN_BY_DUDUID is set, the ID login dialog is shown and
        // neither SDK is touched. Otherwise SDATA_LOGIN_WX_OPEN, which counts as true when unset,
        // chooses WeChat over QQ.
        if (Build.VERSION.SDK_INT < 21 || PrefUtils.getBoolean("SDATA_LOGIN_BY_DUDUID", false)) {
            new DuduIdLoginDialog(_activity).show();
        } else {
            if (PrefUtils.getBoolean("SDATA_LOGIN_WX_OPEN", true)) {
                loginByWeChat(_activity);
            } else {
                this.activity = _activity;
                showLoading("处理中...");
                tencent = Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", _activity.getApplicationContext());
                // The SDK login call is issued from the ThreadManager executor rather than the
                // caller's thread, and its outcome is delivered to qqLoginListener.
                ThreadManager.getInstance().execute(() -> tencent.login(_activity, "all", qqLoginListener, true));
            }
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the activity result to the QQ SDK along with qqLoginListener, so the QQ flow
        // finishes only if the hosting activity calls this from its own result handling.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
    }

    /**
     * Handles the QQ authorisation result. Each failure branch logs the response, shows a numbered
     * toast and hides the loading indicator. A missing key makes getString or getInt throw, and
     * that lands in the catch as a data error.
     */
    private IUiListener qqLoginListener = new IUiListener() {

        @Override
        public void onComplete(Object response) {
            JSONObject jsonResponse = (JSONObject) response;
            if (jsonResponse == null || jsonResponse.length() == 0) {
                Logger.logSimple(activity, jsonResponse);
                Notifier.getInstance().showToast("登陆失败:QQ互联授权失败1");
                dismissLoading();
                return;
            }
            try {
                // A non-zero ret field is treated as failure even though onComplete was called.
                if (jsonResponse.getInt("ret") != 0) {
                    Logger.logSimple(activity, jsonResponse);
                    Notifier.getInstance().showToast("登陆失败:QQ互联授权失败2");
                    dismissLoading();
                    return;
                }
                final String accessToken = jsonResponse.getString("access_token");
                if (StringUtils.isEmpty(accessToken)) {
                    Logger.logSimple(activity, jsonResponse);
                    Notifier.getInstance().showToast("登陆失败:QQ互联授权失败3");
                    dismissLoading();
                    return;
                }
                // The openid and token must be set on the Tencent instance before getQQToken is
                // read below, because the user-info request is built from that token.
                tencent.setOpenId(jsonResponse.getString("openid"));
                tencent.setAccessToken(accessToken, jsonResponse.getString("expires_in"));
                IUiListener userInfoListener = new IUiListener() {
                    @Override
                    public void onComplete(Object response) {
                        try {
                            JSONObject jsonResponse = (JSONObject) response;
                            if (jsonResponse == null || jsonResponse.length() == 0) {
                                Logger.logSimple(activity, jsonResponse);
                                Notifier.getInstance().showToast("登陆失败:QQ互联获取信息失败1");
                                dismissLoading();
                                return;
                            }
                            if (jsonResponse.getInt("ret") != 0) {
                                Logger.logSimple(activity, jsonResponse);
                                Notifier.getInstance().showToast("登陆失败:QQ互联获取信息失败2");
                                dismissLoading();
                                return;
                            }
                            final String nickName = jsonResponse.getString("nickname");
                            // figureurl_qq_1 is used only when figureurl_qq_2 is empty; a missing
                            // key still throws into the catch.
                            String userPic = jsonResponse.getString("figureurl_qq_2");
                            if (StringUtils.isEmpty(userPic)) {
                                userPic = jsonResponse.getString("figureurl_qq_1");
                            }
                            final String finalUserPic = userPic;
                            // The server login runs on the executor. The user counts as logged in
                            // only when code is 0, the id is non-null and the token is non-empty,
                            // and the loading indicator is hidden in both outcomes.
                            ThreadManager.getInstance().execute(() -> CommonService.login(accessToken, nickName, finalUserPic, (code, message, loginResponse) -> {
                                if (code == 0 && loginResponse.getId() != null && StringUtils.isNotEmpty(loginResponse.getToken())) {
                                    saveLoginUser(loginResponse);
                                } else {
                                    Notifier.getInstance().showToast("登陆失败:" + message);
                                }
                                dismissLoading();
                            }));
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissLoading();
                            Notifier.getInstance().showToast("登陆失败:数据错误!");
                        }
                    }

                    @Override
                    public void onCancel() {
                        dismissLoading();
                        Notifier.getInstance().showToast("登陆取消");
                    }

                    @Override
                    public void onError(UiError uiError) {
                        dismissLoading();
                        Notifier.getInstance().showToast("登陆失败:" + uiError.errorMessage);
                    }
                };
                QqUserInfo info = new QqUserInfo(activity, tencent.getQQToken());
                info.requestUserInfo(userInfoListener);
            } catch (Exception e) {
                e.printStackTrace();
                Notifier.getInstance().showToast("登陆失败:数据错误!");
                dismissLoading();
            }
        }

        @Override
        public void onError(UiError uiError) {
            dismissLoading();
            Notifier.getInstance().showToast("登陆失败:" + uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            dismissLoading();
            Notifier.getInstance().showToast("登陆取消");
        }
    };

    /**
     * Package-private so that same-package listeners can use it. It does nothing when the stored
     * activity is null or does not implement MessageView.
     */
    void showLoading(String message) {
        if (activity instanceof MessageView) {
            ((MessageView) activity).showLoading(message);
        }
    }

    final void dismissLoading() {
        if (activity instanceof MessageView) {
            ((MessageView) activity).dismiss();
        }
    }

    /**
     * Shows a success toast, copies the server fields into a new LocalUser, and passes it to the
     * app controller with a new-user flag that is true only when getNewUser() equals 1.
     */
    void saveLoginUser(LoginResponse response) {
        Notifier.getInstance().showToast("登陆成功");
        LauncherAppController.getInstance().login(new LocalUser()
                        .setUserId(response.getId())
                        .setToken(response.getToken())
                        .setUserPic(response.getUserPic())
                        .setNickname(response.getNickName())
                        .setRemark(response.getRemark())
                        .setMemberNumber(response.getMemberNumber())
                        .setHasHld(response.getHaveXingLuSyn())
                        .setEmail(response.getEmail())
                        .setCanUseNio(response.getCanUseNio())
                        .setVipExpireTime(response.getVipExpireTime())
                        .setVipType(response.getVipType())
                        .setInternalTesters(response.getInternalTesters())
                , StringUtils.objectEquals(response.getNewUser(), 1));
    }

    /**
     * Holder idiom: the JVM initialises this class, and so creates the instance, on the first
     * getInstance call, and class initialisation is thread-safe. The lint warning is suppressed
     * because the instance keeps an Activity in a field.
     */
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final LoginManager INSTANCE = new LoginManager();
    }
}
