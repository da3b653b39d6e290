/*
 * Opens a connection to an external converter process over a Windows named pipe and runs
 * request/reply calls on it. The constructor either starts the process itself or asks a loader to
 * start it, then opens the pipe named after a random UUID. A call runs in order: CallMethod,
 * GetProperty or SetProperty clears the buffer and writes a three-int header, Send appends
 * arguments, ExecuteRemote sends them and services callbacks until a final reply arrives, and the
 * Receive methods then read that reply. All calls share sendBuff, receivedBuff and receivedOffset,
 * so only one call can be in progress at a time.
 */
package com.talletia.easyconverter.html;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.UUID;

final class IPC
{
	/**
	 * First int of a request frame, or of a reply frame for the two Callback codes and FuncReturn.
	 */
	static final int FuncCallMethod = 0xcafebabe;
	static final int FuncSetProperty = 0xface00f0;
	static final int FuncGetProperty = 0xface11f1;
	static final int FuncQuit = 0x000effff;
	static final int FuncEventReturn = 0x0001deed;
	static final int FuncReturn = 0x000faded;
	static final int CallbackPageStart = 0xdecadea4;
	static final int CallbackFinished = 0xdecadea5;

	/**
	 * Fixed pipe of the loader service, used to ask it to start a converter.
	 */
	static final String LoaderPipeName = "\\\\.\\pipe\\628A6D53-65BA-44C2-8BBA-CE7C5241CB10";

	RandomAccessFile sandboxPipe;
	/**
	 * Pending argument chunks, concatenated in order into one frame by ExecuteRemote.
	 */
	ArrayList<byte[]> sendBuff;
	byte[] receivedBuff;
	/**
	 * Read position in receivedBuff; each Receive method advances it by the bytes it consumed.
	 */
	int receivedOffset;
	/**
	 * Set by the PDF2HTMLMonitor constructor; stays null if no monitor is made, and callbacks then
	 * use defaults.
	 */
	PDF2HTMLMonitor monitor;

	public IPC(boolean useLoader, String userName, String password) throws PDF2HTMLException
	{
		String guid = UUID.randomUUID().toString();
		// The UUID makes the pipe name unique to this connection.
		String pipeName = "BclEcPipe_" + guid;
		boolean startedByLoader = false;

		boolean missingCredentials = false;
		if (userName == null || userName.length() == 0)
			missingCredentials = true;
		if (password == null || password.length() == 0)
			missingCredentials = true;
		// With the loader enabled but a blank user name or password, the loader pipe is used; with
		// full credentials, the request goes through a nested connection instead.
		if (useLoader && missingCredentials)
			startedByLoader = true;
		if (startedByLoader)
		{
			boolean bConn = false;
			try {
				RandomAccessFile loaderPipe = new RandomAccessFile(LoaderPipeName, "rw");
				bConn = true;
				try
				{
					byte requestBytes[] = ("h" + guid).getBytes("UTF-8");
					// "h" plus the 36-character UUID string is always 37 ASCII bytes, so this
					// length is the expected request size.
					if (requestBytes.length != 37)
						throw new PDF2HTMLException("Communication error",hrError.ERROR_INTERNAL);
					loaderPipe.write(requestBytes);
				}
				finally
				{
					loaderPipe.close();
				}
			}
			catch (Exception ex)
			{
				// bConn tells an open failure, meaning no loader is listening, apart from a
				// failure after opening, including the length check above.
				if (bConn)
					throw new PDF2HTMLException("Communication error",hrError.ERROR_INTERNAL);
				throw new PDF2HTMLException("The BCL EasyConverter SDK Loader service is not running", hrError.ERROR_INVALID_SETUP);    				
			}
		}
		else if (useLoader) 
		{
			// The nested connection starts its own local converter, sends it method 0 with the
			// credentials and this connection's pipe name, and is closed; the loop below then
			// waits for that pipe.
			IPC ipc = new IPC(false, null, null);
			try
			{
				ipc.CallMethod(0,0);
				ipc.Send(userName);
				ipc.Send(password);
				ipc.Send(pipeName);
				ipc.Send("java");
				ipc.ExecuteRemote();
			}
			finally
			{
				ipc.close();
			}
		}
		else
		{
			try
			{
				String procPath;				
				// Tries HtmlPath64, then HtmlPath, then a fixed folder; the value is joined
				// directly to the executable name, so it must end with a backslash.
				procPath = WinRegistry.readString(0x80000002, "SOFTWARE\\BCL Technologies\\easyConverter SDK 5", "HtmlPath64");
				if (procPath == null)
					procPath = WinRegistry.readString(0x80000002, "SOFTWARE\\BCL Technologies\\easyConverter SDK 5", "HtmlPath");
				if (procPath == null)
					procPath = "c:\\Program Files\\BCL Technologies\\easyConverter SDK 5\\Html\\";

				Runtime.getRuntime().exec("\"" + procPath + "beconvh.exe\" " + pipeName + " java");
			}
			catch (Exception ex)
			{
				throw new PDF2HTMLException("Communication error",hrError.ERROR_INTERNAL);
			}
		}

		// Wait until the converter process has created its pipe, for up to 600 attempts (about 30
		// seconds). An interrupt ends the wait.
		for (int i = 0; ; ++i)
		{
			try
			{
				Thread.sleep(50);
				sandboxPipe = new RandomAccessFile("\\\\.\\pipe\\" + pipeName, "rw");
				break;
			}
			catch (InterruptedException ex)
			{
				Thread.currentThread().interrupt();
				throw new PDF2HTMLException("Communication error",hrError.ERROR_INTERNAL);
			}
			catch (Exception ex)
			{
				if (i + 1 >= 600)
					throw new PDF2HTMLException("Communication error",hrError.ERROR_INTERNAL);
			}
		}

		sendBuff = new ArrayList<byte[]>();
		receivedBuff = null;
		receivedOffset = 0;
		monitor = null;
	}

