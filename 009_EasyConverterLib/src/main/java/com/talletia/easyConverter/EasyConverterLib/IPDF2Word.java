package com.talletia.easyConverter.EasyConverterLib;

import com.talletia.easyConverter.EasyConverterException;
import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.ComException;
import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

/**
 * Thin wrapper over one COM converter instance, reached through JACOB. Every call names its
 * property or method as a string, so a misspelt name fails only at runtime as a ComException. Each
 * method rethrows that as EasyConverterException carrying the COM HRESULT, which can be matched
 * against hrError.
 */
public class IPDF2Word 
{
	/**
	 * m_comPtr holds the ActiveXComponent; m_dispPtr is the dispatch taken from it, and every call
	 * below goes through it.
	 */
	ActiveXComponent m_comPtr;
	Dispatch m_dispPtr;

	public IPDF2Word() throws EasyConverterException
	{
		try {
			//create our activex object
			m_comPtr = new ActiveXComponent("EasyConverter.PDF2Word.4");
			m_dispPtr = m_comPtr.getObject();
		}
		catch (ComException cex) {
			// getHResult keeps the COM error code so callers can compare it with the hrError
			// constants.
			throw new EasyConverterException(cex.getHResult(), cex.getMessage());
		}
	}

	/**
	 * Sets the license key of the converter.
	 */
	public void setLicenseKey(String licenseKey) throws EasyConverterException
	{
		try {
			// The property name must match the component's name exactly. JACOB converts the Java
			// value to a Variant before the put.
			Dispatch.put(m_dispPtr, "LicenseKey", licenseKey);
		}
		catch (ComException cex) {
			throw new EasyConverterException(cex.getHResult(), cex.getMessage());
		}
	}

	/**
	 * Converts the chosen PDF document to a Word document.
	 * 
	 * <p><i>password</i>, <i>pageRange</i> and <i>option</i> are passed on 
	 * to the converter unchanged.
	 * 
	 * <p>This is an alternative to ConvertToWord2.
	 */
	public void ConvertToWord(String lpszInputFile, String lpszOutputFile, Object password, Object pageRange, Object option) throws EasyConverterException
	{
		try {
			// callSub discards any return value, unlike ConvertToWord2 and ConvertToWord3, which
			// use call and return the component's Variant.
			Dispatch.callSub(m_dispPtr, "ConvertToWord", lpszInputFile, lpszOutputFile,  password,  pageRange,  option);
		}
		catch (ComException cex) {
			throw new EasyConverterException(cex.getHResult(), cex.getMessage());
		}
	}

	/**
	 * Retrieve the number of pages in the PDF document.
	 * 
	 * <p>The optional password is passed on to the converter.
	 */
	public int getNumberOfPages(String lpszInputFile, Object lpszPassword) throws EasyConverterException
	{
		try {
			// The password is an Object, so it can be passed as a Variant rather than only as a
			// string.
			Variant result = Dispatch.call(m_dispPtr, "NumberOfPages", lpszInputFile, lpszPassword);
			// The page count is read as an int and returned without any range check here.
			return result.getInt();
		}
		catch (ComException cex) {
			throw new EasyConverterException(cex.getHResult(), cex.getMessage());
		}
	}

	/**
	 * Sets the JPEG quality used for images.
	 */
	public void setJpegQuality(int ptrJpegQuality) throws EasyConverterException
	{
		try {
			Dispatch.put(m_dispPtr, "JpegQuality", ptrJpegQuality);
		}
		catch (ComException cex) {
			throw new EasyConverterException(cex.getHResult(), cex.getMessage());
		}
	}

