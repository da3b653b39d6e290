/*
 * Integer codes 0 to 2 for setOcrOption: text and image, text only, or image only.
 */
package com.talletia.easyConverter.EasyConverterLib;

/*
 *  OCR options passed to setOcrOption.
 */
public interface optOcr {
    public static final int OPT_OCR_TEXT_IMAGE = 0;
    public static final int OPT_OCR_TEXTONLY = 1;
    public static final int OPT_OCR_IMAGEONLY = 2;
}
