package com.talletia.easyconverter.word;

/**
 * PDF2Word is the main class of BCL easyConverter SDK for Java.
 */
public final class PDF2Word implements AutoCloseable
{
	/**
	 * m_ipc is created lazily by getIPC. After dispose, the next call starts a fresh converter,
	 * and settings sent earlier are not resent.
	 */
	IPC m_ipc;
	/**
	 * This event is raised to monitor the progress of the conversion and to
	 * allow the caller to cancel the conversion. See {@link
	 * IPDF2WordMonitorEvents#OnPageStartEventHandler} for this event.
	 *
	 * @see IPDF2WordMonitorEvents#OnPageStartEventHandler
	 */
	public IPDF2WordMonitorEvents events; // NOPMD

	/*
	 * Start the converter through the loader instead of launching it directly.
	 */
	public boolean useLoader;
	/*
	 * User name passed to the loader.
	 */
	public String userName;
	/*
	 * Password passed to the loader.
	 */
	public String password;
	/*
	 * Directory containing beconv.exe. For example:
	 *
	 * "c:\\Program Files\\BCL Technologies\\easyConverter SDK 5\\Rtf\\"
	 *
	 * The directory must end with a backslash. If null, the path above is
	 * used.
	 */
	public String bclPath;

	/** Default constructor. */
	public PDF2Word()
	{
		// id is sent as the object id in every call header.
		id = 0;
		m_ipc = null;
		// Set these fields before the first call: they are read only when getIPC creates the
		// connection.
		useLoader = false;
		userName = null;
		password = null;
		bclPath = null;
	}

	/** Frees the internal processes. */
	public void dispose()
	{
		// Calling dispose twice is harmless, because the second call finds m_ipc null.
		if (null != m_ipc) {
			m_ipc.close();
			m_ipc = null;
		}
	}

	/** Frees the internal processes. */
	public void close()
	{
		dispose();
	}

	/**
	 * Sets the license key to be used to verify the licensee.
	 * <p>
	 * Sample - activating easyConverter SDK inside a program:
	 * 
	 * <pre class="prettyprint">
	 * PDF2Word.setLicenseKey("key obtained from BCL Technologies");
	 * 
	 * // *** the rest of your application follows ... ***
	 * 
	 * </pre>
	 * 
	 * <b>Remark</b>: The method must be called before any other methods to
	 * verify your license.
	 * <p>
	 *
	 * @param licenseKey License Key obtained from BCL Technologies.
	 *            <br>
	 */
	public void setLicenseKey(String licenseKey) throws PDF2WordException
	{
		IPC ipc = getIPC();
		// Each setter sends a fixed property number that must match the converter's numbering. The
		// numbers used here are not contiguous.
		ipc.SetProperty(id, 1);
		ipc.Send(licenseKey);
		ipc.ExecuteRemote();
	}

	/**
	 * Converts a page range of a PDF file to a Word file.
	 *
	 * @param inputFile File to convert, valid input is a valid PDF file. <br>
	 * @param outputFile The fully qualified name of the output file. <br>
	 * @param tempDir Temporary directory to store temporary files. <br>
	 * @param firstPage Starting page of conversion. <br>
	 * @param lastPage Ending page of conversion. -1 represent the last page.
	 *            <br>
	 */
	public void ConvertToWord(String inputFile, String outputFile,
			String tempDir, int firstPage, int lastPage)
			throws PDF2WordException
	{
		final IPC ipc = getIPC();
		// The handler is copied on every call, so a handler assigned later is used by the next
		// conversion.
		ipc.events = events;
		// The converter reads arguments in exactly this order: input, output, temp directory,
		// first page, last page.
		ipc.CallMethod(id, 2);
		ipc.Send(inputFile);
		ipc.Send(outputFile);
		ipc.Send(tempDir);
		ipc.Send(firstPage);
		ipc.Send(lastPage);
		ipc.ExecuteRemote();
	}

	/**
	 * This method returns number of pages for an input PDF document.
	 *
	 * @param inFile <br>
	 * @param password <br>
	 * @return <br>
	 */
	public int getNumberOfPages(String inFile, String password)
			throws PDF2WordException
	{
		IPC ipc = getIPC();
		ipc.GetProperty(id, 3);
		ipc.Send(inFile);
		ipc.Send(password);
		ipc.ExecuteRemote();
		// The page count follows the zero error code in the reply.
		return ipc.ReceiveInt();
	}

