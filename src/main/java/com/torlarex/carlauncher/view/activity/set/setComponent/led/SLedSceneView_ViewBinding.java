/*
 * Binds the list and the add button of SLedSceneView by id, and throws if either is missing or of
 * the wrong type. unbind clears both fields and throws if it is called again.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.led;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xlsyn.light.R;

public class SLedSceneView_ViewBinding implements Unbinder {
  private SLedSceneView target;

  public SLedSceneView_ViewBinding(SLedSceneView target, View source) {
    this.target = target;

    target.fb_add = Utils.findRequiredViewAsType(source, R.id.fb_add, "field 'fb_add'", FloatingActionButton.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
  }

  @Override
  public void unbind() {
    SLedSceneView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fb_add = null;
    target.list = null;
  }
}
