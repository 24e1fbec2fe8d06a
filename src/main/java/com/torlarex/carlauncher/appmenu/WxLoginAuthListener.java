package com.torlarex.carlauncher.appmenu;

import android.app.Activity;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.repertory.server.CommonService;
import com.torlarex.carlauncher.view.dialog.LoginSelectDialog;

/**
 * Runs the QR-code login flow for the owning LoginManager. It shows the QR image in a
 * LoginSelectDialog and switches it to a hint once the code is scanned. When a valid auth code
 * arrives, it logs in through the server and hands the user to the owner. The listener detaches
 * from the auth SDK when auth finishes and again when the dialog is dismissed. If the dialog is
 * closed before any code arrives, the pending auth is stopped.
 */
class WxLoginAuthListener implements OAuthListener {
  LoginSelectDialog loginDialog;
  final Activity activity;
  /**
   * Set before the login request starts, so dismissing the dialog afterwards skips stopAuth.
   */
  boolean loginStarted;
  final LoginManager owner;

  WxLoginAuthListener(LoginManager owner, Activity activity) {
    this.owner = owner;
    this.activity = activity;
    this.loginStarted = false;
  }

  @Override
  public void onAuthFinish(OAuthErrCode oAuthErrCode, String s) {
    owner.dismissLoading();
    DiffDevOAuthFactory.getDiffDevOAuth().removeListener(this);
    if (oAuthErrCode == OAuthErrCode.WechatAuth_Err_OK
      && StringUtils.isNotEmpty(s)) {
      loginStarted = true;
      owner.showLoading("登陆中...");
      CommonService.loginByWx(s, (code, message, data) -> {
        // A login counts only with code 0, a non-null id and a non-empty token; anything else
        // shows the server's message.
        if (code == 0 && data.getId() != null && StringUtils.isNotEmpty(data.getToken())) {
          owner.saveLoginUser(data);
        } else {
          Notifier.getInstance().showToast("登陆失败:" + message);
        }
        owner.dismissLoading();
      });
    } else if (oAuthErrCode
      == OAuthErrCode.WechatAuth_Err_NormalErr) {
      Notifier.getInstance().showToast("登陆异常:" + oAuthErrCode);
    } else if (oAuthErrCode
      == OAuthErrCode.WechatAuth_Err_Auth_Stopped) {
      Notifier.getInstance().showToast("登陆终止");
    } else if (oAuthErrCode
      == OAuthErrCode.WechatAuth_Err_Cancel) {
      Notifier.getInstance().showToast("登陆取消");
    } else if (oAuthErrCode
      == OAuthErrCode.WechatAuth_Err_Timeout) {
      Notifier.getInstance().showToast("登陆超时");
    } else {
      Notifier.getInstance().showToast("其他错误:" + oAuthErrCode);
    }
    // Dismissing fires the dismiss listener, which on success already sees loginStarted as true.
    if (loginDialog != null) {
      loginDialog.dismiss();
      loginDialog = null;
    }
  }

  @Override
  public void onAuthGotQrcode(String s, byte[] bytes) {
    owner.dismissLoading();
    loginDialog = new LoginSelectDialog(activity);
    loginDialog.setCanceledOnTouchOutside(true);
    loginDialog.setOnDismissListener(dialogInterface -> {
      DiffDevOAuthFactory.getDiffDevOAuth().removeListener(this);
      if (!loginStarted) {
        DiffDevOAuthFactory.getDiffDevOAuth().stopAuth();
      }
    });
    loginDialog.showQrcode(
      BitmapFactory.decodeByteArray(bytes, 0, bytes.length));

    loginDialog.show();
  }

  @Override
  public void onQrcodeScanned() {
    owner.dismissLoading();
    if (loginDialog != null) {
      loginDialog.showQrcodeHint();
    }
  }
}
