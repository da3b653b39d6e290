/*
 * Carries calls from Java to a separate converter process over a named pipe, using little-endian
 * ints, 1-byte booleans, 8-byte doubles and length-prefixed UTF-8 strings and byte arrays. The
 * constructor gets a converter process running, either through a loader service or by launching
 * the executable, and then connects to a pipe named after a random UUID. A caller starts a request
 * with CallMethod, GetProperty or SetProperty, appends arguments with the Send overloads and calls
 * ExecuteRemote. ExecuteRemote sends the request and answers page and finish callbacks until a
 * return message arrives, after which results are read in order with the Receive methods. The send
 * queue and receive cursor are shared by all calls, so each call must be fully read before the
 * next header is written.
 */
package com.talletia.easyconverter.word;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.UUID;

/**
 * @internal
 * BCL::EasyConverter SDK Internal Object 
 */
final class IPC {
    
    // Constants for IPC
    static final int FuncCallMethod   = -889275714;
    static final int FuncSetProperty  = -87162640;
    static final int FuncGetProperty  = -87158287;
    static final int FuncQuit         = 983039;
    /**
     * First int of the reply ExecuteRemote sends back after handling a callback, so the converter
     * can carry on with the same call.
     */
    static final int FuncEventReturn  = 122605;
    /**
     * First int of a reply that ends the current call; the int after it is the result code, where
     * zero means success and anything else becomes an exception.
     */
    static final int FuncReturn       = 1027565;
    
    // Events sent back by the converter process
    static final int CallbackPageStart = -557130076;
    static final int CallbackFinished  = -557130075;

    /**
     * Fixed pipe of the loader service, opened only when the loader is used without credentials.
     */
    static final String LoaderPipeName = "\\\\.\\pipe\\628A6D53-65BA-44C2-8BBA-CE7C5241CB10";

    /**
     * Per-session pipe, used for both writing requests and reading replies; null after close().
     */
    RandomAccessFile sandboxPipe;
    /**
     * Pieces of the request being built, in send order; ExecuteRemote joins them into one frame
     * and TransactRaw empties the list after a successful exchange.
     */
    ArrayList<byte[]> sendBuff;
    /**
     * Last reply frame, including its leading 4-byte type; the Receive methods read it from
     * receivedOffset onwards.
     */
    byte[] receivedBuff;
    int receivedOffset;

    /**
     * Optional receiver of page and finish callbacks; while it or its events are null, callbacks
     * get default answers.
     */
    PDF2WordMonitor monitor;
    
    public IPC(boolean useLoader, String userName, String password)
        throws PDF2WordException
    {	
        // A UUID string is 36 characters, so the loader message "w" plus the id is 37 bytes, which
        // the length check below relies on.
        String sessionId = UUID.randomUUID().toString();
        String pipeName = "BclEcPipe_" + sessionId; 

        // Without both a user name and a password, the loader service is only told the session id
        // and no credentials are sent.
        boolean missingCredentials = (userName == null || userName.length() == 0) || (password == null || password.length() == 0);

        if (useLoader && missingCredentials) {
            boolean loaderIsRunning = false;
            try {
                // loaderIsRunning is set only after the open succeeds, so the catch can tell a
                // missing service (setup error) from a failure after connecting (communication
                // error). The length exception thrown inside is also caught there and comes out as
                // a communication error.
                RandomAccessFile pipe = new RandomAccessFile(LoaderPipeName, "rw");
                loaderIsRunning = true;
                try {
                    byte[] connectMsg = ("w" + sessionId).getBytes("UTF-8");
                    if (connectMsg.length != 37) {
                    	throw new PDF2WordException("Communication error",
                                hrError.ERROR_INTERNAL);
                    }

                    pipe.write(connectMsg);
                } finally {
                    pipe.close();
                }
            } catch (Exception e) {
            	if (loaderIsRunning) {
                    throw new PDF2WordException("Communication error",
                            hrError.ERROR_INTERNAL);
                } else {
                    throw new PDF2WordException(
                            "The BCL EasyConverter SDK Loader service is not running",
                            hrError.ERROR_INVALID_SETUP);
                }
            }
        }
        else if (useLoader) {

            // With credentials, a helper connection of its own is started first and handed the user
            // name, password, session pipe name and "java" as call 0,0. It is closed once that call
            // returns, and this object then connects to the session pipe below.
            IPC remote = new IPC(false, null, null);
            try {
                // The recursive constructor with useLoader false launches a converter directly;
                // the call header must come before the four strings because SendCallHeader clears
                // the queue.
                remote.CallMethod(0,0);
                remote.Send(userName);
                remote.Send(password);
                remote.Send(pipeName);
                remote.Send("java");
                remote.ExecuteRemote();
            } finally {
                remote.close();
            }
        } else {
            
            try {
            	// -2147483646 is HKEY_LOCAL_MACHINE
            	String rtfPath = WinRegistry.readString(-2147483646, "SOFTWARE\\BCL Technologies\\easyConverter SDK 5", "RtfPath64");
            	if (rtfPath == null) {
            		rtfPath = WinRegistry.readString(-2147483646, "SOFTWARE\\BCL Technologies\\easyConverter SDK 5", "RtfPath");
            	}
            	if (rtfPath == null) {
            		rtfPath = "c:\\Program Files\\BCL Technologies\\easyConverter SDK 5\\Rtf\\";
            	}
                
                // The converter is started with the session pipe name and "java" as arguments; the
                // loop below then waits for it to create that pipe.
                Runtime.getRuntime().exec("\"" + rtfPath + "beconv.exe\" " + pipeName + " java");
            } catch (Exception e) {
                throw new PDF2WordException("Communication error",
                        hrError.ERROR_INTERNAL);
            }
        }
        
		// Retries every 50 ms, for up to 600 attempts (about 30 seconds), so the constructor
		// returns once the converter process has created the per-session pipe; the catch
		// swallows each failed open until then. An interrupt ends the wait.
		for (int i = 0; ; ++i) {
			try {
				Thread.sleep(50);
				sandboxPipe = new RandomAccessFile("\\\\.\\pipe\\" + pipeName,
						"rw");
				break;
			} catch (InterruptedException ex) {
				Thread.currentThread().interrupt();
				throw new PDF2WordException("Communication error",
						hrError.ERROR_INTERNAL);
			} catch (Exception ex) {
				if (i + 1 >= 600) {
					throw new PDF2WordException("Communication error",
							hrError.ERROR_INTERNAL);
				}
			}
		}

		sendBuff = new ArrayList<byte[]>();
		receivedBuff = null;
		receivedOffset = 0;
    	monitor = null;
    }
    
