/*
 * Four int OCR mode codes, numbered 0 to 3, that choose between text, image, or image with hidden
 * text output.
 */
package com.talletia.easyConverter.EasyConverterHTML;

public interface optOcr {
  
public static final int OPT_OCR_TEXT_IMAGE = 0;
public static final int OPT_OCR_TEXTONLY = 1;
public static final int OPT_OCR_IMAGEONLY = 2;
public static final int OPT_OCR_IMAGE_HIDDEN_TEXT = 3;
}
