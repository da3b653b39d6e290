/*
 * Converts between the integers 1 to 3 and document type constants, using `toInt` and `fromInt`.
 */
package com.talletia.easyconverter.word;

public enum optDocumentType {
    DOCTYPE_SINGLE_COLUMN(1),
    DOCTYPE_MULTI_COLUMN(2),
    DOCTYPE_PLEADING(3);

    private int value;

    optDocumentType(int value) {
        this.value = value;
    }

    public int toInt() {
        return value;
    }

    public static optDocumentType fromInt(int value) {
        switch (value) {
            case 1:
                return DOCTYPE_SINGLE_COLUMN;
            case 2:
                return DOCTYPE_MULTI_COLUMN;
            case 3:
                return DOCTYPE_PLEADING;
            // There is no constant for 0, so `fromInt(0)` returns DOCTYPE_SINGLE_COLUMN, as does
            // any value outside 1 to 3.
            default:
                return DOCTYPE_SINGLE_COLUMN;
        }
    }
}
