/*
 * Runs a check and ends the process when the check fails. It resolves a framework class through
 * reflection, using Base64-decoded names, and kills the process if one of that class's fields
 * holds a java.lang.reflect.Proxy. Otherwise it hashes the first signature of a package named by a
 * decoded string and compares that hash with a fixed value.
 */
package com.torlarex.carlauncher.view.activity.set;

import android.os.Process;
import android.util.Base64;

import com.torlarex.carlauncher.common.LauncherAppController;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

/**
 * 签名验证
 */
public class SignatureVerifier {

    public static void checkSignature(){
        try {
            Class forName = Class.forName(new String(Base64.decode("YW5kcm9pZC5hcHAuQWN0aXZpdHlUaHJlYWRFRQ==".getBytes(), 0)).replace("EE", ""));
            Object invoke = forName.getDeclaredMethod(new String(Base64.decode("Y3VycmVudEFjdGl2aXR5VGhyZWFk".getBytes(), 0))).invoke(null);
            Field declaredField = forName.getDeclaredField(new String(Base64.decode("c1BhY2thZ2VNYW5hZ2Vy".getBytes(), 0)));
            declaredField.setAccessible(true);
            if (declaredField.get(invoke) instanceof Proxy) {
                Process.killProcess(Process.myPid());
            } else {
                int hashCode = LauncherAppController.getInstance().getApplication().getPackageManager().getPackageInfo(new String(Base64.decode("Y29tLndvdy5jYXJsYXVuY2hlcg==".getBytes(), 0)), 64).signatures[0].hashCode();
                if (hashCode != 2121536004) {
                    Process.killProcess(Process.myPid());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception along the way, including a package that cannot be found, also kills
            // the process.
            Process.killProcess(Process.myPid());
        }


    }
}
