/*
 * Wires a PluginItemSetDialog to its views. The constructor fills lv_list with a DragListView and
 * sends clicks on three buttons to the dialog's clickEvent, which tells them apart by the View it
 * receives. Butter Knife's findRequired lookups throw if a view is absent, so the source view must
 * contain every id. unbind must be called once to clear the field and the listeners.
 */
package com.torlarex.carlauncher.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.common.view.dragListView.DragListView;
import com.xlsyn.light.R;

public class PluginItemSetDialog_ViewBinding implements Unbinder {
  private PluginItemSetDialog target;

  /**
   * The three button views are kept only so unbind can remove their click listeners.
   */
  private View firstButton;

  private View secondButton;

  private View thirdButton;

  public PluginItemSetDialog_ViewBinding(final PluginItemSetDialog target, View source) {
    this.target = target;

    View view;
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", DragListView.class);
    view = Utils.findRequiredView(source, 2131296314, "method 'clickEvent'");
    firstButton = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not run
    // clickEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296320, "method 'clickEvent'");
    secondButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296310, "method 'clickEvent'");
    thirdButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PluginItemSetDialog target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_list = null;

    // Each listener is removed before its reference is dropped, so the button no longer points at
    // the dialog through the anonymous listener.
    firstButton.setOnClickListener(null);
    firstButton = null;
    secondButton.setOnClickListener(null);
    secondButton = null;
    thirdButton.setOnClickListener(null);
    thirdButton = null;
  }
}