	public void close() {
		try {
			if (sandboxPipe != null)
			{
				sandboxPipe.close();
			}
			// Clearing the field makes a second close a no-op; close errors are ignored.
			sandboxPipe = null;  
		} catch (Exception ex1) {
		} 		
	}

	/**
	 * Frames are a 4-byte little-endian length followed by the payload; a 12-byte header alone
	 * goes out as 0C 00 00 00 then the 12 bytes. The reply is read the same way, reusing the
	 * 4-byte array for its length.
	 */
	byte[] TransactRaw(byte[] src) throws IOException {	            
		byte[] sendSize = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(src.length).array();
		sandboxPipe.write(sendSize);
		sandboxPipe.write(src);
		sandboxPipe.readFully(sendSize);
		int rsize = ByteBuffer.wrap(sendSize).order(ByteOrder.LITTLE_ENDIAN).getInt();
		byte[] ret = new byte[rsize];
		sandboxPipe.readFully(ret);
		// Clearing here lets callback replies in ExecuteRemote start from an empty buffer.
		sendBuff.clear();
		return ret;
	}

	void SendCallHeader(int func, int id, int meth) {
		sendBuff.clear();
		Send(func);
		Send(id);
		Send(meth);	    	
	}

	public void CallMethod(int id, int meth) {
		SendCallHeader(FuncCallMethod, id, meth);
	}
	public void GetProperty(int id, int meth) {
		SendCallHeader(FuncGetProperty, id, meth);
	}
	public void SetProperty(int id, int meth) {
		SendCallHeader(FuncSetProperty, id, meth);
	}

	/**
	 * Codes without a case, and the default, both map to "Unknown error".
	 */
	public static String ErrorCodeToMessage(hrError code) {
		switch (code) {
		case ERROR_UNKNOWN:
			return "Unknown error";
		case ERROR_DLL_NOTFOUND:
			return "PDF2HTML dll not found";
		case ERROR_PERMISSIONS:
			return "Permission error";
		case ERROR_CREATE_OUTFILE:
			return "Cannot create output file";
		case ERROR_OPEN_INPUTFILE:
			return "Cannot open input file";
		case ERROR_INVALID_PARAM:
			return "Invalid input parameter";
		case ERROR_CREATE_TMP_FILE:
			return "Unable to create temporary file";
		case ERROR_INTERNAL:
			return "Internal error";
		case ERROR_OUT_OF_MEMORY:
			return "Out of memory";
		case ERROR_FILE_TIMEOUT:
			return "Conversion timed out";
		case ERROR_LOAD_LICENSE_MODULE:
			return "Cannot load licensing module";
		case ERROR_CHECK_LICENSE_FAILED:
			return "Check license failed";
		case ERROR_INVALID_LICENSE_KEY:
			return "Invalid license";
		case ERROR_LICENSE_EXPIRED:
			return "License expired";
		case ERROR_INVALID_SETUP:
			return "This product is not setup correctly";
		case ERROR_USER_CANCEL:
			return "Operation canceled by user";
		case ERROR_PAGE_TOO_LARGE:
			return "Page is too large";
		case ERROR_FEATURE_NOT_ENABLED:
			return "Feature is not enabled. Please contact us at info@sdk-vendor.example to purchase a license.";
		case WARNING_JBIG2_IMAGES_SKIPPED:
			return "Warning: JBIG2 images had been skipped";
		case WARNING_MINUSCULE_FONTS_SKIPPED:
			return "Warning: Minuscule fonts had been skipped";
		case ERROR_INSUFFICIENT_LOCAL_CREDITS:
			return "Insufficient credits to convert document. Please contact us at info@sdk-vendor.example to purchase more credits.";
		default:
			return "Unknown error";
		}
	}
	
