/*
 * Device information page. It shows the model, SDK level and BLE support straight from the
 * platform. It then asks CommonService for a ranking for this model and fills in the car name,
 * activation count and a list of devices. A loading indicator is shown before the request; the
 * callback hides it and posts to the UI thread before touching any view. The inner adapter formats
 * each ranking entry as device name with car name, plus its open count.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.repertory.server.CommonService;
import com.torlarex.carlauncher.repertory.server.response.GetDeviceRankingRsponse;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.base.ListItemAdapter;

/**
 * 设备信息
 */
@SuppressLint("ViewConstructor")
public class SDeviceInfoView extends SetItemView2 {

    @BindView(R.id.tv_cname)
    TextView tv_cname;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_dname)
    TextView tv_dname;
    @BindView(R.id.lv_top)
    ListView lv_top;

    /**
     * Created in initView before it is set on the list, and filled only from a successful ranking
     * response.
     */
    private DeviceInfoAdapter adapter;

    public SDeviceInfoView(SetActivity context) {
        super(context);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        adapter = new DeviceInfoAdapter(getContext());
        boolean isBleSupported = false;
        PackageManager pm = getActivity().getPackageManager();
        // The BLE feature is queried only on API 18 and above; older devices always report no
        // support.
        if (Build.VERSION.SDK_INT >= 18) {
            isBleSupported = pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        }
        tv_dname.setText("设备型号:" + Build.MODEL + "  SDK:" + Build.VERSION.SDK + "  ble支持:" + (isBleSupported ? "是" : "否"));
        lv_top.setAdapter(adapter);

        getActivity().showLoading("加载中...");
        // The callback receives a status code, a message and the response. Only i == 0 with a
        // non-null response counts as success; anything else shows s as a toast.
        CommonService.getDeviceRanking(Build.MODEL, (i, s, getDeviceRankingRsponse) -> {
            // Loading is hidden on every callback, before the result is checked.
            getActivity().hideLoading();
            ThreadManager.getInstance().runOnUiThread(() -> {
                if (i == 0 && getDeviceRankingRsponse != null) {
                    // A null or empty car name shows the unknown text instead.
                    if (StringUtils.isNotEmpty(getDeviceRankingRsponse.getCarName())) {
                        tv_cname.setText("我的车型:" + getDeviceRankingRsponse.getCarName());
                    } else {
                        tv_cname.setText("我的车型:未知");
                    }
                    tv_count.setText(getDeviceRankingRsponse.getOpenCount() + " 激活");
                    // Entries are appended to whatever the adapter already holds, then the list is
                    // refreshed.
                    adapter.addAll(getDeviceRankingRsponse.getDeviceInfos());
                    adapter.notifyDataSetChanged();
                } else {
                    Notifier.getInstance().showToast(s);
                }
            });
        });
    }

    @Override
    protected int[] getContents() {
        return new int[]{2131493019, 2131493020};
    }

    @Override
    public String getName() {
        return "设备信息";
    }

    /**
     * Adapter for ranking entries; the constructor picks one of two fixed item values depending on
     * ActivityGuard.isAllowed.
     */
    public class DeviceInfoAdapter extends ListItemAdapter<GetDeviceRankingRsponse.DeviceRankingDto> {

        DeviceInfoAdapter(Context context) {
            super(context, ActivityGuard.isAllowed(context)?2131493376:2131493377);
        }

        @Override
        public void bindItem(ViewHolder holder, GetDeviceRankingRsponse.DeviceRankingDto item, int position) {
            // For example, device "X" with an empty car name shows "X(未知车型)"; the open count is
            // turned into text by concatenation.
            holder.setText2(2131296669,item.getDeviceName()+"("+(StringUtils.isNotEmpty(item.getCarName())?item.getCarName():"未知车型")+")");
            holder.setText2(2131296355,""+item.getOpenCount());
        }
    }

}
