/*
 * Interface of two a overloads: one takes permission strings, one takes nothing.
 */
package com.yanzhenjie.permission.j.h;

import com.yanzhenjie.permission.j.f_2;
import com.yanzhenjie.permission.j.i.c_2;

public interface a_2 {

    f_2 a(String... permissions);

    c_2 a();

}
