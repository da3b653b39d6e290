package com.talletia.easyConverter.EasyConverterLib;

// Sets the file output format to use.
public interface optOutputDocumentFormat {
    // Output only the RTF file
    public static final int OPT_OUTPUT_RTF = 1;

    // Output the DOC file via Office
    public static final int OPT_OUTPUT_DOC_VIA_OFFICE = 2;

    // Output the DOCX file via Office
    public static final int OPT_OUTPUT_DOCX_VIA_OFFICE = 3;

    // Conversion of the document directly
    // to a DOC file.
    public static final int OPT_OUTPUT_DOC = 10;

    // Conversion of the document directly
    // to a DOCX file.
    public static final int OPT_OUTPUT_DOCX = 11;
}