	/**
	 * Specifies the quality of the jpeg pictures in the output. <br>
	 *
	 * @param jpegQuality The jpeg quality, <br>
	 */
	public void setJpegQuality(int jpegQuality) throws PDF2WordException
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 4);
		ipc.Send(jpegQuality);
		ipc.ExecuteRemote();
	}

	/**
	 * Converts a page range of a PDF file to a document returned in memory.
	 *
	 * @param inputFile File to convert, valid input is a valid PDF file. <br>
	 * @param pass Optional password for password protected PDF documents.
	 *            <br>
	 * @param firstPage Starting page of conversion. <br>
	 * @param lastPage Ending page of conversion. -1 represent the last page.
	 *            <br>
	 */
	public byte[] ConvertToWord2(String inputFile, String pass, int firstPage,
			int lastPage) throws PDF2WordException
	{
		IPC ipc = getIPC();
		ipc.events = events;
		ipc.CallMethod(id, 5);
		ipc.Send(inputFile);
		ipc.Send(pass);
		ipc.Send(firstPage);
		ipc.Send(lastPage);
		ipc.ExecuteRemote();
		// The converted document is returned as a byte-count-prefixed block.
		return ipc.ReceiveBinary();
	}

	/**
	 * Does the same as ConvertToWord2, except input is not a file but an array
	 * of bytes. The result is returned in an array of bytes.
	 *
	 * @param fileContent Input PDF file content <br>
	 * @param pass Optional password for password protected PDF documents.
	 *            <br>
	 * @param firstPage Starting page of conversion. <br>
	 * @param lastPage Ending page of conversion. -1 represent the last page.
	 *            <br>
	 */
	public byte[] ConvertToWord3(byte[] fileContent, String pass,
			int firstPage, int lastPage) throws PDF2WordException
	{
		IPC ipc = getIPC();
		ipc.events = events;
		ipc.CallMethod(id, 6);
		// The input array is queued by reference, so it must not change until this call returns.
		ipc.Send(fileContent);
		ipc.Send(pass);
		ipc.Send(firstPage);
		ipc.Send(lastPage);
		ipc.ExecuteRemote();
		return ipc.ReceiveBinary();
	}

	/**
	 * Sets a time limit in seconds on the amount of time a conversion should
	 * run for. <br>
	 *
	 * @param seconds timeout in seconds <br>
	 */
	public void setFileConversionTimeout(int seconds)
			throws PDF2WordException
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 7);
		ipc.Send(seconds);
		ipc.ExecuteRemote();
	}

	/**
	 * Sets whether to skip WordPad-incompatible images during conversion. <br>
	 *
	 * @param skipWordPadImages true to skip wordpad-incompatible images, false
	 *            otherwise. <br>
	 */
	public void setWordpadImages(boolean skipWordPadImages)
			throws PDF2WordException
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 8);
		ipc.Send(skipWordPadImages);
		ipc.ExecuteRemote();
	}

	/**
	 * Specifies whether to perform an OCR operation on the PDF file during the
	 * conversion. <br>
	 *
	 * @param ocr Option to set the OCR option for the current document. <br>
	 */
	public void setOcrOption(optOcr ocr) throws PDF2WordException
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 9);
		// Enums travel as their toInt value.
		ipc.Send(ocr.toInt());
		ipc.ExecuteRemote();
	}

	/**
	 * Determines if PDF bookmarks should be exported to Word. <br>
	 *
	 * @param option Bookmark conversion method. <br>
	 */
	public void setConvertBookmarks(optBkmk option)
			throws PDF2WordException
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 10);
		ipc.Send(option.toInt());
		ipc.ExecuteRemote();
	}

	/**
	 * Sets whether hyphens at line breaks are connected. <br>
	 *
	 * @param connect true to connect hyphens, false otherwise. <br>
	 */
	public void setConnectHyphens(boolean connect)
			throws PDF2WordException
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 11);
		ipc.Send(connect);
		ipc.ExecuteRemote();
	}

	/**
	 * Tells the converter whether to ignore hidden text in the PDF file.
	 *
	 * @param removeHiddenText true to remove text that is normally not visible,
	 *            false to include hidden text. <br>
	 */
	public void setRemoveHiddenText(boolean removeHiddenText)
			throws PDF2WordException
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 13);
		ipc.Send(removeHiddenText);
		ipc.ExecuteRemote();
	}

	/**
	 * Specifies which mode to use while converting a PDF file. <br>
	 *
	 * @param conversionMethod Conversion method to use. <br>
	 */
	public void setConversionMethod(optConversionMethod conversionMethod)
			throws PDF2WordException
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 14);
		ipc.Send(conversionMethod.toInt());
		ipc.ExecuteRemote();
	}

	/**
	 * Sets whether consecutive lines are combined into paragraphs. <br>
	 *
	 * @param v true to flow lines into paragraphs, false otherwise. <br>
	 */
	public void setMergeParagraphs(boolean v) throws PDF2WordException
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 15);
		ipc.Send(v);
		ipc.ExecuteRemote();
	}

	/**
	 * Sets whether text elements are combined together in the output. <br>
	 *
	 * @param mergeText true to merge text elements into lines, false otherwise. <br>
	 */
	public void setMergeText(boolean mergeText) throws PDF2WordException
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 16);
		ipc.Send(mergeText);
		ipc.ExecuteRemote();
	}

	/**
	 * Sets whether text is extracted into the output document. <br>
	 *
	 * @param v true to extract text, false to skip text output. <br>
	 */
	public void setExtractText(boolean v)
			throws PDF2WordException
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 17);
		ipc.Send(v);
		ipc.ExecuteRemote();
	}

	/**
	 * Sets whether images are extracted into the output document. <br>
	 *
	 * @param v true to extract images, false to skip image output. <br>
	 */
	public void setExtractImages(boolean v)
			throws PDF2WordException
	{
		final IPC ipc = getIPC();
		ipc.SetProperty(id, 18);
		ipc.Send(v);
		ipc.ExecuteRemote();
	}

	/**
	 * Sets whether hyperlinks are extracted into the output document. <br>
	 *
	 * @param v true to extract hyperlinks, false to skip hyperlink output. <br>
	 */
	public void setExtractHyperlinks(boolean v)
			throws PDF2WordException
	{
		final IPC ipc = getIPC();
		ipc.SetProperty(id, 19);
		ipc.Send(v);
		ipc.ExecuteRemote();
	}

	/**
	 * Sets the document type used for the conversion. <br>
	 *
	 * @param documentType PDF document type. <br>
	 */
	public void setDocumentType(optDocumentType documentType)
			throws PDF2WordException
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 20);
		ipc.Send(documentType.toInt());
		ipc.ExecuteRemote();
	}

	/**
	 * Sets whether a header is detected in the output. <br>
	 *
	 * @param opt true to detect header, false otherwise. <br>
	 */
	public void setDetectHeader(boolean opt)
			throws PDF2WordException
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 21);
		ipc.Send(opt);
		ipc.ExecuteRemote();
	}

	/**
	 * Sets whether spacing between words is adjusted. <br>
	 *
	 * @param v true for adjusting spacing, false for no-op <br>
	 */
	public void setAdjustSpacing(boolean v)
			throws PDF2WordException
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 22);
		ipc.Send(v);
		ipc.ExecuteRemote();
	}

	/**
	 * Sets whether font sizes are shrunk so text fits. <br>
	 *
	 * @param v true for shrinking the font size, false for no-op <br>
	 */
	public void setShrinkFonts(boolean v)
			throws PDF2WordException
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 23);
		ipc.Send(v);
		ipc.ExecuteRemote();
	}

	/**
	 * Sets whether font names are adjusted during the conversion. <br>
	 *
	 * @param option true to enable font name adjustment, false otherwise. <br>
	 */
	public void setAdjustFontNames(boolean option)
			throws PDF2WordException
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 24);
		ipc.Send(option);
		ipc.ExecuteRemote();
	}

	/**
	 * This property defines how long a word conversion can take, in seconds. <br>
	 *
	 * @param seconds the number of seconds before the conversion times out. <br>
	 */
	public void setWordConversionTimeout(int seconds)
			throws PDF2WordException
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 26);
		ipc.Send(seconds);
		ipc.ExecuteRemote();
	}

	/**
	 * Specifies the output document format. <br>
	 *
	 * @param outputDocumentFormat the output document format to use. <br>
	 */
	public void setOutputDocumentFormat(optOutputDocumentFormat outputDocumentFormat)
			throws PDF2WordException
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 28);
		ipc.Send(outputDocumentFormat.toInt());
		ipc.ExecuteRemote();
	}

	/**
	 * Sets the header and footer detection option. <br>
	 *
	 * @param detectHeadersFooters the header and footer option value. <br>
	 */
	public void setDetectHeadersFooters(boolean detectHeadersFooters)
			throws PDF2WordException
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 29);
		ipc.Send(detectHeadersFooters);
		ipc.ExecuteRemote();
	}

	/**
	 * Specifies whether to process financial tables. <br>
	 *
	 * @param processFinancialTables true to process financial tables, false
	 *            otherwise <br>
	 */
	public void setProcessFinancialTables(boolean processFinancialTables)
			throws PDF2WordException
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 30);
		ipc.Send(processFinancialTables);
		ipc.ExecuteRemote();
	}

	/**
	 * Sets whether line breaks of the PDF are matched in the output. <br>
	 *
	 * @param matchLineBreaks true to match PDF line break, false otherwise.
	 *            <br>
	 */
	public void setMatchPDFLineBreaks(boolean matchLineBreaks)
			throws PDF2WordException
	{
		final IPC ipc = getIPC();
		ipc.SetProperty(id, 31);
		ipc.Send(matchLineBreaks);
		ipc.ExecuteRemote();
	}

	/**
	 * Sets whether character spacing is shrunk to prevent wrapping. <br>
	 *
	 * @param v true for shrinking the character spacing, false for no-op <br>
	 */
	public void setShrinkCharacterSpacingToPreventWrap(boolean v)
			throws PDF2WordException
	{
		final IPC ipc = getIPC();
		ipc.SetProperty(id, 32);
		ipc.Send(v);
		ipc.ExecuteRemote();
	}

	/**
	 * Extract tables that have some border. <br>
	 *
	 * @param v true to extract tables with grid, false otherwise. <br>
	 */
	public void setExtractTablesWithGrid(boolean v)
			throws PDF2WordException
	{
		final IPC ipc = getIPC();
		ipc.SetProperty(id, 33);
		ipc.Send(v);
		ipc.ExecuteRemote();
	}

	/**
	 * Extract tables that don't have any border. <br>
	 *
	 * @param v true to extract tables without grid, false otherwise. <br>
	 */
	public void setExtractTablesWithoutGrid(boolean v)
			throws PDF2WordException
	{
		final IPC ipc = getIPC();
		ipc.SetProperty(id, 34);
		ipc.Send(v);
		ipc.ExecuteRemote();
	}

	/**
	 * Set advanced options.
	 *
	 * @param optionName option path <br>
	 * @param optionValue path value <br>
	 */
	public void SetAdvancedOption(String optionName, String optionValue)
			throws PDF2WordException
	{
		IPC ipc = getIPC();
		// Unlike the other setters, this uses CallMethod, so the converter treats it as method 35.
		ipc.CallMethod(id, 35);
		ipc.Send(optionName);
		ipc.Send(optionValue);
		ipc.ExecuteRemote();
	}

	/**
	 * Sets whether the conversion runs sandboxed. <br>
	 *
	 * @param sandbox true to run sandboxed, false otherwise. <br>
	 */
	public void setSandboxed(boolean sandbox)
			throws PDF2WordException
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 36);
		ipc.Send(sandbox);
		ipc.ExecuteRemote();
	}

	/**
	 * Sets whether font adjustment is skipped. <br>
	 *
	 * @param v true to not adjust fonts, false otherwise. <br>
	 */
	public void setDoNotAdjustFonts(boolean v)
			throws PDF2WordException
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 37);
		ipc.Send(v);
		ipc.ExecuteRemote();
	}

	/**
	 * Detects whether the PDF file has text present. <br>
	 *
	 * @param inFile Path and name of the PDF file to process. <br>
	 * @param password Optional password to open the PDF file. <br>
	 * @return true if text is present in the PDF file. <br>
	 */
	public boolean IsTextPresent(String inFile, String password)
			throws PDF2WordException
	{
		IPC ipc = getIPC();
		ipc.CallMethod(id, 38);
		ipc.Send(inFile);
		ipc.Send(password);
		ipc.ExecuteRemote();
		// The result is read as one byte, and any nonzero value means true.
		return ipc.ReceiveBool();
	}

	/**
	 * Specifies the resolution of the images in the output. <br>
	 *
	 * @param resolution image resolution value <br>
	 */
	public void setImageResolution(int resolution)
			throws PDF2WordException
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 39);
		ipc.Send(resolution);
		ipc.ExecuteRemote();
	}

	/**
	 * Returns the warnings raised during the last conversion. <br>
	 *
	 * @return The warnings bit flag fields, see {@link cnvWarnings}. <br>
	 */
	public int getLastWarnings() throws PDF2WordException
	{
		IPC ipc = getIPC();
		ipc.GetProperty(id, 40);
		ipc.ExecuteRemote();
		// The result is a bit set of cnvWarnings flags. For example, 3 means minuscule text and
		// JBIG2 images were skipped.
		return ipc.ReceiveInt();
	}
	int id; // NOPMD

	/**
	 * If the IPC constructor throws, m_ipc stays null and the next call tries to connect again.
	 */
	IPC getIPC()
	{
		if (null == m_ipc) {
			m_ipc = new IPC(bclPath, useLoader, userName, password);
		}
		return m_ipc;
	}

}
