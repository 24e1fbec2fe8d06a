/*
 * Immutable entry holding an app's display name, class string, mark and flags, with a key that
 * joins the mark and the class.
 */
package com.torlarex.carlauncher.ex.appinfo;

public class AppInfo {
    public final int mark;
    public final CharSequence name;
    public final String clazz;
    public final int flags;

    public AppInfo(CharSequence name, String clazz, int mark) {
        // Flags default to 0.
        this(name, clazz, mark, 0);
    }

    public String getKey() {
        // Mark 3 with clazz "x" gives "3:x", the same form as the action keys ShortcutViewHelper
        // switches on.
        return mark + ":" + clazz;
    }

    @Override
    public String toString() {
        return "AppInfo{" +
                "appMark=" + mark +
                ", clazz='" + clazz + '\'' +
                ", name=" + name +
                '}';
    }

    public AppInfo(CharSequence name, String clazz, int mark, int flags) {
        this.mark = mark;
        this.name = name;
        this.clazz = clazz;
        this.flags = flags;
    }
}
