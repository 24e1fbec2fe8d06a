package com.youth.banner.c;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/**
 * Extends Serializable, so any fields an implementation holds must also be serializable if
 * instances are serialized.
 */
public interface b_2<T extends View> extends Serializable {

  /**
   * Shows the given item in the view.
   * @param context context
   * @param imageView the view to fill
   */
  void a(Context context, Object path, T imageView);

  /**
   * Creates the view.
   */
  T a(Context context);

}
