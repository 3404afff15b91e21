// Stand-in for the MultiType-FilePicker library (not served by any registry here): picks images
// (see BasePickActivity), returned under "ResultPickImage".
package com.vincent.filepicker.activity;

import android.provider.MediaStore;

public class ImagePickActivity extends BasePickActivity {
    public ImagePickActivity() {
        super(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "ResultPickImage",
                "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic");
    }
}
