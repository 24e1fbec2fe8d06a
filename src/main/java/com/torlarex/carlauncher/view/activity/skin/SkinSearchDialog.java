/*
 * Shows a dialog that collects a search key and a sort choice and reports them through a
 * SearchListener. onCreateView inflates the layout and binds the views, which the click handler
 * then reads; on OK the dialog closes first and then passes the key text and a type code to the
 * listener.
 */
package com.torlarex.carlauncher.view.activity.skin;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.CircleFrameLayout;
import com.torlarex.carlauncher.view.base.BaseDialog;

public class SkinSearchDialog extends BaseDialog {

    private SearchListener searchListener;

    @BindView(R.id.et_key)
    EditText et_key;
    @BindView(R.id.rb_update)
    RadioButton rb_update;
    @BindView(R.id.rb_star)
    RadioButton rb_star;

    @Override
    public void setUiBeforShow() {
    }

    /**
     * The listener is called on OK without a null check, so callers must pass one; the dialog
     * takes 70% of the width.
     */
    public SkinSearchDialog(SkinActivity activity, SearchListener searchListener) {
        super(activity);
        widthScale(0.7f);
        this.searchListener = searchListener;
    }

    @Override
    public View onCreateView() {
        CircleFrameLayout view = (CircleFrameLayout) View.inflate(activity, R.layout.dialog_skin_search, null);
        ButterKnife.bind(this, view);
        return view;
    }

    public interface SearchListener {
        void onSearch(String key, int type);
    }

    @OnClick({R.id.btn_ok, R.id.btn_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel: {
                dismiss();
                break;
            }
            case R.id.btn_ok: {
                dismiss();
                // Type code: 1 when rb_update is checked, 2 when rb_star is checked, 0 when
                // neither is; rb_update is tested first.
                int type = 0;
                if (rb_update.isChecked()) {
                    type = 1;
                } else if (rb_star.isChecked()) {
                    type = 2;
                }
                searchListener.onSearch(et_key.getText().toString(), type);
                break;
            }
        }
    }
}
