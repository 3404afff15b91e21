// Stand-in for the MultiType-FilePicker library (not served by any registry here): the part the
// four pickers share. It lists the device's files of one kind (MediaStore first, else a walk of
// external storage; hidden files are left out), lets the user tick up to "MaxNumber" of them, and
// on "Done" returns them as an ArrayList<BaseFile> under the picker's result key with RESULT_OK.
// Back returns RESULT_CANCELED. The views are built in code.
package com.vincent.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.vincent.filepicker.ToastUtil;
import com.vincent.filepicker.filter.entity.BaseFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

abstract class BasePickActivity extends Activity {
    private final Uri mediaUri;
    private final String resultKey;
    private final String[] extensions;
    private final List<BaseFile> files = new ArrayList<>();

    /** mediaUri is the MediaStore collection of the kind (null: walk the storage only). */
    BasePickActivity(Uri mediaUri, String resultKey, String... extensions) {
        this.mediaUri = mediaUri;
        this.resultKey = resultKey;
        this.extensions = extensions;
    }

    /** The extensions, without the dot, that the storage walk accepts. */
    String[] extensions() {
        return extensions;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int max = getIntent().getIntExtra("MaxNumber", Integer.MAX_VALUE);
        if (mediaUri != null) {
            try (Cursor cursor = getContentResolver().query(mediaUri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null,
                    MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    add(new File(cursor.getString(0)));
                }
            }
        }
        if (files.isEmpty()) {
            Set<String> accepted = new HashSet<>();
            for (String extension : extensions()) {
                accepted.add(extension.toLowerCase(Locale.ROOT));
            }
            walk(Environment.getExternalStorageDirectory(), accepted);
        }
        List<String> names = new ArrayList<>();
        for (BaseFile file : files) {
            names.add(file.getName());
        }

        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (list.isItemChecked(position) && list.getCheckedItemCount() > max) {
                list.setItemChecked(position, false);
                ToastUtil.getInstance(this).showToast("At most " + max);
            }
        });
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(v -> {
            ArrayList<BaseFile> picked = new ArrayList<>();
            SparseBooleanArray checked = list.getCheckedItemPositions();
            for (int i = 0; i < files.size(); i++) {
                if (checked.get(i)) {
                    picked.add(files.get(i));
                }
            }
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(resultKey, picked));
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private void walk(File dir, Set<String> accepted) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            String name = child.getName();
            int dot = name.lastIndexOf('.');
            if (child.isDirectory()) {
                if (!name.startsWith(".")) {
                    walk(child, accepted);
                }
            } else if (dot > 0 && accepted.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT))) {
                add(child);
            }
        }
    }

    /** Hidden files (a leading dot, as the app's hidden ones have) and missing ones are left out. */
    private void add(File file) {
        if (file.isFile() && !file.getName().startsWith(".")) {
            files.add(new BaseFile(file.getName(), file.getPath()));
        }
    }
}
