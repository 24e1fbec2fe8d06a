/*
 * Lets an observer that is not a View, Activity or Fragment supply the Context that SkinManager
 * groups it under.
 */
package com.torlarex.libs.duduSkin;

import android.content.Context;

/**
 * 提供换肤特定的context
 */
public interface ContextProvider {

	Context getContext();
}
