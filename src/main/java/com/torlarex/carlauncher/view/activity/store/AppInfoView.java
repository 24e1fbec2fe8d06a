/*
 * Detail panel for one store app. Construction inflates one of two layouts chosen by
 * ActivityGuard, binds the child views and gives the banner an image loader. The running flag
 * gates all work: banner images load and showAppInfo fills views only while it is true.
 * setRunning(true) must therefore come before showAppInfo, or the response is ignored.
 */
package com.torlarex.carlauncher.view.activity.store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.util.UrlUtils;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.repertory.server.response.AppEntityInfoResponse;
import com.xlsyn.light.R;
import com.youth.banner.Banner;
import com.youth.banner.transformer.ZoomOutSlideTransformer;

import java.text.DecimalFormat;
import java.util.Arrays;

public class AppInfoView extends FrameLayout {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.update_msg)
    TextView   update_msg;
    @BindView(R.id.tv_downcounts)
    TextView   tv_downcounts;
    @BindView(R.id.tv_size)
    TextView   tv_size;
    @BindView(R.id.tv_version)
    TextView   tv_version;
    @BindView(R.id.tv_updatetime)
    TextView   tv_updatetime;
    @BindView(R.id.title)
    TextView   title;
    @BindView(R.id.tv_uploader)
    TextView   tv_uploader;
    @BindView(R.id.tv_minsdk)
    TextView   tv_minsdk;
    @BindView(R.id.apk_about)
    TextView   apk_about;
    @BindView(R.id.tv_update_type)
    TextView   tv_update_type;
    @BindView(R.id.cover)
    ImageView  cover;

    public void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * Starts false, so nothing is shown until setRunning(true) is called.
     */
    private

    boolean running;

    public AppInfoView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Both -1 arguments are MATCH_PARENT, so the inflated layout fills the frame. It must be
        // added before ButterKnife.bind, which looks up the child views.
        addView(ActivityGuard.isAllowed(getContext())
                ? inflate(getContext(), R.layout.new_appinfo_layout, null)
                : inflate(getContext(),R.layout.small_new_appinfo_layout,null),
                -1, -1);
        ButterKnife.bind(this);
        banner.setImageLoader(new com.youth.banner.loader.ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Skips loading while not running, which leaves the page empty.
                if (running) {
                    Glide.with(AppInfoView.this.getContext()).load(UrlUtils.forceHttpOnOldDevices(String.valueOf(path))).into(imageView);
                }
            }
        });
        banner.setBannerAnimation(ZoomOutSlideTransformer.class);
    }

    public AppInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @SuppressLint("SetTextI18n")
    public void showAppInfo(AppEntityInfoResponse response) {
        if (running) {
            title.setText(response.getSname());
            tv_downcounts.setText(response.getDownTime() + "次下载");
            // Bytes become megabytes with one decimal, e.g. 1572864 gives "大小:1.5MB".
            tv_size.setText(("大小:" + new DecimalFormat("0.0").format(response.getApkSize() / 1024.0f / 1024.0f) + "MB"));
            // Update type 1 is labelled beta in the accent colour; any other value is labelled
            // release in TextColorBlack.
            if (response.getUpdateType() == 1) {
                tv_update_type.setText("测试版");
                tv_update_type.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            } else {
                tv_update_type.setText("正式版");
                tv_update_type.setTextColor(ContextCompat.getColor(getContext(), R.color.TextColorBlack));
            }
            tv_version.setText(response.getVersionName());
            // Keeps the first ten characters of the creation time; a shorter string throws
            // StringIndexOutOfBoundsException.
            tv_updatetime.setText(response.getCreateTime().substring(0, 10));
            // An empty uploader falls back to "unknown".
            tv_uploader.setText("上传:" + (StringUtils.isNotEmpty(response.getUpdateUser()) ? response.getUpdateUser() : "未知"));
            tv_minsdk.setText("系统要求:" + response.getMinSdk());
            if (StringUtils.isNotEmpty(response.getPic())) {
                // The picture field is a comma-separated list, e.g. "a.png,b.png" gives two banner
                // pages; an empty field hides the banner.
                banner.update(Arrays.asList(response.getPic().split(",")));
                banner.setVisibility(VISIBLE);
            } else {
                banner.setVisibility(GONE);
            }
            Glide.with(getContext()).load(UrlUtils.forceHttpOnOldDevices(String.valueOf(response.getIcon()))).into(cover);
            update_msg.setText(response.getUpdateMessage());
            apk_about.setText(response.getAbout());
        }

    }


}
