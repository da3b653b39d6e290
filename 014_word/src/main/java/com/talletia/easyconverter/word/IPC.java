/*
 * Runs a separate converter process and talks to it over Windows named pipes, using length-framed,
 * little-endian binary messages. The constructor starts the converter in one of three ways and
 * then polls until a pipe named from a random UUID can be opened. A request is built by a header
 * call (CallMethod, GetProperty, SetProperty) followed by Send overloads, which append byte chunks
 * to sendBuff in order. ExecuteRemote joins the chunks, sends them, answers page-start and
 * finished callbacks by sending event replies, and loops until a return message arrives. The
 * caller then reads results with the Receive methods, which walk receivedBuff through
 * receivedOffset and must match the order in which the remote side wrote them.
 */
package com.talletia.easyconverter.word;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.UUID;

final class IPC
{
	/**
	 * FuncCallMethod, FuncSetProperty, FuncGetProperty and FuncQuit open a request, and
	 * FuncEventReturn opens a callback reply; FuncReturn and the two Callback values arrive as the
	 * first int of a reply.
	 */
	static final int FuncCallMethod = 0xcafebabe;
	static final int FuncSetProperty = 0xface00f0;
	static final int FuncGetProperty = 0xface11f1;
	static final int FuncQuit = 0x000effff;
	static final int FuncEventReturn = 0x0001deed;
	static final int FuncReturn = 0x000faded;
	static final int CallbackPageStart = 0xdecadea4;
	static final int CallbackFinished = 0xdecadea5;

	static final String LoaderPipeName = "\\\\.\\pipe\\628A6D53-65BA-44C2-8BBA-CE7C5241CB10";
	static final String DummyPipeName = "\\\\.\\pipe\\EA081AAD-0723-4C90-BEAC-BAE82DDFE41C";

	/**
	 * Opens a pipe name that is expected to be absent, so that it can capture the platform's own
	 * "not found" text. For a message of the form "<name> (reason)", skipping the name plus one
	 * character leaves "(reason)".
	 */
	static String GetCannotFindFileErrorMessage()
	{
		try {
			// we expect this call to fail
			RandomAccessFile loaderService = new RandomAccessFile(IPC.DummyPipeName, "rw");
			// if it succeeded, close the pipe and fall back to the default message
			try {
				loaderService.close();
			} catch (Exception e) {
			}
			return "The system cannot find the file specified";
		} catch (FileNotFoundException e) {
			final String message = e.getMessage();
			final int offset = message.indexOf(IPC.DummyPipeName);
			String msg;
			if (offset >= 0) {
				// The + 1 skips the single character that follows the pipe name in the exception
				// message, where there is one.
				msg = message.substring(Math.min(offset + IPC.DummyPipeName.length() + 1,
						message.length()));
			} else {
				msg = message;
			}
			if (msg.length() == 0) {
				msg = "The system cannot find the file specified";
			}
			return msg;
		}
	}

	/**
	 * Tries every 100 ms for up to 300 attempts. It rethrows at once when the error text contains
	 * the not-found message, which is computed once, on the first failure.
	 */
	static RandomAccessFile TryOpenLoaderServicePipe() throws FileNotFoundException
	{
		final int retryLimit = 300;
		String cannotFindFileErrorMessage = null;
		for (int i = 0; ; ++i) {
			try {
				return new RandomAccessFile(LoaderPipeName, "rw");
			} catch (FileNotFoundException e) {
				if (null == cannotFindFileErrorMessage) {
					cannotFindFileErrorMessage = GetCannotFindFileErrorMessage();
				}
				// a missing pipe means the service is not running; other errors are retried
				if ((i + 1 >= retryLimit)
						|| e.getMessage().contains(cannotFindFileErrorMessage)) {
					throw e;
				}
				try {
					Thread.sleep(100);
				} catch (Exception ignore) {
				}
			}
		}
	}

