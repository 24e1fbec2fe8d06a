/*
 * Runs the about screen. initWindow sets the content layout, and loadData then fills the views the
 * @BindView fields point to in that layout. The version label gets the installed package's
 * versionName, and three remote images are loaded into the three image views.
 */
package com.torlarex.carlauncher.view.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.view.base.BaseActivity;
import com.torlarex.carlauncher.view.popup.AntiTamper;

import lib.net.http.core.util.HttpUtils;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.iv_group1)
    ImageView iv_group1;
    @BindView(R.id.iv_group2)
    ImageView iv_group2;
    @BindView(R.id.iv_group3)
    ImageView iv_group3;
    @BindView(R.id.tv_version)
    TextView tv_version;


    /**
     * The layout is set here, before loadData, because the bound view fields used there are found
     * by id inside activity_about.
     */
    @Override
    public void initWindow() {
        setContentLayout(R.layout.activity_about);
        AntiTamper.check();
    }

    @Override
    public void loadData() {
        setTitle("关于噜噜车机桌面");
        // The package looks itself up by its own name, so the lookup should succeed. If it throws,
        // only the stack trace is printed and the label keeps its layout text.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // String.valueOf turns a null versionName into the text "null" instead of throwing.
            tv_version.setText(String.valueOf(packageInfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Each Glide load runs asynchronously and is tied to this activity's lifecycle through
        // with(this). The three requests are independent, so one failing does not stop the others.
        Glide.with(this).load(HttpUtils.url("http://files.example/sys/qunqcode.jpg"))
                .into(iv_group1);
        Glide.with(this).load(HttpUtils.url("http://files.example/sys/qunqcode2.png"))
                .into(iv_group2);
        Glide.with(this).load(HttpUtils.url("http://files.example/sys/qunqcode3.png"))
                .into(iv_group3);
    }
}