    /**
     * Can be called more than once, because the field is reset to null and any error from closing
     * is ignored.
     */
    public void close() {
        try
        {
            if (sandboxPipe != null)
            {
                sandboxPipe.close();
            }
            sandboxPipe = null;
        }
        catch (Exception e)
        {
        }
    }
    
    /**
     * Sends one frame, a 4-byte little-endian length followed by the data, then blocks until a
     * reply frame arrives. For a 12-byte call header the prefix is 0C 00 00 00. readFully keeps
     * reading until the whole reply is in or the pipe fails.
     */
    byte[] TransactRaw(byte[] data)
            throws IOException {
        int length = data.length;
        
		byte[] lengthBuf = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
				.putInt(length).array();

		sandboxPipe.write(lengthBuf);
		sandboxPipe.write(data);

		// Wait to receive
		sandboxPipe.readFully(lengthBuf);
		int recvLength = ByteBuffer.wrap(lengthBuf)
				.order(ByteOrder.LITTLE_ENDIAN).getInt();

		byte[] receivebuff = new byte[recvLength];
		sandboxPipe.readFully(receivebuff);
        
        // The queue is emptied only after a full exchange, so whatever is queued next (such as a
        // callback answer) is sent as a fresh frame.
        sendBuff.clear();
        
        return receivebuff;
    }

    /**
     * Clears any leftover pieces so the frame starts with the three header ints, 12 bytes in all:
     * function, object, then method or property.
     */
    void SendCallHeader(int function, int obj, int method) {
        sendBuff.clear();
        this.Send(function);
        this.Send(obj);
        this.Send(method);        
    }

    public void CallMethod(int obj, int method) {
        this.SendCallHeader(FuncCallMethod, obj, method);
    }

    public void GetProperty(int obj, int property) {
        this.SendCallHeader(FuncGetProperty, obj, property);
    }

    public void SetProperty(int obj, int property) {
        this.SendCallHeader(FuncSetProperty, obj, property);
    }
    
