/*
 * Looks up the dialog's two seek bars and two labels in the inflated view and assigns them to its
 * fields. It then wires five buttons to the dialog's click methods through ButterKnife debouncing
 * listeners, and the two buttons of each pair share one handler that branches on the view id. Each
 * clickable view is kept in a field so that unbind can detach its listener. unbind also nulls the
 * dialog's view fields and may run only once.
 */
package com.torlarex.carlauncher.view.activity.set.dialog;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class SpeedQujianSelectDialog_ViewBinding implements Unbinder {
  private SpeedQujianSelectDialog target;

  private View viewDecrease1;

  private View viewIncrease1;

  private View viewDecrease2;

  private View viewIncrease2;

  private View viewConfirm;

  public SpeedQujianSelectDialog_ViewBinding(final SpeedQujianSelectDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source; the description string names the field or method in
    // that error.
    target.seek_bar1 = Utils.findRequiredViewAsType(source, R.id.seek_bar1, "field 'seek_bar1'", SeekBar.class);
    target.seek_bar2 = Utils.findRequiredViewAsType(source, R.id.seek_bar2, "field 'seek_bar2'", SeekBar.class);
    target.tv_cur1 = Utils.findRequiredViewAsType(source, R.id.tv_cur1, "field 'tv_cur1'", TextView.class);
    target.tv_cur2 = Utils.findRequiredViewAsType(source, R.id.tv_cur2, "field 'tv_cur2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_decrease1, "method 'onClick1'");
    viewDecrease1 = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not move a
    // bar twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_increase1, "method 'onClick1'");
    viewIncrease1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_decrease2, "method 'onClick2'");
    viewDecrease2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_increase2, "method 'onClick2'");
    viewIncrease2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick3'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick3(v);
      }
    });
  }

  @Override
  public void unbind() {
    SpeedQujianSelectDialog target = this.target;
    // target is nulled below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seek_bar1 = null;
    target.seek_bar2 = null;
    target.tv_cur1 = null;
    target.tv_cur2 = null;

    // Removing each listener stops the views from keeping a reference to the dialog.
    viewDecrease1.setOnClickListener(null);
    viewDecrease1 = null;
    viewIncrease1.setOnClickListener(null);
    viewIncrease1 = null;
    viewDecrease2.setOnClickListener(null);
    viewDecrease2 = null;
    viewIncrease2.setOnClickListener(null);
    viewIncrease2 = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
