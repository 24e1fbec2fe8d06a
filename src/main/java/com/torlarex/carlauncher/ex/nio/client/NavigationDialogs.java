/*
 * Asks the driver, through a countdown dialog, whether to navigate to a coordinate, after reverse
 * geocoding it for an address to add to the message. Each method waits for the asynchronous
 * lookup, then asks ActivityTracker for an activity; without one, no dialog appears and only the
 * caller's runnable runs. Otherwise a repeating task ticks every second, decrements a shared
 * counter and posts title updates to the UI thread, while the dismiss listener runs the caller's
 * runnable and cancels that task. offerNavigation sets the destination when the countdown ends;
 * offerNavigationFromFriend only dismisses, so navigation starts solely from its confirm button.
 */
package com.torlarex.carlauncher.ex.nio.client;

import android.app.Activity;

import com.torlarex.carlauncher.activity.ActivityTracker;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.util.Holder;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.ex.nav.NavManager;
import com.torlarex.carlauncher.repertory.server.GisService;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;

import java.util.concurrent.ScheduledFuture;

public class NavigationDialogs {
    /**
     * runnable runs whenever the dialog is dismissed, whether by confirm or by timeout, or at once
     * when no activity is available.
     */
    public static void offerNavigation(double latitude, double longitude, Runnable runnable) {
        GisService.reverseGeo(latitude, longitude, (code, message, resp) -> {
            // On a failed lookup or a null response, the dialog still appears without the address.
            {
                String msg;
                if (code == 0 && resp != null && StringUtils.isNotEmpty((Object) resp.getAddress())) {
                    msg = "微信端发起导航，导航至：" + resp.getAddress();
                } else {
                    msg = "微信端发起导航";
                }
                ActivityTracker.runWithActivity(new ActivityTracker.ActivityCallback() {
                    @Override
                    public void onActivityReady(Activity activity) {
                        // Holders give the lambdas shared mutable state, since captured locals
                        // must be effectively final; the future stays null until the scheduling
                        // call returns.
                        Holder<ScheduledFuture<?>> future = new Holder<>();
                        Holder<Integer> second = new Holder<>(5);
                        SweetAlertDialog dialog = new SweetAlertDialog(activity, 0)
                                .setTitleText("导航请求（" + second.getValue() + "秒后自动发起）")
                                .setContentText(msg)
                                .setConfirmText("立即出发")
                                .setConfirmClickListener(sweetAlertDialog -> {
                                    // Confirm sets the destination and dismisses, which in turn
                                    // fires the dismiss listener that cancels the countdown.
                                    NavManager.getInstance().setLocation(latitude, longitude);
                                    sweetAlertDialog.dismissWithAnimation();
                                });
                        dialog.setOnDismissListener(sweetAlertDialog -> {
                            runnable.run();
                            // The null check covers a dismiss that happens before the future has
                            // been stored.
                            if (future.getValue() != null) {
                                future.getValue().cancel(true);
                            }
                        });
                        // First tick after 1000 ms, then every 1000 ms: starting from 5, ticks one
                        // to four show 4, 3, 2 and 1, and the fifth, about five seconds in,
                        // reaches 0, dismisses and sets the destination.
                        future.setValue(ThreadManager.getInstance().scheduleRepeating(() -> {
                            second.setValue(second.getValue() - 1);
                            // The counter changes on the scheduler thread, but the dialog is
                            // touched only from the posted UI-thread block.
                            ThreadManager.getInstance().runOnUiThread(() -> {
                                if (second.getValue() <= 0) {
                                    dialog.dismissWithAnimation();
                                    NavManager.getInstance().setLocation(latitude, longitude);
                                } else {
                                    dialog.setTitleText("导航请求（" + second.getValue() + "秒后自动发起）");
                                }
                            });
                        }, 1000L, 1000L));
                        dialog.show();
                    }

                    @Override
                    public void onActivityUnavailable() {
                        // Without an activity the destination is not set; only the completion
                        // callback runs.
                        runnable.run();
                    }
                });
            }
        });
    }

    /**
     * cancelRunnable runs only from the cancel button, and that button also dismisses, so the
     * dismiss listener then runs runnable as well.
     */
    public static void offerNavigationFromFriend(double latitude, double longitude, Runnable cancelRunnable, Runnable runnable) {
        GisService.reverseGeo(latitude, longitude, (code, message, resp) -> {
            {
                String msg;
                if (code == 0 && resp != null && StringUtils.isNotEmpty((Object) resp.getAddress())) {
                    msg = "您要接送的朋友发起导航请求，导航至：" + resp.getAddress();
                } else {
                    msg = "您要接送的朋友发起导航请求";
                }
                ActivityTracker.runWithActivity(new ActivityTracker.ActivityCallback() {
                    @Override
                    public void onActivityReady(Activity activity) {
                        Holder<ScheduledFuture<?>> future = new Holder<>();
                        // Ten-second countdown: on the tenth tick, about ten seconds in, the
                        // dialog closes without navigating.
                        Holder<Integer> second = new Holder<>(10);
                        SweetAlertDialog dialog = new SweetAlertDialog(activity, 0)
                                .setTitleText("导航请求（" + second.getValue() + "秒后自动忽略）")
                                .setContentText(msg)
                                .setCancelText("关闭接人会话")
                                .setCancelClickListener(sweetAlertDialog -> {
                                    sweetAlertDialog.dismissWithAnimation();
                                    cancelRunnable.run();
                                })
                                .setConfirmText("立即出发")
                                .setConfirmClickListener(sweetAlertDialog -> {
                                    NavManager.getInstance().setLocation(latitude, longitude);
                                    sweetAlertDialog.dismissWithAnimation();
                                });
                        dialog.setOnDismissListener(sweetAlertDialog -> {
                            runnable.run();
                            if (future.getValue() != null) {
                                future.getValue().cancel(true);
                            }
                        });
                        future.setValue(ThreadManager.getInstance().scheduleRepeating(() -> {
                            second.setValue(second.getValue() - 1);
                            ThreadManager.getInstance().runOnUiThread(() -> {
                                // Timing out here only dismisses; unlike offerNavigation, no
                                // destination is set.
                                if (second.getValue() <= 0) {
                                    dialog.dismissWithAnimation();
                                } else {
                                    dialog.setTitleText("导航请求（" + second.getValue() + "秒后自动忽略）");
                                }
                            });
                        }, 1000L, 1000L));
                        dialog.show();
                    }

                    @Override
                    public void onActivityUnavailable() {
                        // cancelRunnable is not run when no activity is available.
                        runnable.run();
                    }
                });
            }
        });
    }
}
