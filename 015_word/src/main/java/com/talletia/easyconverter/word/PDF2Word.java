package com.talletia.easyconverter.word;

/**
 * Thin client that forwards every call over one shared IPC connection. Each call stages a member
 * number and its arguments, runs it remotely, then reads back any result.
 */
public final class PDF2Word
{
	public IPDF2WordMonitorEvents events;
	/**
	 * getIPC reads these three only when it first creates the connection. Changing them afterwards
	 * has no effect until dispose drops that connection.
	 */
	public boolean useLoader		= false;
	public String  userName		 	= null;	
	public String  password 		= null;
	
	IPC m_ipc;
	/**
	 * Sent as the target with every call; nothing in this class changes it from 0.
	 */
	int id								= 0;

	public PDF2Word() 
	{
		m_ipc = null;
	}

	/**
	 * A second call does nothing. The next member call after dispose opens a new connection with
	 * the current loader settings.
	 */
	public void dispose() 
	{
		if (m_ipc != null)
		{
			m_ipc.close();
			m_ipc = null;
		}
	}
	///<summary>Specifies an activation key for PDF to Word.</summary>
	public void setLicenseKey(String value) throws PDF2WordException 
	{
		// Every member follows the same order: select the member, send its arguments, call
		// ExecuteRemote, then receive. Reordering these steps misaligns what the remote side
		// reads.
		IPC ipc = getIPC();
		ipc.SetProperty(id, 1);
		ipc.Send(value);
		ipc.ExecuteRemote();
	}
	///<summary>Converts input PDF file into a Word file.</summary>
	///<param name="input">The path to the input PDF file.</param>
	///<param name="output">The path to the generated Word file.</param>
	///<param name="pdfPassword">The PDF password if any.</param>
	///<param name="firstPage">First page to convert or 0 for the first page.</param>
	///<param name="lastPage">Last page to convert or 0 for the last page.</param>
	public void ConvertToWord(String input, String output, String pdfPassword, int firstPage, int lastPage) throws PDF2WordException 
	{
		IPC ipc = getIPC();
		// The remote side reads arguments by position, so they must go in this exact order: input,
		// output, pdfPassword, firstPage, lastPage.
		ipc.CallMethod(id, 2);
		ipc.Send(input);
		ipc.Send(output);
		ipc.Send(pdfPassword);
		ipc.Send(firstPage);
		ipc.Send(lastPage);
		ipc.ExecuteRemote();
	}
	///<summary>Gets the number of pages in the PDF file.</summary>
	///<param name="input">The path to the input PDF file.</param>
	///<param name="pdfPassword">The PDF password if any.</param>
	///<returns>The number of pages in the PDF file.</returns>
	public int getNumberOfPages(String input, String pdfPassword) throws PDF2WordException 
	{
		IPC ipc = getIPC();
		// Arguments are sent even for a property read, and the count can only be received after
		// ExecuteRemote returns.
		ipc.GetProperty(id, 3);
		ipc.Send(input);
		ipc.Send(pdfPassword);
		ipc.ExecuteRemote();
		return ipc.ReceiveInt();
	}
	///<summary>Specifies the compression level for generated Word documents.</summary>
	public void setJpegQuality(int value) throws PDF2WordException 
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 4);
		ipc.Send(value);
		ipc.ExecuteRemote();
	}
	///<summary>Converts input PDF file into a Word document, and outputs it as a byte array.</summary>
	///<param name="input">The path to the input PDF file.</param>
	///<param name="pdfPassword">The PDF password if any.</param>
	///<param name="firstPage">First page to convert or 0 for the first page.</param>
	///<param name="lastPage">Last page to convert or 0 for the last page.</param>
	///<returns>The generated Word document.</returns>
	public byte[] ConvertToWord2(String input, String pdfPassword, int firstPage, int lastPage) throws PDF2WordException 
	{
		IPC ipc = getIPC();
		// Same argument order as ConvertToWord without the output path. The document comes back as
		// bytes instead of being written to a file.
		ipc.CallMethod(id, 5);
		ipc.Send(input);
		ipc.Send(pdfPassword);
		ipc.Send(firstPage);
		ipc.Send(lastPage);
		ipc.ExecuteRemote();
		return ipc.ReceiveBinary();
	}
	///<summary>Converts input PDF file into a Word file, and outputs it as a byte array.</summary>
	///<param name="input">The input PDF file.</param>
	///<param name="pdfPassword">The PDF password if any.</param>
	///<param name="firstPage">First page to convert or 0 for the first page.</param>
	///<param name="lastPage">Last page to convert or 0 for the last page.</param>
	///<returns>The generated Word document.</returns>
	public byte[] ConvertToWord3(byte[] input, String pdfPassword, int firstPage, int lastPage) throws PDF2WordException 
	{
		IPC ipc = getIPC();
		// Sends the PDF content itself rather than a path, so the whole array crosses the
		// connection.
		ipc.CallMethod(id, 6);
		ipc.Send(input);
		ipc.Send(pdfPassword);
		ipc.Send(firstPage);
		ipc.Send(lastPage);
		ipc.ExecuteRemote();
		return ipc.ReceiveBinary();
	}
	///<summary>Determines the amount of time before the ConvertToWord operation times out.</summary>
	public void setFileConversionTimeout(int value) throws PDF2WordException 
	{
		IPC ipc = getIPC();
		// Member numbers must match the remote side, and each setter uses a distinct one; reusing
		// a number would set the wrong option.
		ipc.SetProperty(id, 7);
		ipc.Send(value);
		ipc.ExecuteRemote();
	}
	///<summary>Specifies whether images in the PDF are kept in the generated Word document.</summary>
	public void setWordpadImages(boolean value) throws PDF2WordException 
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 8);
		ipc.Send(value);
		ipc.ExecuteRemote();
	}
	///<summary>Specifies the OCR option.</summary>
	public void setOcrOption(optOcr value) throws PDF2WordException 
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 9);
		// Enum options travel as their toInt() value. A null option throws NullPointerException
		// here.
		ipc.Send(value.toInt());
		ipc.ExecuteRemote();
	}
	///<summary>Specifies how bookmarks are converted.</summary>
	public void setConvertBookmarks(optBkmk value) throws PDF2WordException 
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 10);
		ipc.Send(value.toInt());
		ipc.ExecuteRemote();
	}
	///<summary>Specifies whether hyphenated words are merged back when possible.</summary>
	public void setConnectHyphens(boolean value) throws PDF2WordException 
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 11);
		ipc.Send(value);
		ipc.ExecuteRemote();
	}
	///<summary>Specifies whether hidden texts in PDFs are removed.</summary>
	public void setRemoveHiddenText(boolean value) throws PDF2WordException 
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 13);
		ipc.Send(value);
		ipc.ExecuteRemote();
	}
	///<summary>Specifies which conversion method will be used for the operation.</summary>
	public void setConversionMethod(optConversionMethod value) throws PDF2WordException 
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 14);
		ipc.Send(value.toInt());
		ipc.ExecuteRemote();
	}
	///<summary>Specifies whether paragraphs are automatically merged back when possible.</summary>
	public void setMergeParagraphs(boolean value) throws PDF2WordException 
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 15);
		ipc.Send(value);
		ipc.ExecuteRemote();
	}
	///<summary>Specifies whether the engine stitches text from the input PDF file into the output Word file.</summary>
	public void setMergeText(boolean value) throws PDF2WordException 
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 16);
		ipc.Send(value);
		ipc.ExecuteRemote();
	}
	///<summary>Specifies whether the engine extracts texts from the input PDF file.</summary>
	public void setExtractText(boolean value) throws PDF2WordException 
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 17);
		ipc.Send(value);
		ipc.ExecuteRemote();
	}
	///<summary>Specifies whether the engine extracts images from the input PDF file.</summary>
	public void setExtractImages(boolean value) throws PDF2WordException 
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 18);
		ipc.Send(value);
		ipc.ExecuteRemote();
	}
	///<summary>Specifies whether hyperlinks are retrieved from the input PDF file.</summary>
	public void setExtractHyperlinks(boolean value) throws PDF2WordException 
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 19);
		ipc.Send(value);
		ipc.ExecuteRemote();
	}
	///<summary>Specifies the type of document to be processed.</summary>
	public void setDocumentType(optDocumentType value) throws PDF2WordException 
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 20);
		ipc.Send(value.toInt());
		ipc.ExecuteRemote();
	}
	///<summary>Determines whether paragraphs are detected as headers when possible.</summary>
	public void setDetectHeader(boolean value) throws PDF2WordException 
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 21);
		ipc.Send(value);
		ipc.ExecuteRemote();
	}
	///<summary>Specifies whether to apply the 'AdjustSpacing' transformation when possible.</summary>
	public void setAdjustSpacing(boolean value) throws PDF2WordException 
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 22);
		ipc.Send(value);
		ipc.ExecuteRemote();
	}
	///<summary>Specifies whether fonts are shrunk.</summary>
	public void setShrinkFonts(boolean value) throws PDF2WordException 
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 23);
		ipc.Send(value);
		ipc.ExecuteRemote();
	}
	///<summary>Determines whether font families are adjusted to their generic family counterparts on extraction.</summary>
	public void setAdjustFontNames(boolean value) throws PDF2WordException 
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 24);
		ipc.Send(value);
		ipc.ExecuteRemote();
	}
	///<summary>Determines the amount of time before the Word conversion operation times out.</summary>
	public void setWordConversionTimeout(int value) throws PDF2WordException 
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 26);
		ipc.Send(value);
		ipc.ExecuteRemote();
	}
	///<summary>Specifies the format of output document.</summary>
	public void setOutputDocumentFormat(optOutputDocumentFormat value) throws PDF2WordException 
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 28);
		ipc.Send(value.toInt());
		ipc.ExecuteRemote();
	}
	///<summary>Determines whether footer and header are detected as a single block or separately, when possible.</summary>
	public void setDetectHeadersFooters(boolean value) throws PDF2WordException 
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 29);
		ipc.Send(value);
		ipc.ExecuteRemote();
	}
	///<summary>Specifies whether financial tables are processed.</summary>
	public void setProcessFinancialTables(boolean value) throws PDF2WordException 
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 30);
		ipc.Send(value);
		ipc.ExecuteRemote();
	}
	///<summary>Determines whether line breaks of the original PDF document are preserved in Word.</summary>
	public void setMatchPDFLineBreaks(boolean value) throws PDF2WordException 
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 31);
		ipc.Send(value);
		ipc.ExecuteRemote();
	}
	///<summary>Determines whether character spacing is shrunk to avoid additional line breaks.</summary>
	public void setShrinkCharacterSpacingToPreventWrap(boolean value) throws PDF2WordException 
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 32);
		ipc.Send(value);
		ipc.ExecuteRemote();
	}
	///<summary>Specifies whether tables with grid are recognized and converted into Word.</summary>
	public void setExtractTablesWithGrid(boolean value) throws PDF2WordException 
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 33);
		ipc.Send(value);
		ipc.ExecuteRemote();
	}
	///<summary>Specifies whether tables without grid are recognized and converted into Word.</summary>
	public void setExtractTablesWithoutGrid(boolean value) throws PDF2WordException 
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 34);
		ipc.Send(value);
		ipc.ExecuteRemote();
	}
	///<summary>Sets the specified advanced option.</summary>
	///<param name="name">Name of the option to set.</param>
	///<param name="value">Value of the option to set.</param>
	public void SetAdvancedOption(String name, String value) throws PDF2WordException 
	{
		IPC ipc = getIPC();
		// Uses CallMethod rather than SetProperty because it takes two values, name then value, in
		// that order.
		ipc.CallMethod(id, 35);
		ipc.Send(name);
		ipc.Send(value);
		ipc.ExecuteRemote();
	}
	///<summary>Runs the process in a sandboxed environment.</summary>
	public void setSandboxed(boolean value) throws PDF2WordException 
	{
		IPC ipc = getIPC();
		ipc.SetProperty(id, 36);
		ipc.Send(value);
		ipc.ExecuteRemote();
	}

	IPC getIPC() 
	{
		// Created on first use and reused by every later call until dispose clears it.
		if (m_ipc == null) m_ipc = new IPC(useLoader, userName, password);
		// Each call hands the current events handler to the connection.
		PDF2WordMonitor monitor = new PDF2WordMonitor(m_ipc);
		monitor.events = events;
		return m_ipc;
	}
}
