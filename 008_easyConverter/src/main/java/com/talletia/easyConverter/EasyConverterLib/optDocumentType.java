package com.talletia.easyConverter.EasyConverterLib;

//
// Determines the document layout.
//
public interface optDocumentType {
    /**
     * Values start at one. setDocumentType forwards them without checking.
     */
    public static final int  DOCTYPE_SINGLE_COLUMN = 1;       // Single-column document

    public static final int DOCTYPE_MULTI_COLUMN = 2;        // Multi-column document

    public static final int DOCTYPE_PLEADING = 3;            // Legal pleadings
}
