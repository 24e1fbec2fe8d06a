/*
 * Settings page for automatic execution: one on/off switch and two keyword strings, each kept in
 * PrefUtils. The switch is handed to PrefSwitchListener with its key. Each string row opens an
 * input dialog whose callback validates the text, stores it and refreshes the row summary.
 * Summaries are also filled from the stored values when the page is set up, so they match what was
 * last saved.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.lib;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.common.theme.IntegrityChecker;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.items.PrefSwitchListener;
import com.torlarex.carlauncher.view.activity.set.dialog.InputDialog;
import com.xlsyn.light.R;

@SuppressLint("ViewConstructor")
public class SAutoCzView extends SetItemView2 {
    @BindView(R.id.sv_open)
    SetItemView sv_open;
    @BindView(R.id.sv_str1)
    SetItemView sv_string1;
    @BindView(R.id.sv_str2)
    SetItemView sv_string2;

    public SAutoCzView(SetActivity setActivity) {
        super(setActivity);
    }

    @Override
    protected void initView() {
        IntegrityChecker.verifyIntegrity();

        sv_open.setOnValueChangeListener(new PrefSwitchListener("SDATA_AUTO_CZ_OPEN"));
        // Off until the user turns it on; the key matches the one given to the listener above.
        sv_open.setChecked(PrefUtils.get("SDATA_AUTO_CZ_OPEN", false));

        // The hint says entries are separated by '|'; the whole line, separators included, is
        // stored as one string.
        sv_string1.setOnClickListener(v -> new InputDialog(getActivity(), "检索关键字", "" + PrefUtils.get("SDATA_AUTO_CZ_STRING1"), "|作为间隔", text -> {
            // Accepted only when non-empty and under 50 characters: a 49-character entry is saved,
            // while a 50-character one is refused with a toast and nothing is stored.
            if (StringUtils.isNotEmpty((Object) text) && text.length() < 50) {
                PrefUtils.put("SDATA_AUTO_CZ_STRING1", text);
                sv_string1.setShowSummary(text);
                return true;
            }
            Notifier.getInstance().showToast("字符串太长了");
            return false;
        }).show());
        sv_string1.setShowSummary(PrefUtils.get("SDATA_AUTO_CZ_STRING1"));

        // Same rules as the first keyword, under its own key.
        sv_string2.setOnClickListener(v -> new InputDialog(getActivity(), "检索关键字", "" + PrefUtils.get("SDATA_AUTO_CZ_STRING2"), "|作为间隔", text -> {
            if (StringUtils.isNotEmpty((Object) text) && text.length() < 50) {
                PrefUtils.put("SDATA_AUTO_CZ_STRING2", text);
                sv_string2.setShowSummary(text);
                return true;
            }
            Notifier.getInstance().showToast("字符串太长了");
            return false;
        }).show());
        sv_string2.setShowSummary(PrefUtils.get("SDATA_AUTO_CZ_STRING2"));
    }

    @Override
    protected int[] getContents() {
        return new int[]{
                2131493003,
                2131493004,
                2131493005,
                2131493006,
        };
    }

    @Override
    public String getName() {
        return "自动执行";
    }
}