	public void ExecuteRemote() throws PDF2HTMLException {
		try {
			// Each pass sends sendBuff as one frame; callback handlers append their answer to
			// sendBuff, which is then sent as the next frame.
			while(true) {
				int totalSize = 0;
				for (byte[] data : sendBuff)
				{
					totalSize += data.length;
				}
				byte[] sendData = new byte[totalSize];
				int offset = 0;
				for (byte[] data : sendBuff)
				{
					System.arraycopy(data, 0, sendData, offset, data.length);
					offset += data.length;
				}
				receivedBuff = TransactRaw(sendData);
				int retCode = ByteBuffer.wrap(receivedBuff).order(ByteOrder.LITTLE_ENDIAN).getInt();
				// Skips the 4-byte code so later reads start at the payload.
				receivedOffset = 4;
				if (retCode == FuncReturn)
				{
					int res = ReceiveInt();
					if (res != 0) {
						hrError errCode = hrError.fromInt(res);
						throw new PDF2HTMLException(ErrorCodeToMessage(errCode),errCode);
					}
					// The rest of the reply after the result int stays readable, as when
					// getNumberOfPages calls ReceiveInt after this returns.
					return;
				}			
				else if (retCode == CallbackPageStart) {
					int curPage = ReceiveInt();
					int totalPages = ReceiveInt();
					String fileName = ReceiveString();
					// Without a handler the page is answered with CNV_CONTINUE.
					int res = cnvResponse.CNV_CONTINUE.toInt();
					if (monitor != null && monitor.events != null)
					{
						cnvResponse response = 
							monitor.events.OnPageStartEventHandler(curPage, totalPages, fileName);
						res = response.toInt();
					}
					Send(FuncEventReturn);
					Send(res);
				}
				else if (retCode == CallbackFinished) {
					int resError = ReceiveInt();
					if (monitor != null && monitor.events != null)
					{
						monitor.events.OnConversionFinishedEventHandler(resError);
					}
					Send(FuncEventReturn);
				}
				else
					throw new PDF2HTMLException("Communication error",hrError.ERROR_INTERNAL);
			}
		} catch (PDF2HTMLException pdfError) {
			// Rethrown unchanged so remote error codes are not replaced by the generic
			// communication error below.
			throw pdfError;
		} catch (Exception ex1) {
			throw new PDF2HTMLException("Communication error",hrError.ERROR_INTERNAL);
		} 
	}

	public void ExecuteQuit() {
		// Sends the quit header with no arguments and waits for its reply like any other call.
		SendCallHeader(IPC.FuncQuit, 0, 0);
		ExecuteRemote();
	}	

	public void Send(int i) {
		byte[] bytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(i).array();
		sendBuff.add(bytes);
	}
	public void Send(boolean b) {
		// Booleans go out as a single byte, 1 or 0.
		byte[] bytes = new byte[] {b ? (byte)0x01 : 0};
		sendBuff.add(bytes);
	}
	public void Send(double d) {
		byte[] bytes = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(d).array();
		sendBuff.add(bytes);
	}
	/**
	 * Strings are length-prefixed UTF-8: "ab" becomes 02 00 00 00 61 62.
	 */
	public void Send(String s) {
		try {
			byte[] bytes = s.getBytes("UTF-8");
			Send(bytes.length);
			sendBuff.add(bytes);
		} catch (Exception ex) {
			throw new PDF2HTMLException("Communication error",hrError.ERROR_INTERNAL);
		}
	}
	/**
	 * Arrays send their element count first, then each string length-prefixed.
	 */
	public void Send(String[] ss) {
		Send(ss.length);
		for (String s : ss) {
			Send(s);
		}    	
	}
	public void Send(byte[] bytes) {
		Send(bytes.length);
		sendBuff.add(bytes);
	}

	public int ReceiveInt() {
		int ret = ByteBuffer.wrap(receivedBuff,receivedOffset,4).order(ByteOrder.LITTLE_ENDIAN).getInt();
		receivedOffset += 4;
		return ret;
	}
	public boolean ReceiveBool() {
		// Reads one byte; any nonzero value is true, matching Send(boolean).
		return receivedBuff[receivedOffset++] != 0;
	}
	public double ReceiveDouble() {
		double ret = ByteBuffer.wrap(receivedBuff,receivedOffset,8).order(ByteOrder.LITTLE_ENDIAN).getDouble();
		receivedOffset += 8;
		return ret;
	}
	/**
	 * Mirrors Send(String); any failure, such as a length running past the reply, is turned into a
	 * communication error.
	 */
	public String ReceiveString() {
		try {
			int len = ReceiveInt();
			byte[] strBuff = new byte[len];
			System.arraycopy(receivedBuff, receivedOffset, strBuff, 0, len);
			receivedOffset += len;
			return new String(strBuff, "UTF-8");
		}
		catch (Exception ex) {
			throw new PDF2HTMLException("Communication error",hrError.ERROR_INTERNAL);
		}
	}
	public byte[] ReceiveBinary() {
		int len = ReceiveInt();
		byte[] strBuff = new byte[len];
		System.arraycopy(receivedBuff, receivedOffset, strBuff, 0, len);
		receivedOffset += len;
		return strBuff;
	}
	/**
	 * A count, then each entry as a length-prefixed block read by ReceiveBinary.
	 */
	public byte[][] ReceiveBinaryArray() {
		int len = ReceiveInt();
		byte[][] ret = new byte[len][];
		for (int i = 0; i < len; ++i)
		{
			ret[i] = ReceiveBinary();
		}
		return ret;
	}	
}