	/**
	 * Connection to the converter; close() sets it to null.
	 */
	RandomAccessFile sandboxPipe;
	/**
	 * Request chunks in send order; cleared by SendCallHeader and after each TransactRaw.
	 */
	ArrayList<byte[]> sendBuff;
	/**
	 * Body of the last reply, including its leading 4-byte opcode.
	 */
	byte[] receivedBuff;
	int receivedOffset;
	/**
	 * Callback target; when it is null, page-start replies send CNV_CONTINUE.
	 */
	public IPDF2WordMonitorEvents events;

	public IPC(String bclPath, boolean useLoader, String userName,
			String password) throws PDF2WordException
	{
		final UUID uuid = UUID.randomUUID();
		final String envId = "BclEcPipe_" + uuid.toString();

		// An empty string counts the same as null for both credentials.
		boolean startWithoutCredentials = (userName == null || userName
				.length() == 0);
		boolean startWithoutPassword = (password == null || password.length() == 0);

		boolean tryLoaderService = useLoader
				&& (startWithoutCredentials || startWithoutPassword);

		if (tryLoaderService) {
			boolean loadServiceConnected = false;
			try {
				RandomAccessFile loaderService = TryOpenLoaderServicePipe();
				loadServiceConnected = true;
				try {
					// The UUID's text form is 36 characters, so "w" plus the UUID gives the 37
					// bytes checked below.
					byte[] message = ("w" + uuid.toString())
							.getBytes("UTF-8");
					if (message.length != 37) {
						throw new PDF2WordException("Communication error",
								hrError.ERROR_INTERNAL);
					}
					loaderService.write(message);
				} finally {
					loaderService.close();
				}
			} catch (Exception e) {
				// A failure after the pipe opened is a communication error; a failure before that
				// means the loader service could not be reached.
				if (loadServiceConnected) {
					throw new PDF2WordException("Communication error",
							hrError.ERROR_INTERNAL);
				}
				throw new PDF2WordException(
						"The BCL EasyConverter SDK Loader service is not running",
						hrError.ERROR_INVALID_SETUP);
			}
		} else if (useLoader) {
			// A helper instance with useLoader false launches a converter directly. Method 0 on
			// object 0 is sent the credentials, envId and "java", and this instance then waits for
			// the pipe named after envId.
			IPC loaderIpc = new IPC(bclPath, false, null, null);
			try {
				loaderIpc.CallMethod(0, 0);
				loaderIpc.Send(userName);
				loaderIpc.Send(password);
				loaderIpc.Send(envId);
				loaderIpc.Send("java");
				loaderIpc.ExecuteRemote();
			} finally {
				// Runs in finally, so the helper's pipe is released even when the remote call
				// throws.
				loaderIpc.close();
			}
		} else {
			try {
				String bclPathLocal = bclPath;
				if (bclPathLocal == null) {
					// bclPath must end with a backslash, because "beconv.exe" is appended without
					// a separator.
					bclPathLocal = "c:\\Program Files\\BCL Technologies\\easyConverter SDK 5\\Rtf\\";
				}
				Runtime.getRuntime().exec(
						"\"" + bclPathLocal + "beconv.exe\" " + envId
								+ " java");
			} catch (Exception e) {
				throw new PDF2WordException("Communication error",
						hrError.ERROR_INTERNAL);
			}
		}

		// Polls every 50 ms until the converter has created its pipe, for up to 600 attempts
		// (about 30 seconds, as long as the loader pipe is retried). An interrupt ends the wait.
		for (int i = 0; ; ++i) {
			try {
				Thread.sleep(50);
				sandboxPipe = new RandomAccessFile("\\\\.\\pipe\\" + envId,
						"rw");
				break;
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw new PDF2WordException("Communication error",
						hrError.ERROR_INTERNAL);
			} catch (Exception e) {
				if (i + 1 >= 600) {
					throw new PDF2WordException("Communication error",
							hrError.ERROR_INTERNAL);
				}
			}
		}
		// These are set only once the pipe is open; every earlier failure throws first.
		sendBuff = new ArrayList<byte[]>();
		receivedBuff = null;
		receivedOffset = 0;
		events = null;
	}

	public void close()
	{
		try {
			if (null != sandboxPipe) {
				sandboxPipe.close();
			}
			sandboxPipe = null;
		} catch (Exception e) {
		}
	}

