// Stand-in for the AndPermission library's request options (what with(context) returns), under
// the short member names the code calls: a() settings, b() overlay, c() install, d() runtime.
package com.yanzhenjie.permission;

import android.content.Context;

public class Options {

    private final Context context;

    Options(Context context) {
        this.context = context;
    }

    /** Settings options; its a() is the request to write system settings. */
    public SettingOptions a() {
        return new SettingOptions();
    }

    /** The request to draw over other apps. */
    public com.yanzhenjie.permission.i.f_2 b() {
        return new com.yanzhenjie.permission.i.f_2(context);
    }

    /** The request to install packages, which installs the given file once allowed. */
    public com.yanzhenjie.permission.g.b_2 c() {
        return new com.yanzhenjie.permission.g.b_2(context);
    }

    /** Runtime permissions: a(names) is the request, a() the app's settings page. */
    public com.yanzhenjie.permission.j.h.a_2 d() {
        return new com.yanzhenjie.permission.j.h.a_2() {
            @Override
            public com.yanzhenjie.permission.j.f_2 a(String... permissions) {
                return new com.yanzhenjie.permission.j.f_2(context, permissions);
            }

            @Override
            public com.yanzhenjie.permission.j.i.c_2 a() {
                return new com.yanzhenjie.permission.j.i.a_2(new com.yanzhenjie.permission.source.b_2(context));
            }
        };
    }

    public class SettingOptions {
        public com.yanzhenjie.permission.k.b.f_2 a() {
            return new com.yanzhenjie.permission.k.b.f_2(context);
        }
    }
}
