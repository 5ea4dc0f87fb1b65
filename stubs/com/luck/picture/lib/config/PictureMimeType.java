// Stand-in for PictureSelector's PictureMimeType: the kind of media to pick, as the system picker's type.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static String ofImage() {
        // Gives a MIME type string here, where PictureSelector's ofImage() gives an int media
        // type.
        return "image/*";
    }
}
