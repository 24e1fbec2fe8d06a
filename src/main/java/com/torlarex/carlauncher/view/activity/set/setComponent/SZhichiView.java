/*
 * Fills the about page: it shows the installed version name, swaps in a public-edition message
 * when BuildEdition reports a trial build, and lets a long press on the warning view toggle the
 * developer-options preference. It also fetches a picture for iv_zhichi. The picture URL arrives
 * asynchronously from AppPicAdService; the load is posted to the UI thread, and
 * ZhichiImageListener then resizes the view to the bitmap's proportions.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.BuildEdition;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.theme.IntegrityChecker;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.UrlUtils;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.repertory.server.AppPicAdService;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.support.SignatureChecker;

@SuppressLint("ViewConstructor")
public class SZhichiView extends SetItemView2 {
    @BindView(R.id.tv_warn)
    View tv_warn;

    @BindView(R.id.tv_version)
    TextView tv_version;

    @BindView(R.id.iv_zhichi)
    ImageView iv_zhichi;

    @BindView(R.id.tv_zhichi)
    TextView tv_zhichi;

    public SZhichiView(SetActivity activity) {
        super(activity);
    }

    @Override
    protected int[] getContents() {
        return new int[]{2131493209, 2131493210, 2131493211, 2131493212};
    }

    @Override
    public String getName() {
        return "关于嘟嘟车机桌面";
    }

    @Override
    protected void initView() {
        SignatureChecker.verifySignature();
        if (BuildEdition.isTrialEdition()) {
            tv_zhichi.setText("嘟嘟桌面公众版免费对所有安卓车机开放使用，欢迎推荐给身边的车友。");
        }
        // Long press toggles the developer options
        tv_warn.setOnLongClickListener(v -> {
            // The stored flag is read fresh on every long press, so each press flips it; returning
            // false leaves the event unconsumed.
            if (PrefUtils.getBoolean("SDATA_APP_OPEN_DEV", false)) {
                Notifier.getInstance().showToast("开发选项已关闭");
                PrefUtils.setBoolean("SDATA_APP_OPEN_DEV", false);
            } else {
                Notifier.getInstance().showToast("开发选项已打开");
                PrefUtils.setBoolean("SDATA_APP_OPEN_DEV", true);
            }
            return false;
        });
        try {
            // Flags 0 ask only for basic package info, which is enough for versionName; if the
            // lookup fails, the version text keeps whatever the layout set.
            PackageInfo info = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            tv_version.setText(String.valueOf(info.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        IntegrityChecker.verifyIntegrity();
        AppPicAdService.getAppPicAd(1, (code, msg, appPicAdBean) -> {
            // Nothing is shown unless the service reports code 0 with a non-null bean.
            if (code == 0 && appPicAdBean != null) {
                String url;
                // The day image is used when ActivityGuard.isAllowed returns true for the
                // activity; otherwise the night image is used.
                if (ActivityGuard.isAllowed((Context) getActivity())) {
                    url = appPicAdBean.getDayImg();
                } else {
                    url = appPicAdBean.getNightImg();
                }
                // Glide and the ImageView are touched only inside this UI-thread runnable, and the
                // listener must be attached before into() starts the load.
                ThreadManager.getInstance().runOnUiThread(() -> {
                    com.bumptech.glide.BitmapTypeRequest vRequestBuilder = Glide.with(getActivity()).load(
                            UrlUtils.forceHttpOnOldDevices(url)
                    ).asBitmap();
                    vRequestBuilder.listener(new ZhichiImageListener(this));
                    vRequestBuilder.into(iv_zhichi);
                });
            }
        });
    }
}
