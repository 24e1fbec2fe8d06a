/*
 * Connects PlanMessageWin.message to the TextView with id message inside the source view, and
 * unbind clears that field again. The field description passed to findRequiredViewAsType names the
 * field in the error raised when the view is missing or has the wrong type. A second unbind throws
 * because target is already null.
 */
package com.torlarex.carlauncher.view.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xlsyn.light.R;

public class PlanMessageWin_ViewBinding implements Unbinder {
  private PlanMessageWin target;

  public PlanMessageWin_ViewBinding(PlanMessageWin target, View source) {
    this.target = target;

    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
  }

  @Override
  public void unbind() {
    PlanMessageWin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
  }
}