	/**
	 * Converts a PDF document to a Word document and returns the converter's result.

<p><i>password</i>, <i>pageRange</i> and <i>option</i> are passed on 
to the converter unchanged.

<p>This is an alternative to ConvertToWord.
	 */
	public Variant ConvertToWord2(String lpszInputFile, Object password, Object pageRange, Object option) throws EasyConverterException
	{
		try {
			// Unlike ConvertToWord, no output file is passed in this call. The Variant is returned as
			// is; the caller interprets the result.
			return Dispatch.call(m_dispPtr, "ConvertToWord2", lpszInputFile,  password,  pageRange,  option);
		}
		catch (ComException cex) {
			throw new EasyConverterException(cex.getHResult(), cex.getMessage());
		}
	}

	/**
	 * Like ConvertToWord2, but the input file is an untyped Object passed through unchanged.
	 * Returns the component's Variant result.
	 */
	public Variant ConvertToWord3(Object inputFile, Object password, Object pageRange, Object option) throws EasyConverterException
	{
		try {
			return Dispatch.call(m_dispPtr, "ConvertToWord3", inputFile,  password,  pageRange,  option);
		}
		catch (ComException cex) {
			throw new EasyConverterException(cex.getHResult(), cex.getMessage());
		}
	}

	/**
	 * Sets the time allowed for the entire conversion process.
	 */
	public void setFileConversionTimeout(int ptrFileConversionTimeout) throws EasyConverterException
	{
		try {
			// This is a separate property from WordConversionTimeout; this one covers the whole
			// conversion. No unit or range is enforced here.
			Dispatch.put(m_dispPtr, "FileConversionTimeout", ptrFileConversionTimeout);
		}
		catch (ComException cex) {
			throw new EasyConverterException(cex.getHResult(), cex.getMessage());
		}
	}

	/**
	 * Includes images in the output with "Wordpad" formatting.
	 */
	public void setWordpadImages(boolean ptrWordpadImages) throws EasyConverterException
	{
		try {
			Dispatch.put(m_dispPtr, "WordpadImages", ptrWordpadImages);
		}
		catch (ComException cex) {
			throw new EasyConverterException(cex.getHResult(), cex.getMessage());
		}
	}

	/**
	 * Specifies which OCR method to use.
	 */
	public void setOcrOption(int ptrOcrOption) throws EasyConverterException
	{
		try {
			// The int is passed unchecked; any validation of the option value happens in the
			// component.
			Dispatch.put(m_dispPtr, "OcrOption", ptrOcrOption);
		}
		catch (ComException cex) {
			throw new EasyConverterException(cex.getHResult(), cex.getMessage());
		}
	}

	/**
	 * Convert PDF bookmarks.
	 */
	public void setConvertBookmarks(int ptrConvertBookmarks) throws EasyConverterException
	{
		try {
			// Takes an int, not a boolean like most of the on/off settings here, so more than two
			// values may be meaningful to the component.
			Dispatch.put(m_dispPtr, "ConvertBookmarks", ptrConvertBookmarks);
		}
		catch (ComException cex) {
			throw new EasyConverterException(cex.getHResult(), cex.getMessage());
		}
	}

	/**
	 * Connect split words that are hyphenated.
	 */
	public void setConnectHyphens(boolean ptrConnectHyphens) throws EasyConverterException
	{
		try {
			Dispatch.put(m_dispPtr, "ConnectHyphens", ptrConnectHyphens);
		}
		catch (ComException cex) {
			throw new EasyConverterException(cex.getHResult(), cex.getMessage());
		}
	}

	/**
	 * Remove hidden text.
	 */
	public void setRemoveHiddenText(boolean ptrRemoveHiddenText) throws EasyConverterException
	{
		try {
			Dispatch.put(m_dispPtr, "RemoveHiddenText", ptrRemoveHiddenText);
		}
		catch (ComException cex) {
			throw new EasyConverterException(cex.getHResult(), cex.getMessage());
		}
	}

	/**
	 * Specifies which conversion method(s) to use.
	 */
	public void setConversionMethod(int ptrConversionMethod) throws EasyConverterException
	{
		try {
			// Unchecked int; the javadoc allows more than one method, so the value may combine
			// options.
			Dispatch.put(m_dispPtr, "ConversionMethod", ptrConversionMethod);
		}
		catch (ComException cex) {
			throw new EasyConverterException(cex.getHResult(), cex.getMessage());
		}
	}

