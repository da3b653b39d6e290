package com.talletia.easyconverter.html;

/**
 * Class for converting pdf to html.
 */
public final class PDF2HTML
{
	/**
	 * Use external loader service to run PDF2HTML
	 */
	public boolean useLoader;
	/**
	 * Loader service credentials user name.
	 * Used only if useLoader is true.
	 */
	public String userName;
	/**
	 * Loader service credentials password.
	 * Used only if useLoader is true.
	 */
	public String password;
	/**
	 * Events handler.
	 * See {@link IPDF2HTMLMonitorEvents} for details.
	 */
	public IPDF2HTMLMonitorEvents events;

	/**
	 * Instance handle id.
	 */	
	int id;

	/**
	 * Created on first use and reused by every call until dispose.
	 */
	IPC m_ipc;

	public PDF2HTML()
	{
		useLoader = false;
		userName = null;
		password = null;
		id = 0;
		m_ipc = null;
	}

	/**
	 * Only closes this side of the pipe. The next call starts a fresh converter connection.
	 */
	public void dispose() {
		if (m_ipc != null) {
			m_ipc.close();
			m_ipc = null;
		}
	}

	/**
	 * useLoader, userName and password are read only here, so changing them after the first call
	 * has no effect until dispose.
	 */
	IPC getIPC() {
		if (m_ipc == null)
			m_ipc = new IPC(useLoader, userName, password);
		// Each call hands the current events handler to the connection.
		PDF2HTMLMonitor monitor = new PDF2HTMLMonitor(m_ipc);
		monitor.events = events;
		return m_ipc;
	}

	/**
	 * Sets the license key.
	 * 
	 * @param         licenseKey The license key.
	 */
	public void setLicenseKey(String licenseKey) throws PDF2HTMLException {
		IPC ipc = getIPC();
		// The number after id selects the operation on the converter side and must match it
		// exactly. Arguments follow the header in the order that side reads them.
		ipc.SetProperty(id, 1);
		ipc.Send(licenseKey);
		ipc.ExecuteRemote();  		
	}

	/**
	 * Converts an Adobe PDF document to HTML. Creates the HTML file and related images on disk.
	 * 
	 * @param         inputFilename The input filename.
	 * @param         outputFilename The output filename to be generated.
	 * @param         userPassword User password for encrypted input file.
	 */
	public void ConvertToHTML(String inputFilename,
			String outputFilename,
			String userPassword, int firstPage, int lastPage) throws PDF2HTMLException {
		IPC ipc = getIPC();
		ipc.CallMethod(id, 2);
		ipc.Send(inputFilename);
		ipc.Send(outputFilename);
		// A null userPassword cannot be encoded and fails with "Communication error" before
		// anything is sent.
		ipc.Send(userPassword);
		ipc.Send(firstPage);
		ipc.Send(lastPage);
		ipc.ExecuteRemote();
	}
	/**
	 * Returns the number of total input pages.
	 * 
	 * @param         inputFilename The input filename.
	 * @param         userPassword User password for encrypted input file.
	 * @return        The number of total input pages. 
	 */
	public int getNumberOfPages(String inputFilename,
			String userPassword) throws PDF2HTMLException {
		IPC ipc = getIPC();
		ipc.GetProperty(id, 3);
		ipc.Send(inputFilename);
		ipc.Send(userPassword);
		ipc.ExecuteRemote();
		// Reads the value that follows the zero status in the reply.
		return ipc.ReceiveInt();
	}

	/**
	 * Sets a timeout value for converting a PDF file.
	 * 
	 * @param         sec Timeout value, in seconds.
	 */
	public void setFileConversionTimeout(int sec) throws PDF2HTMLException {
		IPC ipc = getIPC();
		ipc.SetProperty(id, 4);
		ipc.Send(sec);
		ipc.ExecuteRemote();
	}

	/**
	 * Sets whether all text in HTML should be positioned absolutely.
	 * 
	 * @param         bAbsTextPositioning True to position text absolutely.
	 */
	public void setAbsolutePositioning(boolean bAbsTextPositioning) throws PDF2HTMLException {
		IPC ipc = getIPC();
		ipc.SetProperty(id, 5);
		ipc.Send(bAbsTextPositioning);
		ipc.ExecuteRemote();
	}

	/**
	 * Sets a jpeg quality for pdf/image conversion.
	 * 
	 * @param         quality jpeg quality value.
	 */
	public void setJpegQuality(int quality) throws PDF2HTMLException {
		IPC ipc = getIPC();
		ipc.SetProperty(id, 6);
		ipc.Send(quality);
		ipc.ExecuteRemote();
	}

	/**
	 * Sets an image resolution for pdf/image conversion.
	 * 
	 * @param         resolution Image resolution value.
	 */
	public void setImageResolution(int resolution) throws PDF2HTMLException {
		IPC ipc = getIPC();
		ipc.SetProperty(id, 7);
		ipc.Send(resolution);
		ipc.ExecuteRemote();
	}

