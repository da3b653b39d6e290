/*
 * Maps the two image formats to integer codes 0 and 1 and back.
 */
package com.talletia.easyconverter.html;

public enum optImageFormat {
	OPT_IMAGE_JPEG(0),
    OPT_IMAGE_PNG(1);
	
	private int value;
	
	optImageFormat(final int newValue) {
        value = newValue;
    }
	
	public int toInt() {
        return value;
    }
	
	public static optImageFormat fromInt(int i) {
        switch (i) {
        case 0:
            return optImageFormat.OPT_IMAGE_JPEG;
        case 1:
            return optImageFormat.OPT_IMAGE_PNG;
        }
        // Codes other than 0 or 1, such as 7, fall back to JPEG.
        return optImageFormat.OPT_IMAGE_JPEG;
    }
}
