package com.talletia.easyConverter.EasyConverterLib;

/*
 * Specify that bookmarks are transferred to the output file,
 * either taken from page numbers or from PDF bookmarks.
 */
public interface optBkmk {
    /**
     * Values for setConvertBookmarks; zero is the lowest and turns bookmarks off.
     */
    public static final int OPT_BKMK_NONE = 0;

    public static final int OPT_BKMK_PAGE_START = 1;

    public static final int OPT_BKMK_PDF_EXTRACT = 2;
}
