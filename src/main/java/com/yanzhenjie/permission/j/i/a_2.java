package com.yanzhenjie.permission.j.i;

public class a_2 implements c_2 {

    private com.yanzhenjie.permission.source.b_2 a;

    /**
     * The source is stored as given, with no null check, and every request passes it on.
     */
    public a_2(com.yanzhenjie.permission.source.b_2 source) {
        this.a = source;
    }

    @Override
    public void a(int requestCode) {
        // A fresh b_2 is created for every call, wrapping the stored source.
        new b_2(a).a(requestCode);
    }

}
