/*
 * Shows recommended trips. The user can navigate to one or stop it from being recommended, while
 * CountdownTickEvent ticks count the title down and close the dialog. setUiBeforShow builds a
 * TripAdapter whose selection callback closes the dialog and passes the trip's end coordinates to
 * NavManager. It also adds a long-press handler that, after confirmation, reports the trip through
 * TripService and removes it from the list. The trips field feeds the adapter, and
 * countdownSeconds is shared state read and lowered only by the tick handler.
 */
package com.torlarex.carlauncher.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import butterknife.BindView;

import com.torlarex.carlauncher.ex.manager.system.event.CountdownTickEvent;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.nav.NavManager;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.repertory.server.TripService;
import com.torlarex.carlauncher.repertory.server.response.RecommendTripResponse;
import com.torlarex.carlauncher.view.base.ListItemAdapter;
import com.torlarex.carlauncher.view.base.TitleDialog;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;
import com.xlsyn.light.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendTripDialog extends TitleDialog {
    @Override
    protected int[] getContentLayouts() {
        return new int[]{2131493302, 2131493301};

    }

    private List<TripItem> trips;
    /**
     * At zero or below, ticks change nothing.
     */
    private int countdownSeconds;


    protected RecommendTripDialog() {
        super(null, null);
    }

    /**
     * Runs on the main thread because it changes the title. Each tick lowers the count by one and
     * ignores ticks once it reaches zero. For example, from 3 the title shows 2 seconds, then 1,
     * then the plain title and the dialog closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onEvent(CountdownTickEvent event) {
        if (countdownSeconds <= 0) {
            return;
        }
        countdownSeconds -= 1;
        if (countdownSeconds == 0) {
            setTitle("推测您的目的地");
            dismiss();
        } else {
            setTitle("推测您的目的地" + "(" + countdownSeconds + "秒后关闭)");
        }
    }

    @BindView(R.id.lv_list)
    ListView lv_list;

    @Override
    public void setUiBeforShow() {
        // This anonymous subclass provides onPositionSelected, which the base TripAdapter does not
        // implement usefully.
        TripAdapter adapter = new TripAdapter(getMyActivity()) {
            @Override
            public void onPositionSelected(double lat, double lon) {
                // The dialog closes first, then the chosen trip's end point goes to NavManager.
                dismiss();
                NavManager.getInstance().setLocation(lat, lon);
            }
        };
        lv_list.setAdapter(adapter);

        // The position is captured at the long press, and the item at that index is read and
        // removed only after the user confirms.
        lv_list.setOnItemLongClickListener((parent, view, position, id) -> {
            SweetAlertDialog dialog = new SweetAlertDialog(getMyActivity(), 3);
            dialog.setTitleText("确认不再关注这个行程吗?")
                    .setConfirmText("确认")
                    .setConfirmClickListener(sDialog -> {
                        sDialog.dismissWithAnimation();
                        // The server is told by trip id to stop recommending it before the row is
                        // removed locally.
                        TripService.makeRecommendTripNotUse(adapter.getItem(position).getId());
                        adapter.removeAt(position);
                        // When the last trip is removed, the dialog closes with a toast instead of
                        // showing an empty list.
                        if (adapter.getCount() == 0) {
                            dismiss();
                            Notifier.getInstance().showToast("没有推荐行程了...");
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    })
                    .show();
            // Returning true consumes the long press, so no ordinary item click follows it.
            return true;
        });
        // Trips are added only after the adapter is attached to the list, and notifyDataSetChanged
        // then draws them.
        adapter.addAll(trips);
        adapter.notifyDataSetChanged();

    }

    /**
     * Extends the server DTO with a display title and a current duration in seconds, both read by
     * TripAdapter.bindItem.
     */
    public static class TripItem extends RecommendTripResponse.RecommendTripDto {
        private String title;
        private Integer duration;
    }

    static class TripAdapter extends ListItemAdapter<TripItem> {
        TripAdapter(Activity context) {
            // The row layout is chosen by whether ActivityGuard allows this activity.
            super(context, ActivityGuard.isAllowed((Context) context) ? 2131493398 : 2131493397);
        }

        @Override
        public void bindItem(ViewHolder viewHolder, TripItem tripItem, int position) {
            viewHolder.setText2(2131296669, tripItem.title);
            // Integer division turns seconds into whole minutes and drops the remainder. A
            // duration of 150 shows 2 minutes.
            viewHolder.setText2(R.id.time, "现在出发:" + (tripItem.duration / 60) + "分钟" + "  (以往平均:" + (tripItem.getDtime() / 60) + "分钟)");
            // Only this child view inside the row reacts to a tap, which reports the trip's end
            // latitude and longitude.
            viewHolder.findView(2131296317).setOnClickListener(v -> {
                onPositionSelected(tripItem.getEndLat(), tripItem.getEndLon());
            });
        }

        public void onPositionSelected(double lat, double lon) {
            // Only the dialog's subclass handles a selection.
            throw null;
        }
    }
}
