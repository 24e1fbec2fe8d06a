/*
 * Binds the message, title and icon views of a NoticeMessageWin from its inflated layout, and
 * clears them again in unbind, which throws if it is called a second time. The title and icon ids
 * come from the percent-support library's R class and the message uses a raw numeric id, so the
 * layout must hold views under exactly those ids.
 */
package com.torlarex.carlauncher.view.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.android.percent.support.R;

public class NoticeMessageWin_ViewBinding implements Unbinder {
    private NoticeMessageWin target;

    public NoticeMessageWin_ViewBinding(NoticeMessageWin noticeMessageWin, View view) {
        this.target = noticeMessageWin;
        noticeMessageWin.tv_message = Utils.findRequiredViewAsType(view, 2131296618, "field 'tv_message'", TextView.class);
        noticeMessageWin.tv_title = Utils.findRequiredViewAsType(view, R.id.title, "field 'tv_title'", TextView.class);
        noticeMessageWin.icon = Utils.findRequiredViewAsType(view, R.id.icon, "field 'icon'", ImageView.class);
    }

    @Override
    public void unbind() {
        NoticeMessageWin noticeMessageWin = this.target;
        if (noticeMessageWin != null) {
            this.target = null;
            noticeMessageWin.tv_message = null;
            noticeMessageWin.tv_title = null;
            noticeMessageWin.icon = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
