// Stand-in for the AndPermission library's settings-page request, under the short name the code
// calls: a(requestCode) opens the app's settings page.
package com.yanzhenjie.permission.j.i;

public interface c_2 {
    void a(int requestCode);
}
