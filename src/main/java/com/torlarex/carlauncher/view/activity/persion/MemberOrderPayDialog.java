/*
 * Creates a membership order for one package, shows its payment QR code and polls the server until
 * the order is paid. setUiBeforShow creates the order and stores orderId on the UI thread. After
 * that, each AdCodeRequestEvent delivered by EventBus while the dialog is attached triggers one
 * pay-state check. The requesting and paid flags stop checks from overlapping and end them after
 * success. On success the listener is told, and the view switches to a success state with a second
 * QR image.
 */
package com.torlarex.carlauncher.view.activity.persion;

import android.annotation.SuppressLint;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.BitmapUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.manager.system.event.AdCodeRequestEvent;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.repertory.server.MemberService;
import com.torlarex.carlauncher.view.base.BaseDialog;
import com.xlsyn.light.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberOrderPayDialog extends BaseDialog {

    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.iv_qcode)
    ImageView iv_qcode;
    @BindView(R.id.iv_gzh)
    ImageView iv_gzh;
    @BindView(R.id.tv_message)
    TextView tv_message;

    private long packageId;
    private String message;
    private PaySuccessListener listener;
    /**
     * Stays null until the create-order callback stores it, so events that arrive earlier start no
     * check.
     */
    private Long orderId;
    /**
     * Set before a check starts and cleared in that check's callback when errCode is 0; it is read
     * and written on the EventBus background thread and in the service callback.
     */
    private boolean requesting = false;
    private boolean paid = false;

    private PersionActivity activity;

    public MemberOrderPayDialog(PersionActivity activity, long packageId, String message, PaySuccessListener listener) {
        super(activity);
        this.activity = activity;
        this.packageId = packageId;
        this.message = message;
        this.listener = listener;
        widthScale(0.6f);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with the unregister in onDetachedFromWindow, so polling events reach the dialog
        // only while it is attached.
        EventBus.getDefault().register(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView() {
        // The layout variant depends on ActivityGuard.isAllowed; the bound ids must exist in both
        // variants.
        int layout = ActivityGuard.isAllowed(activity) ? 2131493316 : 2131493315;
        FrameLayout view = (FrameLayout) View.inflate(activity, layout, null);
        ButterKnife.bind(this, view);

        DisplayMetrics display = getContext().getResources().getDisplayMetrics();
        // Both QR images are made square, with a side of 45% of the smaller screen dimension; for
        // 1920x720 this gives min(864, 324) = 324 px.
        int size = (int) (display.heightPixels * 0.45);
        int size2 = (int) (display.widthPixels * 0.45);
        size = size2 > size ? size : size2;

        iv_qcode.getLayoutParams().height = size;
        iv_qcode.getLayoutParams().width = size;
        iv_qcode.setLayoutParams(iv_qcode.getLayoutParams());

        iv_gzh.getLayoutParams().height = size;
        iv_gzh.getLayoutParams().width = size;
        iv_gzh.setLayoutParams(iv_gzh.getLayoutParams());

        tv_message.setText(message);

        return view;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    // Each event triggers a check of the order's pay state until it is paid
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(AdCodeRequestEvent event) {
        // The guards run in this order: already paid, check in flight, no order yet; any one of
        // them makes the event a no-op.
        if (paid) return;

        if (requesting) {
            return;
        }
        if (orderId == null) {
            return;
        }

        requesting = true;
        MemberService.checkOrderPayState(orderId, (errCode, errMsg, result) -> {
            if (errCode == 0) {
                requesting = false;
                // The listener is called on the service callback's thread, before the success UI
                // is posted to the UI thread.
                if (StringUtils.objectEquals(result.getOrderState(), 1)) {//success
                    paid = true;
                    listener.onPaySuccess(this, result.getVipType(), result.getVipExpireTime());
                    ThreadManager.getInstance().runOnUiThread(() -> {
                        tv_title.setText("支付成功");
                        iv_qcode.setImageResource(2131558521);
                        iv_gzh.setVisibility(View.VISIBLE);
                        tv_message.setText("扫上方服务号二维码接收实时服务通知！");
                    });
                }
            }
        });
    }


    @Override
    public void setUiBeforShow() {
        // Whatever the outcome, activity.dismiss() runs once the create-order call answers; on an
        // error this dialog also closes and shows the server message.
        MemberService.createMemberOrder(packageId, (errCode, errMsg, result) -> {
            if (errCode == 0) {
                ThreadManager.getInstance().runOnUiThread(() -> {
                    iv_qcode.setImageBitmap(BitmapUtils.decodeBitmap(result.getQcode()));
                    // orderId is assigned on the UI thread after the QR bitmap is set, so polling
                    // can only begin after the code is visible.
                    orderId = result.getOrderId();
                });
            } else {
                dismiss();
                Notifier.getInstance().showToast(errMsg);
            }
            activity.dismiss();
        });
    }

    public interface PaySuccessListener {
        void onPaySuccess(MemberOrderPayDialog dialog, Integer vipType, Integer vipExpireTime);
    }
}
