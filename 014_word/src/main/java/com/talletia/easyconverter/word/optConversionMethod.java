/*
 * Converts between the integers 0 to 3 and conversion method constants. `toInt` gives each
 * constant's value and `fromInt` returns the matching constant.
 */
package com.talletia.easyconverter.word;

public enum optConversionMethod {
    CNV_METHOD_DEFAULT(0),
    CNV_METHOD_USE_SPACES_AND_TABS(1),
    CNV_METHOD_USE_TEXTBOXES(2),
    CNV_METHOD_TEXT_FLOW(3);

    private int value;

    optConversionMethod(int value) {
        this.value = value;
    }

    public int toInt() {
        return value;
    }

    public static optConversionMethod fromInt(int value) {
        switch (value) {
            case 0:
                return CNV_METHOD_DEFAULT;
            case 1:
                return CNV_METHOD_USE_SPACES_AND_TABS;
            case 2:
                return CNV_METHOD_USE_TEXTBOXES;
            case 3:
                return CNV_METHOD_TEXT_FLOW;
            // Out-of-range input such as -1 or 4 falls back to CNV_METHOD_DEFAULT, the same
            // constant returned for 0, so the caller cannot detect the bad value.
            default:
                return CNV_METHOD_DEFAULT;
        }
    }
}
