/*
 * Abstract view factory that always creates a new ImageView; subclasses supply the fill method.
 */
package com.youth.banner.c;

import android.content.Context;
import android.widget.ImageView;

public abstract class a_2 implements b_2<ImageView> {

  /**
   * create ImageView 返回类型一定要和<T>类型一致
   */
  @Override
  public ImageView a(Context context) {
    return new ImageView(context);
  }
}
