/*
 * Converts between integer codes and output format constants. The codes are not contiguous: they
 * run 1 to 3 and then 10 and 11, so `fromInt` lists each one explicitly.
 */
package com.talletia.easyconverter.word;

public enum optOutputDocumentFormat {
    OPT_OUTPUT_RTF(1),
    OPT_OUTPUT_DOC_VIA_OFFICE(2),
    OPT_OUTPUT_DOCX_VIA_OFFICE(3),
    OPT_OUTPUT_DOC(10),
    OPT_OUTPUT_DOCX(11);

    private int value;

    optOutputDocumentFormat(int value) {
        this.value = value;
    }

    public int toInt() {
        return value;
    }

    public static optOutputDocumentFormat fromInt(int value) {
        switch (value) {
            case 1:
                return OPT_OUTPUT_RTF;
            case 2:
                return OPT_OUTPUT_DOC_VIA_OFFICE;
            case 3:
                return OPT_OUTPUT_DOCX_VIA_OFFICE;
            case 10:
                return OPT_OUTPUT_DOC;
            case 11:
                return OPT_OUTPUT_DOCX;
            // Gaps such as 4 to 9 and values like 0 or 12 all return OPT_OUTPUT_RTF, the constant
            // for 1.
            default:
                return OPT_OUTPUT_RTF;
        }
    }
}
