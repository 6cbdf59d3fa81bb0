// Stand-in for ImagePicker's ImageItem (not served): one picked image.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * A picked image; path is its absolute file path.
 */
public class ImageItem implements Serializable {

    public String path;

    public ImageItem(String path) {
        this.path = path;
    }
}
