/*
 * Binds the number dialog's SeekBar and its three text views from the layout, and sends clicks on
 * the minus, plus and OK views to modelClick. unbind clears the view fields and removes the three
 * click listeners; calling unbind a second time throws IllegalStateException.
 */
package com.torlarex.carlauncher.view.activity.set.dialog;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class NumSelectDialog_ViewBinding implements Unbinder {
  private NumSelectDialog target;

  /**
   * Holds the minus view so that unbind can remove its click listener.
   */
  private View view2131297245;

  /**
   * Holds the plus view so that unbind can remove its click listener.
   */
  private View view2131297243;

  /**
   * Holds the OK view so that unbind can remove its click listener.
   */
  private View view2131296324;

  public NumSelectDialog_ViewBinding(NumSelectDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its view is missing from the layout or is of the wrong type, so every
    // layout the dialog uses must contain all of them.
    target.seek_bar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seek_bar'", SeekBar.class);
    target.tv_min = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tv_min'", TextView.class);
    target.tv_max = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tv_max'", TextView.class);
    target.tv_cur = Utils.findRequiredViewAsType(source, R.id.tv_cur, "field 'tv_cur'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cur_minus, "method 'modelClick'");
    view2131297245 = view;
    // DebouncingOnClickListener drops rapid repeated taps, so a quick double tap on minus or plus
    // moves the bar by one step rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cur_plus, "method 'modelClick'");
    view2131297243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'modelClick'");
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modelClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NumSelectDialog target = this.target;
    // The target is cleared before the fields, so a second call fails here instead of touching
    // views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seek_bar = null;
    target.tv_min = null;
    target.tv_max = null;
    target.tv_cur = null;

    // Removing the listeners stops taps after unbind from reaching the dialog.
    view2131297245.setOnClickListener(null);
    view2131297245 = null;
    view2131297243.setOnClickListener(null);
    view2131297243 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
  }
}
