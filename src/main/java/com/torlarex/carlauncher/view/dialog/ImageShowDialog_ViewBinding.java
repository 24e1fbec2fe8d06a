/*
 * Assigns the ImageShowDialog's iv and tv_title fields from the views with ids iv and title in its
 * layout, and clears both on unbind. A missing or mistyped view makes the constructor throw, and
 * unbinding twice throws IllegalStateException.
 */
package com.torlarex.carlauncher.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xlsyn.light.R;

public class ImageShowDialog_ViewBinding implements Unbinder {
  private ImageShowDialog target;

  public ImageShowDialog_ViewBinding(ImageShowDialog target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageShowDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv_title = null;
  }
}
