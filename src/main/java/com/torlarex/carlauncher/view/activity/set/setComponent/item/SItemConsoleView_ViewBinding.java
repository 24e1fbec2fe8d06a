/*
 * Connects the single sv_fyt_auto_change_media field of an SItemConsoleView to its view by id, and
 * sets it back to null on unbind.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.item;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;

public class SItemConsoleView_ViewBinding implements Unbinder {
  private SItemConsoleView target;

  public SItemConsoleView_ViewBinding(SItemConsoleView target, View source) {
    this.target = target;

    target.sv_fyt_auto_change_media = Utils.findRequiredViewAsType(source, R.id.sv_fyt_auto_change_media, "field 'sv_fyt_auto_change_media'", SetItemView.class);
  }

  @Override
  public void unbind() {
    SItemConsoleView target = this.target;
    // Clearing the binding twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_fyt_auto_change_media = null;
  }
}
