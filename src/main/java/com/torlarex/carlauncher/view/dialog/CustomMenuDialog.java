/*
 * Builds a menu inside onCreateView from a header (a title plus either a drawable or a URL icon)
 * and an array of MenuItem entries, then adds a close entry. Items flagged horizontal share the
 * width of ll_menu_h by equal weight; the rest stack in ll_menu_v. A tap on the header or on any
 * item reports to the MenuItemClickListener and then dismisses. All setters must be called before
 * onCreateView, because the views are built from these fields there and setUiBeforShow does
 * nothing.
 */
package com.torlarex.carlauncher.view.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.view.base.BaseDialog;
import com.xlsyn.light.R;

public class CustomMenuDialog extends BaseDialog {

    @BindView(R.id.ll_head)
    LinearLayout ll_head;

    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.ll_menu_v)
    LinearLayout ll_menu_v;
    @BindView(R.id.ll_menu_h)
    LinearLayout ll_menu_h;

    private String title;
    private Drawable iconDrawable;
    private String iconUrl;
    private MenuItem[] items;
    private MenuItemClickListener listener;

    /**
     * Both branches base the width on height pixels; only the scale differs, 0.4 in portrait and
     * 0.6 in landscape.
     */
    public CustomMenuDialog(Activity activity) {
        super(activity);
        if (DeviceUtils.isPortrait()) {
            setWidthUseHeightPixels(true);
            widthScale(0.4f);
        } else {
            setWidthUseHeightPixels(true);
            widthScale(0.6f);
        }
    }

    /**
     * If both this and setHeaderUrl are used, the drawable wins in onCreateView; each header
     * setter overwrites the title.
     */
    public CustomMenuDialog setHeader(Drawable iconDrawable, String title) {
        this.iconDrawable = iconDrawable;
        this.title = title;
        return this;
    }

    public CustomMenuDialog setHeaderUrl(String iconUrl, String title) {
        this.iconUrl = iconUrl;
        this.title = title;
        return this;
    }

    public CustomMenuDialog setItems(MenuItem[] items) {
        this.items = items;
        return this;
    }

    public CustomMenuDialog setOnMenuItemClickListener(MenuItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public View onCreateView() {
        // The content layout is one of four ids, chosen first by orientation and then by
        // ActivityGuard.isAllowed.
        View contentView = LayoutInflater.from(activity).inflate(DeviceUtils.isPortrait() ? (ActivityGuard.isAllowed(activity) ? 2131493273 : 2131493272) : (ActivityGuard.isAllowed(activity) ? 2131493271 : 2131493270)
                , null);
        ButterKnife.bind(this, contentView);

        // An empty title skips the whole header block: no icon, no name and no click handler.
        if (StringUtils.isNotEmpty(title)) {
            ll_head.setVisibility(View.VISIBLE);

            if (null != iconDrawable) {
                icon.setImageDrawable(iconDrawable);
            } else {
                // Without a drawable, the URL is loaded by Glide. The same resource serves as
                // placeholder and error image, and a 0.1-scale thumbnail is requested first.
                DrawableTypeRequest request = Glide.with(activity).load(iconUrl);
                request.placeholder(2131558498);
                request.thumbnail(0.1f);
                request.error(2131558498);
                request.into(icon);
            }
            name.setText(title);

            ll_head.setOnClickListener(v -> {
                if (listener != null) {
                    // A header tap reports head=true with a null item.
                    listener.onItemClick(true, null);
                }
                dismiss();
            });
        }
        // These flags record whether any horizontal or vertical items were seen. They are used to
        // hide the empty vertical list and to choose the close entry's layout and width.
        boolean hHorizontal = false;
        boolean hVertical = false;
        if (items != null) {
            for (MenuItem item : items) {
                View itemView;
                if (item.horizontal) {
                    hHorizontal = true;
                    // The horizontal item layout is one of four ids. The close entry reuses the
                    // same four when at least one horizontal item exists.
                    itemView = LayoutInflater.from(activity).inflate(DeviceUtils.isPortrait() ? (ActivityGuard.isAllowed(activity) ? 2131493349 : 2131493350) : (ActivityGuard.isAllowed(activity) ? 2131493347 : 2131493348), null);
                } else {
                    hVertical = true;
                    itemView = LayoutInflater.from(activity).inflate(DeviceUtils.isPortrait() ? (ActivityGuard.isAllowed(activity) ? 2131493357 : 2131493358) : (ActivityGuard.isAllowed(activity) ? 2131493355 : 2131493356), null);
                }
                ImageView item_icon = itemView.findViewById(R.id.icon);
                TextView item_name = itemView.findViewById(R.id.name);
                // The icon is chosen per item: iconRes when ActivityGuard allows, iconResAlt
                // otherwise.
                item_icon.setImageResource(ActivityGuard.isAllowed(activity) ? item.iconRes : item.iconResAlt);
                item_name.setText(item.text);
                // The lambda captures this item, so the listener receives head=false and the
                // tapped entry.
                itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onItemClick(false, item);
                    }
                    dismiss();
                });
                if (item.horizontal) {
                    // Width 0 with weight 1 splits ll_menu_h equally. For example, two horizontal
                    // items plus the close entry each take a third.
                    LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(0, -1);
                    lpView.weight = 1;
                    itemView.setLayoutParams(lpView);
                    ll_menu_h.addView(itemView);
                } else {
                    // Vertical items match the parent's width (-1) and wrap their height (-2).
                    itemView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                    ll_menu_v.addView(itemView);
                }
            }
        }
        // ll_menu_h is not hidden here because the close entry is always added to it.
        if (!hVertical) {
            ll_menu_v.setVisibility(View.GONE);
        }

        View item;
        // With no horizontal items, the close entry uses a separate layout set and full width.
        // Otherwise it matches the horizontal items and takes an equal weighted share.
        if (!hHorizontal) {
            item = LayoutInflater.from(activity).inflate(DeviceUtils.isPortrait() ? (ActivityGuard.isAllowed(activity) ? 2131493353 : 2131493354) : (ActivityGuard.isAllowed(activity) ? 2131493351 : 2131493352), null);
        } else {
            item = LayoutInflater.from(activity).inflate(DeviceUtils.isPortrait() ? (ActivityGuard.isAllowed(activity) ? 2131493349 : 2131493350) : (ActivityGuard.isAllowed(activity) ? 2131493347 : 2131493348), null);
        }
        ImageView item_icon = item.findViewById(R.id.icon);
        TextView item_name = item.findViewById(R.id.name);
        item_icon.setImageResource(ActivityGuard.isAllowed(activity) ? 2131558555 : 2131558554);
        item_name.setText("关闭");
        if (!hHorizontal) {
            item.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        } else {
            LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(0, -1);
            lpView.weight = 1;
            item.setLayoutParams(lpView);
        }
        ll_menu_h.addView(item);
        // Close only dismisses; the listener is not called.
        item.setOnClickListener(v -> {
            dismiss();
        });

        return contentView;
    }

    @Override
    public void setUiBeforShow() {

    }

    /**
     * horizontal sends the entry to ll_menu_h instead of ll_menu_v; iconResAlt is used when
     * ActivityGuard.isAllowed returns false.
     */
    public static class MenuItem {
        int iconRes;
        int iconResAlt;
        String text;
        boolean horizontal;

        public MenuItem(int iconRes, int iconResAlt, String text, boolean horizontal) {
            this.iconRes = iconRes;
            this.iconResAlt = iconResAlt;
            this.text = text;
            this.horizontal = horizontal;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * head is true for header taps, with a null item, and false for menu items; close taps never
     * reach this listener.
     */
    public interface MenuItemClickListener {
        void onItemClick(boolean head, MenuItem item);
    }
}
