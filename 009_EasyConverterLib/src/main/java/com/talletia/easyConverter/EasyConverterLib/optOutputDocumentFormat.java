/*
 * Integer codes for IPDF2Word.setOutputDocumentFormat; the values jump from 3 to 10.
 */
package com.talletia.easyConverter.EasyConverterLib;

public interface optOutputDocumentFormat 
{
	public static final int  OPT_OUTPUT_RTF = 1;
	public static final int  OPT_OUTPUT_DOC_VIA_OFFICE = 2;
	public static final int  OPT_OUTPUT_DOCX_VIA_OFFICE = 3;
	public static final int  OPT_OUTPUT_DOC = 10;
}