	/**
	 * Merges lines based on paragraph formatting.
	 */
	public void setMergeParagraphs(boolean ptrMergeParagraphs) throws EasyConverterException
	{
		try {
			Dispatch.put(m_dispPtr, "MergeParagraphs", ptrMergeParagraphs);
		}
		catch (ComException cex) {
			throw new EasyConverterException(cex.getHResult(), cex.getMessage());
		}
	}

	/**
	 * Merges lines of text.
	 */
	public void setMergeText(boolean ptrMergeText) throws EasyConverterException
	{
		try {
			Dispatch.put(m_dispPtr, "MergeText", ptrMergeText);
		}
		catch (ComException cex) {
			throw new EasyConverterException(cex.getHResult(), cex.getMessage());
		}
	}

	/**
	 * Extracts text from the PDF file.
	 */
	public void setExtractText(boolean ptrExtractText) throws EasyConverterException
	{
		try {
			Dispatch.put(m_dispPtr, "ExtractText", ptrExtractText);
		}
		catch (ComException cex) {
			throw new EasyConverterException(cex.getHResult(), cex.getMessage());
		}
	}

	/**
	 * Extracts images from the PDF file.
	 */
	public void setExtractImages(boolean ptrExtractImages) throws EasyConverterException
	{
		try {
			Dispatch.put(m_dispPtr, "ExtractImages", ptrExtractImages);
		}
		catch (ComException cex) {
			throw new EasyConverterException(cex.getHResult(), cex.getMessage());
		}
	}

	/**
	 * Extracts links from the PDF file.
	 */
	public void setExtractHyperlinks(boolean ptrExtractHyperlinks) throws EasyConverterException
	{
		try {
			Dispatch.put(m_dispPtr, "ExtractHyperlinks", ptrExtractHyperlinks);
		}
		catch (ComException cex) {
			throw new EasyConverterException(cex.getHResult(), cex.getMessage());
		}
	}

	/**
	 * Specifies the document type setting of the conversion.
	 */
	public void setDocumentType(int ptrDocumentType) throws EasyConverterException
	{
		try {
			Dispatch.put(m_dispPtr, "DocumentType", ptrDocumentType);
		}
		catch (ComException cex) {
			throw new EasyConverterException(cex.getHResult(), cex.getMessage());
		}
	}

	/**
	 * Detect headers.
	 */
	public void setDetectHeader(boolean ptrDetectHeader) throws EasyConverterException
	{
		try {
			Dispatch.put(m_dispPtr, "DetectHeader", ptrDetectHeader);
		}
		catch (ComException cex) {
			throw new EasyConverterException(cex.getHResult(), cex.getMessage());
		}
	}

	/**
	 * Adjust spacing.
	 */
	public void setAdjustSpacing(boolean ptrAdjustSpacing) throws EasyConverterException
	{
		try {
			Dispatch.put(m_dispPtr, "AdjustSpacing", ptrAdjustSpacing);
		}
		catch (ComException cex) {
			throw new EasyConverterException(cex.getHResult(), cex.getMessage());
		}
	}

	/**
	 * Allow converter to shrink fonts.
	 */
	public void setShrinkFonts(boolean ptrShrinkFonts) throws EasyConverterException
	{
		try {
			Dispatch.put(m_dispPtr, "ShrinkFonts", ptrShrinkFonts);
		}
		catch (ComException cex) {
			throw new EasyConverterException(cex.getHResult(), cex.getMessage());
		}
	}

	/**
	 * Attempt to adjust the font names from the PDF file to Word font names.
	 */
	public void setAdjustFontNames(boolean ptrAdjustFontNames) throws EasyConverterException
	{
		try {
			Dispatch.put(m_dispPtr, "AdjustFontNames", ptrAdjustFontNames);
		}
		catch (ComException cex) {
			throw new EasyConverterException(cex.getHResult(), cex.getMessage());
		}
	}