    /**
     * Maps a result code to its message text; ERROR_UNKNOWN and any code not listed both give
     * "Unknown error".
     */
    public static String ErrorCodeToMessage(hrError errorCode) {
   	 String errorMessage; 
        switch (errorCode)
        {
            case ERROR_UNKNOWN:
                errorMessage = "Unknown error";
                break;

            case ERROR_DLL_NOTFOUND:	//  PDF2Word dll not found
                errorMessage = "PDF2Word dll not found";
                break;

            case ERROR_PERMISSIONS:		//  Permission error
                errorMessage = "Permission error";
                break;

            case ERROR_CREATE_OUTFILE:	//  Cannot create output file
                errorMessage = "Cannot create output file";
                break;

            case ERROR_OPEN_INPUTFILE:	//  Cannot open input file
                errorMessage = "Cannot open input file";
                break;

            case ERROR_INVALID_PARAM:	//  Invalid input parameter
                errorMessage = "Invalid input parameter";
                break;

            case ERROR_CREATE_TMP_FILE:	//  Unable to create temporary file
                errorMessage = "Unable to create temporary file";
                break;

            case ERROR_INTERNAL:		//  Internal error
                errorMessage = "Internal error";
                break;

            case ERROR_OUT_OF_MEMORY:	//  Out of memory
                errorMessage = "Out of memory";
                break;

            case ERROR_FILE_TIMEOUT:	//  File conversion failed [timeout]
                errorMessage = "Conversion timed out";
                break;

            case ERROR_LOAD_LICENSE_MODULE:		//  Licensing module cannot be loaded
                errorMessage = "Cannot load licensing module";
                break;

            case ERROR_CHECK_LICENSE_FAILED:	//  Check license failed
                errorMessage = "Check license failed";
                break;

            case ERROR_INVALID_LICENSE_KEY:		//  Invalid license key
                errorMessage = "Invalid license";
                break;

            case ERROR_LICENSE_EXPIRED:			//  The license key has expired
                errorMessage = "License expired";
                break;

            case ERROR_INVALID_SETUP:			//  This product is not setup correctly
                errorMessage = "This product is not setup correctly";
                break;

            case ERROR_USER_CANCEL:				//  operation canceled by user
                errorMessage = "Operation canceled by user";
                break;

            case ERROR_SAVEAS_DOC:				//  Saving to .DOC(X) failed
                errorMessage = "Unable to save a file to .DOC(X)";
                break;

            case ERROR_FILE_CONVERSION_TIMEOUT:	//  Timed out during .DOC(X) file conversion
                errorMessage = "Operation timed out during .DOC(X) conversion";
                break;

            case ERROR_PROCESS_GONE:			//  The MS Word process has stopped
                errorMessage = "MS Word terminated";
                break;

            case ERROR_OPEN_APP:				//  Failed to open the MS Word Application
                errorMessage = "Unable to open MS Word";
                break;

            case ERROR_SET_APP_SETTING:			//  Failed to set the MS Word Application Settings
                errorMessage = "Unable to change Word application setting";
                break;

            case ERROR_PASSWORD_PROTECTED:		//  File is password protected
                errorMessage = "The RTF document is password protected";
                break;

            case ERROR_USER_MISMATCH:			//  MS Word runs as a different user
                errorMessage = "MS Word is run as different user";
                break;

            case ERROR_SET_TEMP_DATA:			//  Unable to set temporary data
                errorMessage = "Unable to create temporary data";
                break;

            case ERROR_PAGE_TOO_LARGE:			//  Page is too large
                errorMessage = "Page is too large";
                break;

            case ERROR_FEATURE_NOT_ENABLED:	//  This feature is not enabled with supplied license
                errorMessage = "This feature is not enabled with supplied license";
                break;

            case WARNING_JBIG2_IMAGES_SKIPPED:	//  JBIG2 images were skipped
                errorMessage = "Warning: JBIG2 images had been skipped";
                break;

            case WARNING_MINUSCULE_FONTS_SKIPPED://  Minuscule fonts were skipped
                errorMessage = "Warning: Minuscule fonts had been skipped";
                break;

            default:
                errorMessage = "Unknown error";
                break;
        }
        return errorMessage;
    }

    /**
     * Each round joins the queued pieces, exchanges one frame and dispatches on the reply's first
     * int. A page-start callback reads page, total and file name and answers FuncEventReturn with
     * the monitor's response, or CNV_CONTINUE without one. A finished callback reads a status and
     * answers FuncEventReturn alone. Only FuncReturn ends the loop, leaving receivedOffset at 8 so
     * the caller can read the call's results.
     */
    public void ExecuteRemote() throws PDF2WordException {
        boolean done = false;
        try {
            while (!done) {
                int length = 0;
                // For example, CallMethod(0,0) plus the string "java" gives 12 header bytes, a
                // 4-byte length and 4 text bytes, so an 20-byte frame.
                for (byte[] a : this.sendBuff) {
                    length += a.length;
                }

                byte[] buff = new byte[length];

                int pos = 0;
                for (byte[] a : this.sendBuff) {
                    System.arraycopy(a, 0, buff, pos, a.length);
                    pos += a.length;
                }
  
                this.receivedBuff = this.TransactRaw(buff);
                int callbackType = ByteBuffer.wrap(this.receivedBuff)
                        .order(ByteOrder.LITTLE_ENDIAN).getInt();
                // Skips the 4-byte callback type so the Receive methods start at the first value.
                this.receivedOffset = 4;

                if (callbackType == FuncReturn) {
                    done = true;
                    int retCode = this.ReceiveInt();
                    if (retCode != 0) {
                    	hrError errorCode = hrError.fromInt(retCode);
                        throw new PDF2WordException(ErrorCodeToMessage(errorCode), errorCode);
                    }
                } else if (callbackType == CallbackPageStart) {
                	int pageNumber = this.ReceiveInt();
                	int totalPages = this.ReceiveInt();
                	String outFileName = this.ReceiveString();

                	int response = cnvResponse.CNV_CONTINUE.toInt();
                	if (monitor != null && monitor.events != null) {
                		response = monitor.events.OnPageStartEventHandler(pageNumber, totalPages, outFileName).toInt();
                	}
                	
                	// The answer is queued after TransactRaw emptied the list, so the next round
                	// sends only these values.
                	this.Send(FuncEventReturn);
                	this.Send(response);
                } else if (callbackType == CallbackFinished) {
                	int completionStatus = this.ReceiveInt();
                	if (monitor != null
                			&& monitor.events != null)
                	{
                		monitor.events.OnConversionFinishedEventHandler(completionStatus);
                	}
                	
                	this.Send(FuncEventReturn);
                } else {               	
                    // Any other reply type ends the call, because the rest of the frame cannot be
                    // read.
                    throw new PDF2WordException("Communication error",
                            hrError.ERROR_INTERNAL);
                }


            }

        } catch (PDF2WordException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new PDF2WordException("Communication error",
                    hrError.ERROR_INTERNAL);
        }
    }

