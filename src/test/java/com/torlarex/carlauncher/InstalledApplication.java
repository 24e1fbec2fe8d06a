package com.torlarex.carlauncher;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;

/**
 * The manifest's application as installed on a device, where its package carries a signing
 * certificate (Robolectric's has none). The certificate is not the maker's: the signature checks
 * stay in force and the tests run behind them.
 */
public class InstalledApplication extends CarLauncherApplication {
    @Override
    public void onCreate() {
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                new Signature[]{new Signature("0a0b0c0d")};
        super.onCreate();
    }
}
