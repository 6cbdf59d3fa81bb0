// Stand-in for ImagePicker's CropImageView (not served): only its crop shapes; the cut itself is made by ImageGridActivity.
package com.lzy.imagepicker.view;

/**
 * Crop shapes. RECTANGLE keeps the centre square; CIRCLE keeps the circle inside it and leaves the
 * corners transparent.
 */
public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
