package com.torlarex.libs.filepicker2;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torlarex.carlauncher.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Browses the folders from external storage down and picks files of the configured extensions.
 * A single pick ends on the first file tapped; a multiple pick toggles files, up to the configured
 * count, until OK.
 */
public class LFilePickerView extends LinearLayout {

    /**
     * Puts a preview into view for the file at path and returns true, or returns false to keep the
     * plain file icon.
     */
    public interface OnIconLoadListener {
        boolean onIconLoad(ImageView view, String path);
    }

    private PickerConfig config = new PickerConfig();
    private OnIconLoadListener iconLoadListener;
    private FileSelectListener fileSelectListener;
    private File current;
    private final List<File> entries = new ArrayList<>();
    private final List<String> selected = new ArrayList<>();
    private final TextView upView;
    private final TextView pathView;
    private final TextView emptyView;
    private final ListView listView;
    private final Button okButton;
    private final FileAdapter adapter = new FileAdapter();

    public LFilePickerView(Context context) {
        this(context, null);
    }

    public LFilePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        upView = new TextView(context);
        upView.setText(R.string.lfile_UpOneLevel);
        upView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lfile_up, 0, 0, 0);
        upView.setGravity(Gravity.CENTER_VERTICAL);
        upView.setPadding(pad, pad, pad, pad);
        upView.setOnClickListener(v -> {
            File parent = current == null ? null : current.getParentFile();
            if (parent != null && parent.canRead()) {
                open(parent);
            }
        });
        addView(upView);
        pathView = new TextView(context);
        pathView.setPadding(pad, 0, pad, pad);
        addView(pathView);
        emptyView = new TextView(context);
        emptyView.setText(R.string.lfile_NotFoundBooks);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setPadding(pad, pad, pad, pad);
        addView(emptyView);
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onEntryClick(entries.get(position)));
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (300 * getResources().getDisplayMetrics().density)));
        okButton = new Button(context);
        okButton.setOnClickListener(v -> {
            if (selected.isEmpty()) {
                Toast.makeText(getContext(), config.getEmptySelectTip(), Toast.LENGTH_SHORT).show();
            } else {
                deliver(selected.toArray(new String[0]));
            }
        });
        addView(okButton);
        setConfig(config);
    }

    public void setConfig(PickerConfig config) {
        this.config = config;
        int color = config.isAltStyle() ? Color.WHITE : Color.DKGRAY;
        upView.setTextColor(color);
        pathView.setTextColor(color);
        emptyView.setTextColor(color);
        selected.clear();
        okButton.setVisibility(config.isMultiSelect() ? VISIBLE : GONE);
        open(Environment.getExternalStorageDirectory());
    }

    public void setOnIconLoadListener(OnIconLoadListener listener) {
        this.iconLoadListener = listener;
        adapter.notifyDataSetChanged();
    }

    public void setOnFileSelectListener(FileSelectListener listener) {
        this.fileSelectListener = listener;
    }

    private void open(File dir) {
        current = dir;
        pathView.setText(dir.getAbsolutePath());
        entries.clear();
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1)
                    : a.getName().compareToIgnoreCase(b.getName()));
            for (File f : files) {
                if (!f.isHidden() && (f.isDirectory() || matches(f.getName()))) {
                    entries.add(f);
                }
            }
        }
        emptyView.setVisibility(entries.isEmpty() ? VISIBLE : GONE);
        refreshOk();
        adapter.notifyDataSetChanged();
    }

    private boolean matches(String name) {
        String[] types = config.getFileTypes();
        if (types == null || types.length == 0) {
            return true;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        for (String type : types) {
            if (lower.endsWith("." + type.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    private void onEntryClick(File f) {
        if (f.isDirectory()) {
            open(f);
            return;
        }
        String path = f.getAbsolutePath();
        if (!config.isMultiSelect()) {
            deliver(new String[]{path});
            return;
        }
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() < Math.max(1, config.getType())) {
            selected.add(path);
        }
        refreshOk();
        adapter.notifyDataSetChanged();
    }

    private void refreshOk() {
        okButton.setText(getResources().getString(R.string.lfile_OK) + "(" + selected.size() + ")");
    }

    private void deliver(String[] paths) {
        if (fileSelectListener != null) {
            fileSelectListener.onFileSelect(paths);
        }
    }

    private class FileAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return entries.size();
        }

        @Override
        public File getItem(int position) {
            return entries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context c = parent.getContext();
            int size = (int) (40 * c.getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(c);
            row.setGravity(Gravity.CENTER_VERTICAL);
            File f = entries.get(position);
            ImageView icon = new ImageView(c);
            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(icon, new LayoutParams(size, size));
            if (f.isDirectory()) {
                icon.setImageResource(R.mipmap.lfile_folder);
            } else if (iconLoadListener == null || !iconLoadListener.onIconLoad(icon, f.getAbsolutePath())) {
                icon.setImageResource(R.mipmap.lfile_file);
            }
            TextView name = new TextView(c);
            name.setText(f.getName());
            name.setTextColor(config.isAltStyle() ? Color.WHITE : Color.DKGRAY);
            name.setPadding(size / 4, 0, 0, 0);
            row.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            if (config.isMultiSelect() && !f.isDirectory()) {
                CheckBox check = new CheckBox(c);
                check.setClickable(false);
                check.setFocusable(false);
                check.setChecked(selected.contains(f.getAbsolutePath()));
                row.addView(check);
            }
            return row;
        }
    }
}
