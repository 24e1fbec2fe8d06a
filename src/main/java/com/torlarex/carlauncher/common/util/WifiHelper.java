/*
 * Wi-Fi helpers built on the system WifiManager: turning the radio on or off, and joining a
 * network on a background thread. connect passes the SSID, password and security type to
 * WifiConnector. Its run method turns Wi-Fi on, waits until the radio is no longer enabling, and
 * builds a WifiConfiguration. It then removes any saved network with the same SSID, adds the new
 * one, and asks the system to enable it and reconnect. Each method that takes a Context gets the
 * service from the application context.
 */
package com.torlarex.carlauncher.common.util;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.List;

public class WifiHelper {
    private static final String logTag = "w";

    public static void enableWifi(Context context) {
        WifiManager wifiMgr = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Returns early when Wi-Fi is already on, so repeated calls do nothing.
        if (wifiMgr.isWifiEnabled())
            return;
        wifiMgr.setWifiEnabled(true);
    }

    public static void connect(Context context, String wifiSsid, String wifiPwd, int wifiAp) {
        // Runs off the caller's thread because run polls and sleeps while the radio turns on;
        // nothing reports the outcome back to the caller.
        new Thread(new WifiConnector(context, wifiSsid, wifiPwd, wifiAp)).start();
    }

    private static boolean isHexString(String s) {
        // Scans from the end and stops at the first character that is not hex. An empty string
        // counts as hex, but isWepKey never passes one because it checks the length first.
        for (int i = s.length() - 1; i >= 0; i--) {
            char c = s.charAt(i);
            if (c >= '0' && c <= '9')
                continue;
            if (c >= 'A' && c <= 'F')
                continue;
            if (c >= 'a' && c <= 'f')
                continue;
            return false;
        }
        return true;
    }

    private static boolean isWepKey(String pwd) {
        int len = pwd.length();
        // Only passwords of exactly 10, 26 or 58 characters, all hex digits, count as raw WEP
        // keys. For example, 0123456789 qualifies, while a 10-character word with non-hex letters
        // is stored as a quoted text key.
        if (len != 10 && len != 26 && len != 58)
            return false;
        return isHexString(pwd);
    }

    public static class WifiConnector implements Runnable {
        private final WifiManager wifiManager;
        private final String ssid;
        private final String password;
        private final int securityType;

        public WifiConnector(Context context, String ssid, String password, int securityType) {
            this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            this.ssid = ssid;
            this.password = password;
            this.securityType = securityType;
        }

        private void enableWifiIfNeeded() {
            if (wifiManager.isWifiEnabled()) return;
            wifiManager.setWifiEnabled(true);
        }

        @Override
        public void run() {
            enableWifiIfNeeded();
            // Polls every 100 ms until the state leaves ENABLING; an interrupt only cuts one sleep
            // short, and the loop goes on.
            while (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLING) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ie) {
                }
            }

            WifiConfiguration wifiConfiguration = createConfiguration(ssid, password, securityType);
            WifiConfiguration tempConfiguration = findConfiguredNetwork(ssid);

            if (tempConfiguration != null) {
                // Removing the old entry first leaves only the fresh settings for this SSID.
                wifiManager.removeNetwork(tempConfiguration.networkId);
            }

            int networkId = wifiManager.addNetwork(wifiConfiguration);

            // Passing true asks the system to disable the other saved networks, so this one is
            // tried.
            boolean enableOk = wifiManager.enableNetwork(networkId, true);

            boolean connected = wifiManager.reconnect();
        }

        private WifiConfiguration findConfiguredNetwork(String ssid) {
            List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
            // A null list means no match.
            if (configuredNetworks == null) return null;
            WifiConfiguration tempConfiguration = null;
            for (WifiConfiguration wifiConfiguration : configuredNetworks) {
                // Saved SSIDs keep their surrounding quotes, so Home is compared as "Home"; the
                // first match wins.
                if (wifiConfiguration.SSID.equals("\"" + ssid + "\"")) {
                    tempConfiguration = wifiConfiguration;
                    break;
                }
            }
            return tempConfiguration;
        }

        private WifiConfiguration createConfiguration(String wifiSsid, String wifiPwd, int wifiAp) {
            WifiConfiguration wifiConfig = new WifiConfiguration();
            // Starting with every allowed-set empty means only the bits set for the chosen type
            // apply; any type other than 1, 2 or 3 gives a config with only the SSID.
            wifiConfig.allowedAuthAlgorithms.clear();
            wifiConfig.allowedGroupCiphers.clear();
            wifiConfig.allowedKeyManagement.clear();
            wifiConfig.allowedPairwiseCiphers.clear();
            wifiConfig.allowedProtocols.clear();

            // The quotes mark the SSID as plain text rather than hex.
            wifiConfig.SSID = "\"" + wifiSsid + "\"";

            // 分为三种情况： 3没有密码 1用wep加密 2用wpa加密
            if (3 == wifiAp) {

                // Open network: no key management and an empty first WEP slot.
                wifiConfig.wepKeys[0] = "";
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                wifiConfig.wepTxKeyIndex = 0;

            }
            if (1 == wifiAp) {
                if (!TextUtils.isEmpty(wifiPwd)) {
                    // Hex keys are stored bare and anything else is quoted as text; a null or
                    // empty password leaves the WEP slot unset.
                    if (isWepKey(wifiPwd)) {
                        wifiConfig.wepKeys[0] = wifiPwd;
                    } else {
                        wifiConfig.wepKeys[0] = "\"" + wifiPwd + "\"";
                    }
                }
                wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);

                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                wifiConfig.wepTxKeyIndex = 0;

            }
            if (2 == wifiAp) {
                // The password is always quoted as a text passphrase, and the network is marked
                // hidden; both TKIP and CCMP are allowed for group and pairwise ciphers.
                wifiConfig.preSharedKey = "\"" + wifiPwd + "\"";
                wifiConfig.hiddenSSID = true;
                wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                wifiConfig.status = WifiConfiguration.Status.ENABLED;
            }
            return wifiConfig;
        }
    }

    public static void disableWifi(Context context) {
        WifiManager wifiMgr = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Returns early when Wi-Fi is already off.
        if (!wifiMgr.isWifiEnabled())
            return;
        wifiMgr.setWifiEnabled(false);
    }
}
