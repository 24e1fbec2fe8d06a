// Stand-in for com.flyco.dialog.widget.ActionSheetDialog (FlycoDialog, not served by Maven Central):
// a dialog listing the given entries; a tap on one reaches the OnOperItemClickL.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.flyco.dialog.listener.OnOperItemClickL;

public class ActionSheetDialog extends Dialog {
    private final ListView listView;
    private float widthScale = 1f;

    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        setContentView(listView);
    }

    public ActionSheetDialog isTitleShow(boolean titleShow) {
        return this;
    }

    public ActionSheetDialog widthScale(float widthScale) {
        this.widthScale = widthScale;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        listView.setOnItemClickListener(listener::onOperItemClick);
    }

    @Override
    public void show() {
        super.show();
        if (getWindow() != null) {
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthScale);
            getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