	/**
	 * Frames the payload as a 4-byte little-endian length followed by the bytes, so a 12-byte
	 * request is preceded by 0C 00 00 00. It reads the reply in the same framing, reusing buff for
	 * the length. The parameter shadows the field, and this.sendBuff is cleared so that the next
	 * request starts empty.
	 */
	byte[] TransactRaw(byte[] sendBuff) throws IOException
	{
		final int l = sendBuff.length;
		byte[] buff = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
				.putInt(l).array();
		sandboxPipe.write(buff);
		sandboxPipe.write(sendBuff);
		sandboxPipe.readFully(buff);
		int replyLength = ByteBuffer.wrap(buff).order(ByteOrder.LITTLE_ENDIAN)
				.getInt();
		buff = new byte[replyLength];
		sandboxPipe.readFully(buff);
		this.sendBuff.clear();
		return buff;
	}

	/**
	 * Clearing first makes every header begin a new 12-byte request: the message code, the object
	 * id and the member number.
	 */
	void SendCallHeader(int call, int id, int method)
	{
		sendBuff.clear();
		Send(call);
		Send(id);
		Send(method);
	}

	public void CallMethod(int id, int method)
	{
		SendCallHeader(FuncCallMethod, id, method);
	}

	public void GetProperty(int id, int property)
	{
		SendCallHeader(FuncGetProperty, id, property);
	}

	public void SetProperty(int id, int property)
	{
		SendCallHeader(FuncSetProperty, id, property);
	}

	/**
	 * Any value not listed falls through to "Unknown error".
	 */
	public static String ErrorCodeToMessage(hrError r)
	{
		switch (r) {
		case ERROR_UNKNOWN:
			return "Unknown error";
		case ERROR_DLL_NOTFOUND:
			return "PDF2Word dll not found";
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
		case ERROR_SAVEAS_DOC:
			return "Unable to save a file to .DOC(X)";
		case ERROR_FILE_CONVERSION_TIMEOUT:
			return "Operation timed out during .DOC(X) conversion";
		case ERROR_PROCESS_GONE:
			return "MS Word terminated";
		case ERROR_OPEN_APP:
			return "Unable to open MS Word";
		case ERROR_SET_APP_SETTING:
			return "Unable to change Word application setting";
		case ERROR_PASSWORD_PROTECTED:
			return "The RTF document is password protected";
		case ERROR_USER_MISMATCH:
			return "MS Word is run as different user";
		case ERROR_SET_TEMP_DATA:
			return "Unable to create temporary data";
		case ERROR_PAGE_TOO_LARGE:
			return "Page is too large";
		case ERROR_FEATURE_NOT_ENABLED:
			return "This feature is not enabled with supplied license";
		case WARNING_JBIG2_IMAGES_SKIPPED:
			return "Warning: JBIG2 images had been skipped";
		case WARNING_MINUSCULE_FONTS_SKIPPED:
			return "Warning: Minuscule fonts had been skipped";
		default:
			return "Unknown error";
		}
	}

	public void ExecuteRemote() throws PDF2WordException
	{
		try {
			while (true) {
				int size = 0;
				for (byte[] b : sendBuff) {
					size += b.length;
				}
				// Joins the chunks into one array; its size is the sum of the chunk lengths.
				byte[] sendBuff = new byte[size];
				int offset = 0;
				for (byte[] b : this.sendBuff) {
					System.arraycopy(b, 0, sendBuff, offset, b.length);
					offset += b.length;
				}
				this.receivedBuff = TransactRaw(sendBuff);
				int op = ByteBuffer.wrap(this.receivedBuff)
						.order(ByteOrder.LITTLE_ENDIAN).getInt();
				// Skips the opcode, so Receive calls start at the payload.
				receivedOffset = 4;
				// On success, the rest of receivedBuff is left for the caller's Receive calls. A
				// non-zero code is mapped through hrError.fromInt.
				if (FuncReturn == op) {
					final int errorCode = ReceiveInt();
					if (errorCode != 0) {
						final hrError c = hrError.fromInt(errorCode);
						throw new PDF2WordException(ErrorCodeToMessage(c), c);
					} else {
						break;
					}
				}
				// The reply, FuncEventReturn followed by the response int, becomes the next
				// request sent at the top of the loop. TransactRaw has already cleared sendBuff.
				if (CallbackPageStart == op) {
					final int currentPage = ReceiveInt();
					final int totalPages = ReceiveInt();
					final String fileName = ReceiveString();
					cnvResponse response = cnvResponse.CNV_CONTINUE;
					if (null != events) {
						response = events.OnPageStartEventHandler(currentPage,
								totalPages, fileName);
					}
					Send(FuncEventReturn);
					Send(response.toInt());
				} else if (CallbackFinished == op) { // NOPMD
					final int errorCode = ReceiveInt();
					if (null != events) {
						events.OnConversionFinishedEventHandler(errorCode);
					}
					Send(FuncEventReturn);
				} else {
					throw new PDF2WordException("Communication error",
							hrError.ERROR_INTERNAL);
				}
			}
		} catch (PDF2WordException e) {
			throw e;
		} catch (Exception e) {
			throw new PDF2WordException("Communication error",
					hrError.ERROR_INTERNAL);
		}
	}

