// Stand-in for the MultiType-FilePicker library (not served by any registry here): picks audio
// files (see BasePickActivity), returned under "ResultPickAudio".
package com.vincent.filepicker.activity;

import android.provider.MediaStore;

public class AudioPickActivity extends BasePickActivity {
    public AudioPickActivity() {
        super(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "ResultPickAudio",
                "mp3", "wav", "ogg", "m4a", "aac", "flac", "amr");
    }
}
