/*
 * Integer codes that select the Word output format. PDF2Word defaults to RTF.
 */
package com.talletia.easyConverter.EasyConverterWord;

/**
 * Word output-format options.
 */
public interface optOutputDocumentFormat
{
   int
      OPT_OUTPUT_RTF =  1,
      OPT_OUTPUT_DOC = 10,
      OPT_OUTPUT_DOCX = 11;
}
