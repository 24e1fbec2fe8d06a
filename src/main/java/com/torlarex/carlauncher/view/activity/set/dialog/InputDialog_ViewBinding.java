/*
 * Binds the input dialog's three views from the layout and sends clicks on the confirm and cancel
 * views to modelClick. unbind clears the view fields and removes both click listeners; calling
 * unbind a second time throws IllegalStateException.
 */
package com.torlarex.carlauncher.view.activity.set.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class InputDialog_ViewBinding implements Unbinder {
  private InputDialog target;

  /**
   * Holds the confirm view so that unbind can remove its click listener.
   */
  private View view2131296320;

  /**
   * Holds the cancel view so that unbind can remove its click listener.
   */
  private View view2131296309;

  public InputDialog_ViewBinding(InputDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its view is missing from the layout or is of the wrong type.
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.sv_base = Utils.findRequiredViewAsType(source, R.id.sv_base, "field 'sv_base'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'modelClick'");
    view2131296320 = view;
    // DebouncingOnClickListener drops rapid repeated clicks before it passes a click on to
    // modelClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'modelClick'");
    view2131296309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modelClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_input = null;
    target.tv_msg = null;
    target.sv_base = null;

    // Removing the listeners stops clicks after unbind from reaching the dialog.
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
    view2131296309.setOnClickListener(null);
    view2131296309 = null;
  }
}
