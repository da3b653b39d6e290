/*
 * Converts between the integers 0, 1 and 2 and three constants in both directions. `toInt` returns
 * the stored value and `fromInt` reverses it. Any other integer becomes OPT_BKMK_NONE, so
 * `fromInt(5)` equals `fromInt(0)`.
 */
package com.talletia.easyconverter.word;

public enum optBkmk {
    OPT_BKMK_NONE(0),
    OPT_BKMK_PAGE_START(1),
    OPT_BKMK_PDF_EXTRACT(2);

    private int value;

    optBkmk(int value) {
        this.value = value;
    }

    public int toInt() {
        return value;
    }

    public static optBkmk fromInt(int value) {
        switch (value) {
            case 0:
                return OPT_BKMK_NONE;
            case 1:
                return OPT_BKMK_PAGE_START;
            case 2:
                return OPT_BKMK_PDF_EXTRACT;
            default:
                return OPT_BKMK_NONE;
        }
    }
}
