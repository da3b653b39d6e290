/*
 * Maps four OCR modes to integer codes 0 to 3 and back through toInt and fromInt.
 */
package com.talletia.easyconverter.html;

public enum optOcr {
	OPT_OCR_TEXT_IMAGE(0),
    OPT_OCR_TEXTONLY(1),
    OPT_OCR_IMAGEONLY(2),
    OPT_OCR_IMAGE_HIDDEN_TEXT(3);
	
	private int value;
	
	optOcr(final int newValue) {
        value = newValue;
    }

    public int toInt() { return value; }
	
	public static optOcr fromInt(int i) {
        switch (i) {
        case 0:
            return optOcr.OPT_OCR_TEXT_IMAGE;
        case 1:
            return optOcr.OPT_OCR_TEXTONLY;
        case 2:
            return optOcr.OPT_OCR_IMAGEONLY;
        case 3:
            return optOcr.OPT_OCR_IMAGE_HIDDEN_TEXT;
        }
        // Any other code, such as 4 or -1, decodes to OPT_OCR_TEXT_IMAGE rather than failing.
        return optOcr.OPT_OCR_TEXT_IMAGE;
    }
}