	public void ExecuteQuit()
	{
		// Uses object id 0 and member 0.
		SendCallHeader(FuncQuit, 0, 0);
		ExecuteRemote();
	}

	/**
	 * Little-endian, so 1 is sent as 01 00 00 00.
	 */
	public void Send(int value)
	{
		final byte[] sendBuff = ByteBuffer.allocate(4)
				.order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
		this.sendBuff.add(sendBuff);
	}

	public void Send(boolean value)
	{
		// A single byte: 1 for true, 0 for false.
		final byte[] sendBuff = new byte[] { (byte) (value ? 1 : 0) };
		this.sendBuff.add(sendBuff);
	}

	public void Send(double value)
	{
		final byte[] sendBuff = ByteBuffer.allocate(8)
				.order(ByteOrder.LITTLE_ENDIAN).putDouble(value).array();
		this.sendBuff.add(sendBuff);
	}

	public void Send(String value)
	{
		try {
			// The length prefix counts UTF-8 bytes, not characters, so "é" is sent with length 2.
			byte[] buff = value.getBytes("UTF-8");
			Send(buff.length);
			sendBuff.add(buff);
		} catch (Exception e) {
			throw new PDF2WordException("Communication error",
					hrError.ERROR_INTERNAL);
		}
	}

	public void Send(String[] value)
	{
		// A count comes first, and then each string is sent with its own length prefix.
		Send(value.length);
		for (String v : value) {
			Send(v);
		}
	}

	public void Send(byte[] value)
	{
		Send(value.length);
		sendBuff.add(value);
	}

	public int ReceiveInt()
	{
		// Reads 4 little-endian bytes at receivedOffset and moves past them.
		int s = ByteBuffer.wrap(receivedBuff, receivedOffset, 4)
				.order(ByteOrder.LITTLE_ENDIAN).getInt();
		receivedOffset += 4;
		return s;
	}

	public boolean ReceiveBool()
	{
		// Any non-zero byte reads as true.
		return receivedBuff[receivedOffset++] != 0;
	}

	public double ReceiveDouble()
	{
		double s = ByteBuffer.wrap(receivedBuff, receivedOffset, 8)
				.order(ByteOrder.LITTLE_ENDIAN).getDouble();
		receivedOffset += 8;
		return s;
	}

	public String ReceiveString()
	{
		try {
			// Mirrors Send(String): it reads a byte count, then decodes that many bytes as UTF-8.
			int l = ReceiveInt();
			byte[] buff = new byte[l];
			System.arraycopy(receivedBuff, receivedOffset, buff, 0, l);
			receivedOffset += l;
			return new String(buff, "UTF-8");
		} catch (Exception e) {
			throw new PDF2WordException("Communication error",
					hrError.ERROR_INTERNAL);
		}
	}

	public byte[] ReceiveBinary()
	{
		// Mirrors Send(byte[]): it reads a length, then copies that many bytes.
		final int l = ReceiveInt();
		final byte[] buff = new byte[l];
		System.arraycopy(receivedBuff, receivedOffset, buff, 0, l);
		receivedOffset += l;
		return buff;
	}
}
