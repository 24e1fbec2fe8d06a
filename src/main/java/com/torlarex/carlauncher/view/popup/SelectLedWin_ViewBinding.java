/*
 * Binds SelectLedWin's list and power views from a source view and sends clicks on the power view
 * to clickEvent. Clicks pass through DebouncingOnClickListener, which ignores further clicks that
 * follow immediately. unbind clears both fields, removes the listener, and throws if it is called
 * a second time.
 */
package com.torlarex.carlauncher.view.popup;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xlsyn.light.R;

public class SelectLedWin_ViewBinding implements Unbinder {
  private SelectLedWin target;

  /**
   * Held so unbind can still detach the listener after ll_open on the target is nulled.
   */
  private View viewLlOpen;

  public SelectLedWin_ViewBinding(final SelectLedWin target, View source) {
    this.target = target;

    View view;
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    // A single lookup fills the ll_open field and also provides the view that gets the click
    // handler.
    view = Utils.findRequiredView(source, R.id.ll_open, "field 'll_open' and method 'clickEvent'");
    target.ll_open = view;
    viewLlOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickEvent(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SelectLedWin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_list = null;
    target.ll_open = null;

    // Removing the listener stops the view from calling clickEvent on an unbound target.
    viewLlOpen.setOnClickListener(null);
    viewLlOpen = null;
  }
}
