/*
 * Shows AppInfo entries for the user to pick from. ListSelectDialog handles the list and the
 * selection, and this class fills each row with the app's name and the icon that AppManager
 * returns for the entry's clazz.
 */
package com.torlarex.carlauncher.view.dialog;

import android.app.Activity;
import android.view.View;

import com.torlarex.carlauncher.ex.appinfo.AppInfo;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.view.base.ListItemAdapter;
import com.xlsyn.light.R;

import java.util.List;

public class IconListSelectDialog extends ListSelectDialog<AppInfo> {
    public IconListSelectDialog(Activity context, String title, List<AppInfo> msgs, ListSelectDialog.ItemSelectListener<AppInfo> listener) {
        super(context, title, msgs, listener);
    }

    @Override
    protected void setItemText(ListItemAdapter.ViewHolder<AppInfo> v, AppInfo obj) {
        v.setText2(2131296669,obj.name);
        // The icon view is set visible each time a row is bound, so the icon shows whatever
        // visibility the row had before.
        v.setVisibility2(R.id.icon,View.VISIBLE);
        v.setImageDrawable2(R.id.icon, AppManager.getInstance().getAppIcon(obj.clazz,false));
    }
}
