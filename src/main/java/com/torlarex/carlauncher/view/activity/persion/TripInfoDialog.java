/*
 * Titled dialog showing the current trip. setUiBeforShow titles it by whether CarConnectManager
 * reports a running trip. When a trip is running, it shows the start time, requests a 600×300
 * static path map from GisService and loads it into iv_path, keeping that view at half its width.
 * Otherwise it hides the time, map and stop button. The stop button ends a local trip directly.
 * For other trips it asks for confirmation, then queries the device status through
 * NioConnectionManager while the activity's loading view shows.
 */
package com.torlarex.carlauncher.view.activity.persion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.car.connect.CarConnectManager;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.DateUtils;
import com.torlarex.carlauncher.common.util.UrlUtils;
import com.torlarex.carlauncher.ex.nio.client.NioConnectionManager;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.trip.TripRecorder;
import com.torlarex.carlauncher.repertory.server.GisService;
import com.torlarex.carlauncher.view.base.MessageView;
import com.torlarex.carlauncher.view.base.TitleDialog;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;

import java.util.Date;

public class TripInfoDialog extends TitleDialog {

    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.iv_path)
    ImageView iv_path;
    @BindView(R.id.btn_stop_trip)
    Button btn_stop_trip;

    public TripInfoDialog(Activity activity) {
        super(activity, "行程状态:");
        this.activity = activity;
    }

    @Override
    protected int[] getContentLayouts() {
        return new int[]{R.layout.dialog_user_trip_info, R.layout.dialog_user_trip_info_no_data};
    }

    @OnClick({R.id.btn_stop_trip})
    public void onClick(View v) {
        if (v.getId() == R.id.btn_stop_trip) {
            // Local trips end at once, with no confirmation dialog.
            if (CarConnectManager.getInstance().isLocalTrip()) {
                TripRecorder.getInstance().endTrip();
                dismiss();
                Notifier.getInstance().showToast("本地行程结束成功!");
            } else {
                new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("提示!")
                        .setContentText("终止正在进行的行程?终止后,稍后行程会自动统计!")
                        .setCancelText("取消")
                        .setConfirmText("确定")
                        .setConfirmClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismiss();
                            // Closes this dialog before the request, so progress appears on the
                            // hosting activity when it implements MessageView and not at all
                            // otherwise.
                            dismiss();
                            if (activity instanceof MessageView) {
                                ((MessageView) activity).showLoading("处理中...");
                            }
                            // The loading view is closed for any result; the success toast appears
                            // only for a non-null status, and a null gives no message.
                            NioConnectionManager.getInstance().getDeviceStatus().then(integer -> {
                                if (activity instanceof MessageView) {
                                    ((MessageView) activity).dismiss();
                                }
                                if (integer != null) {
                                    Notifier.getInstance().showToast("操作成功");
                                }
                            });
                        }).show();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setUiBeforShow() {
        setTitleGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        iv_path.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            // 一旦监测到布局完成，即会回调这个方法
            @Override
            public boolean onPreDraw() {
                // Width is 0 before layout, so the listener stays registered until a positive
                // width arrives; at 600 px the height becomes 300, the same 2:1 ratio as the
                // requested map. The listener then removes itself so the resize runs once, and
                // returning true lets the frame draw.
                if (iv_path.getWidth() > 0) {
                    int imgWidth = iv_path.getWidth();
                    ViewGroup.LayoutParams imageParams = iv_path.getLayoutParams();
                    imageParams.height = imgWidth / 2;
                    iv_path.setLayoutParams(imageParams);
                    iv_path.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                return true;
            }
        });
        CarConnectManager connectManager = CarConnectManager.getInstance();
        if (connectManager.isTripRunning()) {
            setTitle("行程状态:进行中");
            tv_start_time.setText("开始时间:" + DateUtils.formatDate(new Date(connectManager.getStartTime()), "yyyy-MM-dd HH:mm"));
            // Width 600 and height 300 match the 2:1 shape that iv_path is given above.
            GisService.pathStaticMap(connectManager.getTripId(), 600, 300, (code, msg, res) -> {
                // A nonzero code or a null result leaves iv_path empty with no message.
                if (code == 0 && res != null) {
                    ThreadManager.getInstance().runOnUiThread(() -> {
                        BitmapTypeRequest<String> bitmapRequest = Glide
                                .with(getContext())
                                .load(UrlUtils.forceHttpOnOldDevices(res.getStaticMapUrl()))
                                .asBitmap();
                        // The bitmap is decoded as ARGB_8888 rather than a lower-depth format.
                        bitmapRequest.format(DecodeFormat.PREFER_ARGB_8888);
                        bitmapRequest.into(iv_path);
                    });
                }
            });
        } else {
            // With no running trip, only the title remains visible.
            setTitle("行程状态:等待开始");
            tv_start_time.setVisibility(View.GONE);
            iv_path.setVisibility(View.GONE);
            btn_stop_trip.setVisibility(View.GONE);
        }
    }
}
