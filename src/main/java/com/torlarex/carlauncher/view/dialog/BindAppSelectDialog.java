/*
 * Lists every app from AppManager in a dialog and reports either the tapped app or a cancel to the
 * AppSelectListener. The adapter is built in setUiBeforShow, but the listener field is read only
 * when a tap happens, so it can be set any time before then. ButterKnife fills lv_list through the
 * matching _ViewBinding class and routes cancel-button taps to clickEvent.
 */
package com.torlarex.carlauncher.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.ex.appinfo.AppInfo;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.view.base.ListItemAdapter;
import com.torlarex.carlauncher.view.base.TitleDialog;
import com.xlsyn.light.R;

public class BindAppSelectDialog extends TitleDialog {
    @BindView(R.id.lv_list)
    ListView lv_list;
    /**
     * Null means no one is told; tapping a list item still dismisses the dialog.
     */
    private BindAppSelectDialog.AppSelectListener listener;

    /**
     * Width and height are given as 0.5 and 0.75 scale factors; the title is a fixed string.
     */
    public BindAppSelectDialog(Activity activity) {
        super(activity, "选择一个应用");
        widthScale(0.5f);
        heightScale(0.75f);
    }

    @Override
    protected int[] getContentLayouts() {
        return new int[]{
                2131493262,
                2131493261,
                2131493264,
                2131493263
        };
    }

    @OnClick({R.id.btn_cancel})
    public void clickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                if (listener != null) {
                    dismiss();
                    listener.onCancel();
                }
                break;
        }
    }

    @Override
    public void setUiBeforShow() {
        // Each call makes a new adapter holding whatever getAllApps returns at that moment.
        AppAdapter adapter = new AppAdapter(getMyActivity());
        adapter.addAll(AppManager.getInstance().getAllApps());
        lv_list.setAdapter(adapter);
        // The dialog is dismissed before the null check, so it closes even when no listener is
        // set; position indexes the adapter filled above.
        lv_list.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (null != listener) {
                listener.onAppSelected(adapter.getItem(position));
            }
        });
    }

    static class AppAdapter extends ListItemAdapter<AppInfo> {
        AppAdapter(Activity context) {
            // Picks one of four row layout ids: orientation chooses the pair and
            // ActivityGuard.isAllowed chooses within it, so portrait and allowed gives the first
            // id.
            super(context, DeviceUtils.isPortrait() ? (ActivityGuard.isAllowed(context) ? 2131493406 : 2131493405) : (ActivityGuard.isAllowed(context) ? 2131493404 : 2131493403));
        }

        @Override
        public void bindItem(ViewHolder<AppInfo> holder, AppInfo item, int position) {
            holder.setText2(R.id.name, item.name);
            // The icon is looked up again by the app's clazz on every bind, with false as the
            // second argument.
            holder.setImageDrawable2(R.id.icon, AppManager.getInstance().getAppIcon(item.clazz, false));
        }
    }

    public void setListener(BindAppSelectDialog.AppSelectListener listener) {
        this.listener = listener;
    }

    public interface AppSelectListener {
        void onCancel();

        void onAppSelected(AppInfo appInfo);
    }
}