    /**
     * Sends a quit header with object and method 0 and waits for the converter's return, which may
     * arrive after callbacks like any other call.
     */
    public void ExecuteQuit() {
        SendCallHeader(FuncQuit, 0, 0);
        this.ExecuteRemote();
    }

    /**
     * Four bytes, least significant first; 1 is queued as 01 00 00 00.
     */
    public void Send(int x) {
        byte[] bytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(x).array();
        this.sendBuff.add(bytes);
    }

    public void Send(boolean b) {
        byte[] bytes = new byte[1];
        bytes[0] = (byte) (b ? 1 : 0);
        this.sendBuff.add(bytes);
    }

    public void Send(double d) {
        byte[] bytes = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN)
                .putDouble(d).array();
        this.sendBuff.add(bytes);
    }

    /**
     * The prefix counts UTF-8 bytes, not characters, so "é" is sent with length 2. A null string
     * fails in getBytes and becomes a communication error.
     */
    public void Send(String s) {
        // string: length prefix followed by UTF-8 bytes
        try {
            byte[] bytes = s.getBytes("UTF-8");
            this.Send(bytes.length);
            this.sendBuff.add(bytes);

        } catch (Exception ex) {
            throw new PDF2WordException("Communication error",
                    hrError.ERROR_INTERNAL);
        }
    }

    /**
     * A count of strings followed by each string with its own length prefix.
     */
    public void Send(String[] strs) {
        this.Send(strs.length);
        for (String s : strs) {
            this.Send(s);
        }
    }

    /**
     * The caller's array is queued as it is, so changes to it before ExecuteRemote are what get
     * sent.
     */
    public void Send(byte[] b) {
        this.Send(b.length);
        this.sendBuff.add(b);       
    }

    /**
     * Reads at the cursor and moves it past the value, so values must be read in the order the
     * converter wrote them.
     */
    public int ReceiveInt() {
        int retVal = ByteBuffer.wrap(this.receivedBuff, receivedOffset,
                4).order(ByteOrder.LITTLE_ENDIAN).getInt();
        this.receivedOffset += 4;
        return retVal;
    }

    public boolean ReceiveBool() {
        // One byte; any non-zero value is true.
        return this.receivedBuff[this.receivedOffset++] != 0;
    }

    public double ReceiveDouble() {
        double retVal = ByteBuffer.wrap(this.receivedBuff, receivedOffset,
                8).order(ByteOrder.LITTLE_ENDIAN).getDouble();
        this.receivedOffset += 8;
        return retVal;
    }

    /**
     * Reads a 4-byte byte count, then that many UTF-8 bytes; a negative or too large count fails
     * the copy and becomes a communication error.
     */
    public String ReceiveString() {
        try {
            int length = this.ReceiveInt();
            byte[] data = new byte[length];
            System.arraycopy(this.receivedBuff, this.receivedOffset, data, 0,
                    length);
            this.receivedOffset += length;
            return new String(data, "UTF-8");
        } catch (Exception ex) {
            throw new PDF2WordException("Communication error",
                    hrError.ERROR_INTERNAL);
        }
    }

    /**
     * Same layout as ReceiveString but returns the raw bytes, and a bad length is not turned into
     * a converter error here.
     */
    public byte[] ReceiveBinary() {
        int length = this.ReceiveInt();
        byte[] data = new byte[length];
        System.arraycopy(this.receivedBuff, this.receivedOffset, data,
                0, length);
        this.receivedOffset += length;
        return data;
    }
    
}
