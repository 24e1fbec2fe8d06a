/*
 * Static helpers for the launcher UI: refreshing a clock label once per minute, allocating,
 * picking and storing app-widget ids, debouncing a task, asking a signed-in user to bind a WeChat
 * account through a QR-code auth flow, and showing single-choice list or grid dialogs. On the
 * widget path, pickWidget allocates an id and launches the system picker. bindWidgetId then takes
 * an Intent carrying EXTRA_APPWIDGET_ID and replaces the id stored under a preference key. The
 * only shared state is the static pending flag behind runThrottled. Every choice in the selection
 * dialogs goes through OnItemSelected, and the layout and navigation helpers build on this.
 */
package com.torlarex.carlauncher.appmenu;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;
import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.DateUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.BuildEdition;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.widget.WidgetHostManager;
import com.torlarex.carlauncher.repertory.server.CommonService;
import com.torlarex.carlauncher.repertory.server.UserService;
import com.torlarex.carlauncher.view.activity.persion.BindWxDialog;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;
import com.torlarex.carlauncher.view.activity.set.item.RangedItem;
import com.torlarex.carlauncher.view.base.ListItemAdapter;
import com.torlarex.carlauncher.view.base.MessageView;
import com.torlarex.carlauncher.view.dialog.GridSelectDialog;
import com.torlarex.carlauncher.view.dialog.ListSelectDialog;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class CarDialogs {

  /**
   * Set while a runThrottled task waits out its 300 ms delay and cleared just before that task
   * runs, so at most one task is queued at a time.
   */
  private static boolean pending = false;

  /**
   * Returns the current minute since the epoch, so the caller can pass it back as lastMinute; the
   * text is rewritten only when the minute changes. Example: at 120000 ms the value is 2, and a
   * call at 150000 ms gives 2 again and skips setText.
   */
  public static long updateMinuteText(TextView textView, long lastMinute, String format) {
    long min = System.currentTimeMillis() / 60000;
    if (min != lastMinute) {
      textView.setText(DateUtils.formatDate(new Date(), format));
    }
    return min;
  }

  /**
   * The widget id defaults to -1 when the extra is absent, and only ids above zero are accepted.
   * Before the new id overwrites the one stored under prefKey, the old id is released from the
   * widget host so it is not left allocated.
   */
  public static boolean bindWidgetId(Intent data, String prefKey) {
    int appWidgetId = data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
    if (appWidgetId > 0) {
      final int tmpId = PrefUtils.getInt(prefKey, -1);
      if (tmpId > 0) {
        WidgetHostManager.getInstance().getWidgetHost().deleteAppWidgetId(tmpId);
      }
      PrefUtils.putInt(prefKey, appWidgetId);
      return true;
    } else {
      Notifier.getInstance().showToast("错误的插件!!");
    }
    return false;
  }

  /**
   * The picker result arrives in act's onActivityResult under requestCode. If any step throws
   * after allocation, the id is no longer -1 and is released again before the toast.
   */
  public static void pickWidget(final Activity act, final int requestCode) {
    int appWidgetId = -1;
    try {
      appWidgetId = WidgetHostManager.getInstance().getWidgetHost().allocateAppWidgetId();
      Intent pickIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK);
      pickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
      act.startActivityForResult(pickIntent, requestCode);
    } catch (Exception e) {
      if (appWidgetId != -1) {
        WidgetHostManager.getInstance().getWidgetHost().deleteAppWidgetId(appWidgetId);
      }
      Notifier.getInstance().showToast("车机系统的这项功能被删掉了!!!");
    }
  }

  /**
   * The first call schedules its task 300 ms later, and calls made while it is pending are
   * dropped, not queued. The flag is reset before task.run(), so a call made from inside the task
   * schedules again.
   */
  public static void runThrottled(Runnable task) {
    if (!pending) {
      pending = true;
      ThreadManager.getInstance().postDelayed(() -> {
        pending = false;
        task.run();
      }, 300L);
    }
  }

  /**
   * 提示绑定微信
   */
  public static void promptWxBind(final Activity activity) {
    // Runs only for a signed-in user; the dialog appears only when the server answers code 0 with
    // data equal to 0.
    if (LauncherAppController.getInstance().getUser() != null) {

      UserService.checkBindWx((code, message, data) -> {
        if (code == 0) {
          if (StringUtils.objectEquals(data, 0)) {
            // The dialog is built and shown through runOnUiThread, so the thread the service
            // callback runs on does not matter.
            ThreadManager.getInstance().runOnUiThread(() -> {
              final SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提醒")
                .setContentText("嘟嘟桌面建议您绑定微信,用来打通小程序,服务号功能!如不绑定,则小程序将不能使用")
                .setCancelText("跳过")
                .setConfirmText("去绑定");
              dialog.setConfirmClickListener(sweetAlertDialog -> {
                sweetAlertDialog.dismiss();
                // Fetches the nonce, timestamp and signature that the QR-code auth needs. A
                // non-empty signature is required before auth starts; otherwise the loading view
                // is dismissed and a toast is shown.
                CommonService.wxOpenBindInfo((bc, bm, bd) -> {
                  if (bc == 0 && bd != null && StringUtils.isNotEmpty(bd.getSha())) {
                    DiffDevOAuthFactory.getDiffDevOAuth().auth(
                      BuildEdition.buildKey,
                      "snsapi_userinfo",
                      bd.getNoncestr(),
                      bd.getTimeStamp(),
                      bd.getSha(),
                      new OAuthListener() {
                        // Set once an auth code arrives, so that dismissing the QR dialog
                        // afterwards does not call stopAuth on an auth that has already finished.
                        boolean authorized = false;
                        // Shadows the enclosing SweetAlertDialog variable. Inside the listener,
                        // dialog means the QR dialog created in onAuthGotQrcode, which is null
                        // before that call and again after finish.
                        BindWxDialog dialog;

                        @Override
                        public void onAuthFinish(OAuthErrCode oAuthErrCode, String s) {
                          if (activity instanceof MessageView) {
                            ((MessageView) activity).dismiss();
                          }
                          // The listener detaches itself on every outcome before handling it; the
                          // QR dialog's dismiss listener removes it again.
                          DiffDevOAuthFactory.getDiffDevOAuth().removeListener(this);
                          if (oAuthErrCode == OAuthErrCode.WechatAuth_Err_OK
                            && StringUtils.isNotEmpty(s)) {
                            authorized = true;
                            if (activity instanceof MessageView) {
                              ((MessageView) activity).showLoading("绑定中...");
                            }
                            // Sends the auth code to the server to bind the account; on success it
                            // sets the preference flag that the toast ties to showing the QR login
                            // by default.
                            UserService.wxOpenBind(s, (c, m, d) -> {
                              if (c == 0) {
                                Notifier.getInstance().showToast("绑定成功,下次登录将默认显示微信登陆二维码");
                                PrefUtils.putBoolean("SDATA_LOGIN_WX_OPEN", true);
                              } else {
                                Notifier.getInstance().showToast("绑定异常:" + m);
                              }
                              if (activity instanceof MessageView) {
                                ((MessageView) activity).dismiss();
                              }
                            });
                          } else if (oAuthErrCode
                            == OAuthErrCode.WechatAuth_Err_NormalErr) {
                            Notifier.getInstance().showToast("绑定异常:" + oAuthErrCode);
                          } else if (oAuthErrCode
                            == OAuthErrCode.WechatAuth_Err_Auth_Stopped) {
                            Notifier.getInstance().showToast("绑定终止");
                          } else if (oAuthErrCode
                            == OAuthErrCode.WechatAuth_Err_Cancel) {
                            Notifier.getInstance().showToast("绑定取消");
                          } else if (oAuthErrCode
                            == OAuthErrCode.WechatAuth_Err_Timeout) {
                            Notifier.getInstance().showToast("绑定超时");
                          } else {
                            Notifier.getInstance().showToast("其他错误:" + oAuthErrCode);
                          }
                          // Dismissing here fires the dialog's dismiss listener. On success
                          // authorized is already true by then, so stopAuth is skipped.
                          if (dialog != null) {
                            dialog.dismiss();
                            dialog = null;
                          }
                        }

                        @Override
                        public void onAuthGotQrcode(String s, byte[] bytes) {
                          if (activity instanceof MessageView) {
                            ((MessageView) activity).dismiss();
                          }
                          dialog = new BindWxDialog(activity);
                          dialog.setCanceledOnTouchOutside(true);
                          // Inside the lambda, this is the enclosing OAuthListener, since lambdas
                          // do not rebind it. If the user closes the dialog before any code
                          // arrives, the pending auth is stopped.
                          dialog.setOnDismissListener(dialogInterface -> {
                            DiffDevOAuthFactory.getDiffDevOAuth().removeListener(this);
                            if (!authorized) {
                              DiffDevOAuthFactory.getDiffDevOAuth().stopAuth();
                            }
                          });
                          // The QR image comes as encoded bytes and is decoded into a Bitmap for
                          // the dialog.
                          dialog.showQrCode(
                            BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                          dialog.show();
                        }

                        @Override
                        public void onQrcodeScanned() {
                          if (activity instanceof MessageView) {
                            ((MessageView) activity).dismiss();
                          }
                          if (dialog != null) {
                            // If no QR dialog was created yet, a scan only dismisses the loading
                            // view.
                            dialog.showTipMessage();
                          }
                        }
                      });
                  } else {
                    if (activity instanceof MessageView) {
                      ((MessageView) activity).dismiss();
                    }
                    Notifier.getInstance().showToast("无法获取登陆信息");
                  }
                });
              });
              dialog.show();
            });
          }
        }
      });
    }
  }

  /**
   * Callback for a single choice from the selection dialogs; the NamedItem bound is what lets list
   * rows be labelled with getName.
   */
  public interface OnItemSelected<T extends NamedItem> {

    void onSelected(T selected);
  }

  /**
   * Arrays.asList gives a fixed-size list view over the array, which is handed to showListSelect.
   */
  public static <T extends NamedItem> void showArraySelect(
    Activity context,
    OnItemSelected<T> onItemSelected,
    T[] items,
    T selected,
    String title
  ) {
    showListSelect(context, onItemSelected, Arrays.asList(items), selected, title);
  }

  /**
   * The preselected index comes from items.indexOf, which compares with equals; a null selection,
   * or one not in the list, gives -1. The anonymous subclass labels each row with the item's
   * getName.
   */
  public static <T extends NamedItem> void showListSelect(
    Activity activity,
    OnItemSelected<T> onItemSelected,
    List<T> items,
    T selected,
    String title
  ) {
    ListSelectDialog<T> listDialog;
    listDialog = new ListSelectDialog<T>(
      activity,
      title,
      selected != null ? items.indexOf(selected) : -1,
      items,
      onItemSelected::onSelected
    ) {
      @Override
      protected void setItemText(ListItemAdapter.ViewHolder<T> holder, T item) {
        holder.setText2(R.id.text, item.getName());
      }
    };
    listDialog.show();
  }

  /**
   * Grid counterpart of showListSelect for RangedItem values, with the same -1 rule for a null or
   * absent selection and no row-text override.
   */
  public static <T extends RangedItem> void showGridSelect(
    Activity activity,
    OnItemSelected<T> onItemSelected,
    List<T> items,
    T selected,
    String title
  ) {
    GridSelectDialog<T> gridDialog;
    gridDialog = new GridSelectDialog<>(
      activity,
      title,
      selected != null ? items.indexOf(selected) : -1,
      items,
      onItemSelected::onSelected
    );
    gridDialog.show();
  }

}
