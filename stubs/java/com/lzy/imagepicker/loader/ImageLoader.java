// Stand-in for ImagePicker's ImageLoader (not served): how picked images are shown.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Shows the image file at path in imageView; width and height above 0 fix the decoded size.
 */
public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
