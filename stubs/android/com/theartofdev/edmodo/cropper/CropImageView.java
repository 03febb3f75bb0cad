// Stand-in for the Android Image Cropper library (com.theartofdev.edmodo.cropper), which no registry serves:
// only the guideline setting the app names.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum Guidelines { ON }
}
