// Stand-in for ImagePicker (not served): the picker's settings, read by ImageGridActivity, and a Glide image loader.
package com.lzy.imagepicker;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;

/**
 * Settings of the next pick. ImageGridActivity answers with RESULT_CODE_ITEMS and an
 * ArrayList&lt;ImageItem&gt; under EXTRA_RESULT_ITEMS.
 */
public class ImagePicker {

    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private static ImagePicker instance;

    private boolean multiMode = true;
    private boolean crop = true;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    private final ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
            RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(activity).load(new File(path));
            if (width > 0 && height > 0) {
                request = request.override(width, height);
            }
            request.into(imageView);
        }
    };

    public static ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    /** Several images with a done button, or one image picked by a tap. */
    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    /** In single mode, whether the picked image is cut to the centre square in the set style. */
    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public boolean isCrop() {
        return crop;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public CropImageView.Style getStyle() {
        return style;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
