package com.talletia.easyConverter.EasyConverterWord;

/**
 * Wrapper for bookmark optioning
 */
public interface optBkmk
{
    /**
     * Passed as convertBookmarks. PDF2Word defaults to OPT_BKMK_PAGE_START.
     */
    int OPT_BKMK_NONE = 0,  // no bookmarks
        OPT_BKMK_PAGE_START = 1,
        OPT_BKMK_PDF_EXTRACT = 2;

}
