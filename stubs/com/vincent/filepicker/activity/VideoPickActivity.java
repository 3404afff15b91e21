// Stand-in for the MultiType-FilePicker library (not served by any registry here): picks videos
// (see BasePickActivity), returned under "ResultPickVideo".
package com.vincent.filepicker.activity;

import android.provider.MediaStore;

public class VideoPickActivity extends BasePickActivity {
    public VideoPickActivity() {
        super(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "ResultPickVideo",
                "mp4", "3gp", "mkv", "webm", "avi", "mov");
    }
}
