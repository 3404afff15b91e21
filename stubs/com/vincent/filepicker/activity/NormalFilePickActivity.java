// Stand-in for the MultiType-FilePicker library (not served by any registry here): picks files
// whose extension is in the "Suffix" extra (see BasePickActivity), returned under "ResultPickFILE".
package com.vincent.filepicker.activity;

public class NormalFilePickActivity extends BasePickActivity {
    public NormalFilePickActivity() {
        super(null, "ResultPickFILE");
    }

    @Override
    String[] extensions() {
        String[] suffix = getIntent().getStringArrayExtra("Suffix");
        return suffix == null ? new String[0] : suffix;
    }
}