	/**
	 * Sets the time allowed for the Word conversion.
	 */
	public void setWordConversionTimeout(int ptrWordConversionTimeout) throws EasyConverterException
	{
		try {
			// Covers only the Word step, unlike FileConversionTimeout. The value is not checked
			// here.
			Dispatch.put(m_dispPtr, "WordConversionTimeout", ptrWordConversionTimeout);
		}
		catch (ComException cex) {
			throw new EasyConverterException(cex.getHResult(), cex.getMessage());
		}
	}

	/**
	 * Sets the format in which output is saved, see optOutputDocumentFormat.
	 */
	public void setOutputDocumentFormat(int ptrOutputDocumentFormat) throws EasyConverterException
	{
		try {
			// Expected values are the optOutputDocumentFormat constants; nothing here rejects
			// others.
			Dispatch.put(m_dispPtr, "OutputDocumentFormat", ptrOutputDocumentFormat);
		}
		catch (ComException cex) {
			throw new EasyConverterException(cex.getHResult(), cex.getMessage());
		}
	}

	/**
	 * Detect headers and footers.
	 */
	public void setDetectHeadersFooters(boolean ptrDetectHeadersFooters) throws EasyConverterException
	{
		try {
			Dispatch.put(m_dispPtr, "DetectHeadersFooters", ptrDetectHeadersFooters);
		}
		catch (ComException cex) {
			throw new EasyConverterException(cex.getHResult(), cex.getMessage());
		}
	}

	/**
	 * Process financial tables.
	 */
	public void setProcessFinancialTables(boolean ptrProcessFinancialTables) throws EasyConverterException
	{
		try {
			Dispatch.put(m_dispPtr, "ProcessFinancialTables", ptrProcessFinancialTables);
		}
		catch (ComException cex) {
			throw new EasyConverterException(cex.getHResult(), cex.getMessage());
		}
	}

	/**
	 * Attempt to match the line breaks of the PDF file.
	 */
	public void setMatchPDFLineBreaks(boolean ptrMatchPDFLineBreaks) throws EasyConverterException
	{
		try {
			Dispatch.put(m_dispPtr, "MatchPDFLineBreaks", ptrMatchPDFLineBreaks);
		}
		catch (ComException cex) {
			throw new EasyConverterException(cex.getHResult(), cex.getMessage());
		}
	}

	/**
	 * Allow converter to shrink character spacing to prevent wrapping of text at ends of lines.
	 */
	public void setShrinkCharacterSpacingToPreventWrap(boolean ptrShrinkCharacterSpacingToPreventWrap) throws EasyConverterException
	{
		try {
			Dispatch.put(m_dispPtr, "ShrinkCharacterSpacingToPreventWrap", ptrShrinkCharacterSpacingToPreventWrap);
		}
		catch (ComException cex) {
			throw new EasyConverterException(cex.getHResult(), cex.getMessage());
		}
	}

	/**
	 * Allow the program to extract tables with visible grid lines.
	 */
	public void setExtractTablesWithGrid(boolean ptrExtractTablesWithGrid) throws EasyConverterException
	{
		try {
			Dispatch.put(m_dispPtr, "ExtractTablesWithGrid", ptrExtractTablesWithGrid);
		}
		catch (ComException cex) {
			throw new EasyConverterException(cex.getHResult(), cex.getMessage());
		}
	}

	/**
	 * Allow the program to extract tables when grid lines are not visible.
	 */
	public void setExtractTablesWithoutGrid(boolean ptrExtractTablesWithoutGrid) throws EasyConverterException
	{
		try {
			Dispatch.put(m_dispPtr, "ExtractTablesWithoutGrid", ptrExtractTablesWithoutGrid);
		}
		catch (ComException cex) {
			throw new EasyConverterException(cex.getHResult(), cex.getMessage());
		}
	}

}
