/*
 * Shows radio state on a launcher tile and offers three tap targets. Two of them send commands
 * through the FYT console protocol, and the third starts the radio app. The title and frequency
 * labels follow IntValueEvent values, which are delivered by EventBus or read from the controller
 * when the view is attached. Values above 5000 are shown as FM in MHz, and smaller ones as AM in
 * KHz.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.torlarex.carlauncher.view.activity.set.SignatureVerifier;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.ex.plugin.console.ConsoleManager;
import com.torlarex.carlauncher.ex.base.pip.VideoPipController;
import com.torlarex.carlauncher.ex.console.PipController;
import com.torlarex.carlauncher.ex.fyt.control.event.IntValueEvent;
import com.torlarex.carlauncher.view.activity.launcher.BaseItemView;
import com.xlsyn.light.R;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("RtlHardcoded")
public class LFytFmView extends BaseItemView {

    @BindView(R.id.tv_fm_name)
    TextView tv_fm_name;
    @BindView(R.id.tv_fm_title)
    TextView tv_fm_title;

    public LFytFmView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        super.initView();
        SignatureVerifier.checkSignature();
    }

    @OnClick({R.id.open_fm1, R.id.open_fm2, R.id.open_fm3})
    public void clickEvent(View v) {
        // open_fm1 and open_fm2 act only when the console protocol in use is the FYT PipController.
        // With any other protocol the tap does nothing.
        switch (v.getId()) {
            case R.id.open_fm1:
                VideoPipController fm = ConsoleManager.getInstance().getProtocol();
                if (fm instanceof PipController) {
                    ((PipController) fm).sendCommand(1, 1, 0);
                }
                break;
            case R.id.open_fm2:
                fm = ConsoleManager.getInstance().getProtocol();
                if (fm instanceof PipController) {
                    ((PipController) fm).sendCommand(1, 0, 0);
                }
                break;
            case R.id.open_fm3: {
                if (AppManager.getInstance().hasApp(ConsoleManager.getInstance().getPackageName())) {
                    // The radio app is started only when the console plugin's package is
                    // installed, and CarDialogs.runThrottled limits how often the launch can fire.
                    CarDialogs.runThrottled(() -> AppManager.getInstance().startApp("com.syu.radio", this));
                }
            }
            break;
        }
    }

    @Override
    protected int getContent() {
        return 2131492930;
    }

    @OnLongClick({R.id.open_fm3})
    public boolean longClickEvent(View view) {
        // Re-raises the long press on the tile itself so the tile's own long-click handling runs,
        // then returns true so the open_fm3 view treats the press as consumed.
        performLongClick();
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Shows the controller's last known frequency at once instead of waiting for the next
        // IntValueEvent.
        VideoPipController fm = ConsoleManager.getInstance().getProtocol();
        if (fm instanceof PipController) {
            onEvent(((PipController) fm).getPipInfo());
        }
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntValueEvent event) {
        if (event != null) {
            // Values above 5000 are read as hundredths of a MHz, so 10150 becomes 101.50MHz.
            // Values of 5000 and below are shown raw as AM, so 999 becomes 999KHz.
            if (event.getValue() > 5000) {
                tv_fm_title.setText("FM调频");
                // String.format without a Locale as its first argument uses the default locale, so
                // the decimal separator follows the device language settings.
                tv_fm_name.setText(String.format("%.2fMHz", event.getValue() / 100.0, Locale.getDefault()));
            } else {
                tv_fm_title.setText("AM调幅");
                tv_fm_name.setText(event.getValue() + "KHz");
            }
        }
    }
}
