/*
 * Base for helpers that keep a context and a typed target; the constructor stores the target and
 * then runs the integrity check, and subclasses supply refresh and isActive.
 */
package com.torlarex.carlauncher.ex.base;

import android.content.Context;

import com.torlarex.carlauncher.ex.ContextEx;

public abstract class ContextHolderEx<L> extends ContextEx {
    protected L target;

    public ContextHolderEx(Context context, L target) {
        super(context);
        this.target = target;
        IntegrityCheck.checkIntegrity();
    }

    public abstract void refresh();

    public void onAttached() {}

    public abstract boolean isActive();
}