	/**
	 * Converts an Adobe PDF document to multiple HTML pages. Array of pages is returned.
	 * 
	 * @param         inputFilename The input filename.
	 * @param         userPassword User password for encrypted input file.
	 * @return        An Adobe PDF document page array.
	 */
	public byte[][] ConvertToHTML2(String inputFilename,
			String userPassword, int firstPage, int lastPage) throws PDF2HTMLException {
		IPC ipc = getIPC();
		ipc.CallMethod(id, 8);
		ipc.Send(inputFilename);
		ipc.Send(userPassword);
		ipc.Send(firstPage);
		ipc.Send(lastPage);
		ipc.ExecuteRemote();
		return ipc.ReceiveBinaryArray();
	}

	/**
	 * Converts an Adobe PDF document to multiple HTML pages. Array of pages is returned.  Original document is passed as array of bytes.
	 * 
	 * @param input   The input document as an array of bytes.
	 * @param         userPassword User password for encrypted input file.
	 * @return        An Adobe PDF document page array.
	 */
	public byte[][] ConvertToHTML3(byte[] input,
			String userPassword, int firstPage, int lastPage) throws PDF2HTMLException {
		IPC ipc = getIPC();
		ipc.CallMethod(id, 9);
		// The whole document travels as one length-prefixed part of a single frame.
		ipc.Send(input);
		ipc.Send(userPassword);
		ipc.Send(firstPage);
		ipc.Send(lastPage);
		ipc.ExecuteRemote();
		return ipc.ReceiveBinaryArray();
	}

	/**
	 * Sets an image format for pdf/image conversion.
	 * 
	 * @param         format Image format to use in generated html.See {@link optImageFormat} for available values.
	 */
	public void setImageFormat(optImageFormat format) throws PDF2HTMLException {
		IPC ipc = getIPC();
		ipc.SetProperty(id, 10);
		ipc.Send(format.toInt());
		ipc.ExecuteRemote();
	}

	/**
	 * Controls OCR quality.
	 * 
	 * @param         ocr OCR mode. See {@link optOcr} for available values.
	 */
	public void setOcrOption(optOcr ocr) throws PDF2HTMLException {
		IPC ipc = getIPC();
		ipc.SetProperty(id, 11);
		ipc.Send(ocr.toInt());
		ipc.ExecuteRemote();
	}

	/**
	 * Connects hyphens in the words which have been broken when converting between formats.
	 * 
	 * @param         bConnectHyphens Hyphens have been connected.
	 */
	public void setConnectHyphens(boolean bConnectHyphens) throws PDF2HTMLException {
		IPC ipc = getIPC();
		ipc.SetProperty(id, 12);
		ipc.Send(bConnectHyphens);
		ipc.ExecuteRemote();
	}

	/**
	 * Specifies HTML title to be used for creating HTML-documents.
	 * 
	 * @param         title HTML title.
	 */
	public void setHTMLTitle(String title) throws PDF2HTMLException {
		IPC ipc = getIPC();
		ipc.SetProperty(id, 13);
		ipc.Send(title);
		ipc.ExecuteRemote();
	}

	/**
	 * Set whether symbolic fonts should be treated as the regular unicode fonts during symbol conversion into unicode.
	 * 
	 * @param         bConvertSymbolFontToUnicode Symbolic fonts should be treated as the regular unicode fonts during conversion into unicode.
	 */
	public void setSymbolFontToUnicode(boolean bConvertSymbolFontToUnicode) throws PDF2HTMLException {
		IPC ipc = getIPC();
		ipc.SetProperty(id, 14);
		ipc.Send(bConvertSymbolFontToUnicode);
		ipc.ExecuteRemote();
	}

	/**
	 * Enables simple lists generation via simple text styling, such as tabs and indents.
	 * 
	 * @param         bSimpleLists Simple lists generation is enabled.
	 */
	public void setSimpleLists(boolean bSimpleLists) throws PDF2HTMLException {
		IPC ipc = getIPC();
		ipc.SetProperty(id, 15);
		ipc.Send(bSimpleLists);
		ipc.ExecuteRemote();
	}

	/**
	 * Enables sandboxed conversion.
	 * 
	 * @param         bSandboxed Sandbox protection is enabled.
	 */
	public void setSandboxed(boolean bSandboxed) throws PDF2HTMLException {
		IPC ipc = getIPC();
		ipc.SetProperty(id, 16);
		ipc.Send(bSandboxed);
		ipc.ExecuteRemote();
	}

	/**
	 * Returns the number of conversion credits reported by the converter.
	 * 
	 * @param         bConvertSinceStart Flag passed to the converter.
	 * @return        The number of conversion credits.
	 */
	public int GetCurrentCredits(boolean bConvertSinceStart) throws PDF2HTMLException {
		IPC ipc = getIPC();
		// Sent as a method call, not a property access, although it returns a value.
		ipc.CallMethod(id, 17);
		ipc.Send(bConvertSinceStart);
		ipc.ExecuteRemote(); 
		return ipc.ReceiveInt();
	}

	/**
	 * Sets whether images should be embedded into resulting HTML document.
	 * 
	 * @param         bImageEmbedded Images should be embedded in the resulting HTML document (instead of created as separate images).
	 */
	public void setImageEmbedded(boolean bImageEmbedded) throws PDF2HTMLException {
		IPC ipc = getIPC();
		ipc.SetProperty(id, 18);
		ipc.Send(bImageEmbedded);
		ipc.ExecuteRemote();  
	}

}
