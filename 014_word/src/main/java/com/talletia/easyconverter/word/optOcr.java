/*
 * Converts between 0, 1 and 2 and three constants. `toInt` returns the stored integer and
 * `fromInt` returns the constant for it.
 */
package com.talletia.easyconverter.word;

public enum optOcr {
    OPT_OCR_TEXT_IMAGE(0),
    OPT_OCR_TEXTONLY(1),
    OPT_OCR_IMAGEONLY(2);

    private int value;

    optOcr(int value) {
        this.value = value;
    }

    public int toInt() {
        return value;
    }

    public static optOcr fromInt(int value) {
        switch (value) {
            case 0:
                return OPT_OCR_TEXT_IMAGE;
            case 1:
                return OPT_OCR_TEXTONLY;
            case 2:
                return OPT_OCR_IMAGEONLY;
            // Any other integer, such as -1 or 3, returns OPT_OCR_TEXT_IMAGE, the constant for 0.
            default:
                return OPT_OCR_TEXT_IMAGE;
        }
    }
}
