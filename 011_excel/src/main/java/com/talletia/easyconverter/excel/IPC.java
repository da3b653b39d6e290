/*
 * Runs a request and reply protocol with a separate converter process over a Windows named pipe.
 * The constructor gets that process started in one of three ways, then polls until the pipe for
 * this instance opens. The ways are asking a loader service through its pipe, having a second
 * connection start it under given credentials, or launching beconv.exe directly. A call is built
 * by a header method, then Send overloads that queue little-endian pieces in sendBuff, then
 * ExecuteRemote, which frames and sends them and answers callbacks until a return arrives. The
 * Receive methods then read the reply's remaining fields in order.
 */
package com.talletia.easyconverter.excel;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.UUID;

final class IPC {

    // Message codes
    static final int FuncCallMethod = -889275714;
    static final int FuncSetProperty = -87162640;
    static final int FuncGetProperty = -87158287;
    static final int FuncQuit = 983039;
    static final int FuncEventReturn = 122605;
    static final int FuncReturn = 1027565;
    static final int CallbackPageStart = -557130076;
    static final int CallbackFinished = -557130075;

    // Pipe of the loader service, and a pipe that is not expected to exist.
    static final String LoaderPipeName   = "\\\\.\\pipe\\628A6D53-65BA-44C2-8BBA-CE7C5241CB10";
    static final String DummyPipeName    = "\\\\.\\pipe\\EA081AAD-0723-4C90-BEAC-BAE82DDFE41C";

    // Connection state
    RandomAccessFile sandboxPipe;
    /**
     * Pieces of the outgoing message in send order. They are cleared by each new call header and
     * after each exchange.
     */
    ArrayList<byte[]> sendBuff;
    /**
     * Payload of the last reply. receivedOffset is the read position in it, which ExecuteRemote
     * sets just past the 4-byte reply code.
     */
    byte[] receivedBuff;
    int receivedOffset;
    /**
     * Set by the PDF2ExcelMonitor constructor. While it is null, callbacks get the default answer.
     */
    PDF2ExcelMonitor monitor;

    /**
     * Learns the platform's wording for a missing file by opening a pipe that should not exist. It
     * keeps the exception text that follows the pipe name and one separator character. For
     * example, a message made of the pipe name, a space and "(The system cannot find the file
     * specified)" yields the parenthesised part. If the open succeeds or nothing is left, a fixed
     * English text is used instead.
     */
    static String GetCannotFindFileErrorMessage() {
        try {
            RandomAccessFile raf = new RandomAccessFile(DummyPipeName, "rw");
            try {
                raf.close();
            }
            catch (Exception ex) {                
            }
            return "The system cannot find the file specified";
        }
        catch (FileNotFoundException ex) {
            String s = ex.getMessage();
            
            // Keep only the part of the message that follows the pipe name.
            int i = s.indexOf(DummyPipeName);
            if (i >= 0) {
                s = s.substring(Math.min(i + DummyPipeName.length() + 1, s.length()));
            }

            if (s.length() == 0) {
                s = "The system cannot find the file specified";
            }
            return s;
        }
    }

    /**
     * A missing-file failure is rethrown at once, because no service is listening. Other failures,
     * such as a busy pipe, are retried every 100 ms. The 300th failure is rethrown, so the wait is
     * at most 299 sleeps, about 30 seconds.
     */
    static RandomAccessFile TryOpenLoaderServicePipe() throws FileNotFoundException {
        String errorMessage = null;
        int count = 0;
        for (;;) {
            try {
                return new RandomAccessFile(LoaderPipeName, "rw");
            }
            catch (FileNotFoundException ex) {
                // The missing-file wording is computed on the first failure only and reused for
                // later comparisons.
                if (errorMessage == null) {
                    errorMessage = GetCannotFindFileErrorMessage();
                }
                if (++count < 300 && !ex.getMessage().contains(errorMessage)) {
                    try {
                        Thread.sleep(100);
                    }
                    catch (Exception ignore) {
                    }
                }
                else {
                    throw ex;
                }
            }
        }
    }

    /**
     * Every connection gets its own pipe name from a random UUID, and the converter process that
     * is started is expected to create that pipe. The three branches differ only in how that
     * process is started.
     */
    public IPC(String bclPath, boolean useLoader, String userName, String password) throws PDF2ExcelException {
        String guid = UUID.randomUUID().toString();
        String pipeName = "BclEcPipe_" + guid;
        boolean startWithoutCredentials = userName == null || userName.length() == 0;
        boolean startWithoutPassword = password == null || password.length() == 0;
        // With the loader and without both a user name and a password, the loader service is told
        // the guid and starts the process itself.
        if (useLoader && (startWithoutCredentials || startWithoutPassword)) {
            boolean loadServiceConnected = false;
            try {
                // Make sure the loader service is running by trying to connect to it.
                // The service may still be starting up, so the connection is retried.
                RandomAccessFile raf = TryOpenLoaderServicePipe();
                // From here on a failure means the service was reached, so it is reported as a
                // communication error rather than as a service that is not running.
                loadServiceConnected = true;
                try {
                    // 'w' followed by the 36-character guid must be 37 bytes.
                    byte[] b = ("w" + guid).getBytes("UTF-8");
                    if (b.length != 37) {
                        throw new PDF2ExcelException("Communication error", hrError.ERROR_INTERNAL);
                    }
                    raf.write(b);
                }
                finally {
                    raf.close();
                }
            }
            catch (Exception ex) {
                if (loadServiceConnected) {
                    throw new PDF2ExcelException("Communication error", hrError.ERROR_INTERNAL);
                }
                else {
                    throw new PDF2ExcelException("The BCL EasyConverter SDK Loader service is not running", hrError.ERROR_INVALID_SETUP);
                }
            }
        }
        else if (useLoader) {
            // Ask a separate converter process to start one under the given credentials.
            IPC ipc_cred = new IPC(bclPath, false, null, null);
            try {
                // Calls object id 0, index 0 on the helper connection. The arguments are the user
                // name, the password, the new pipe name and "java". The helper is closed once that
                // call returns or fails.
                ipc_cred.CallMethod(0, 0);
                ipc_cred.Send(userName);
                ipc_cred.Send(password);
                ipc_cred.Send(pipeName);
                ipc_cred.Send("java");
                ipc_cred.ExecuteRemote();
            }
            finally {
                ipc_cred.close();
            }
        }
        else {
            try {
                String path = bclPath;
                // The folder is joined directly to "beconv.exe", so a supplied bclPath needs a
                // trailing separator.
                if (path == null) {
                    path = "c:\\Program Files\\BCL Technologies\\easyConverter SDK 5\\Rtf\\";
                }
                Runtime.getRuntime().exec("\"" + path + "beconv.exe\" " + pipeName + " java");
            }
            catch (Exception ex) {
                throw new PDF2ExcelException("Communication error", hrError.ERROR_INTERNAL);
            }
        }
        // Polls every 50 ms, for up to 600 attempts (about 30 seconds, as long as the loader pipe
        // is retried), until the converter's pipe can be opened. An interrupt ends the wait.
        for (int i = 0; ; ++i) {
            try {
                Thread.sleep(50);
                sandboxPipe = new RandomAccessFile("\\\\.\\pipe\\" + pipeName, "rw");
                break;
            } catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
                throw new PDF2ExcelException("Communication error", hrError.ERROR_INTERNAL);
            } catch (Exception ex) {
                if (i + 1 >= 600) {
                    throw new PDF2ExcelException("Communication error", hrError.ERROR_INTERNAL);
                }
            }
        }
        sendBuff = new ArrayList<byte[]>();
        receivedBuff = null;
        receivedOffset = 0;
        monitor = null;
    }

    /**
     * After a successful close the field is null, so a repeat call does nothing. Errors from close
     * are ignored.
     */
    public void close() {
        try {
            if (sandboxPipe != null) {
                sandboxPipe.close();
            }
            sandboxPipe = null;
        }
        catch (Exception ex) {

        }
    }

    /**
     * Writes a 4-byte little-endian length and then the payload. It reads the reply's 4-byte
     * length into the same array, then exactly that many bytes. A bare call header is sent as 0C
     * 00 00 00 followed by 12 bytes. sendBuff is emptied afterwards so that a callback answer
     * starts a new message.
     */
    byte[] TransactRaw(byte[] sndData) throws IOException {
        byte[] returned = null;
        int len = sndData.length;
        byte[] bs = ByteBuffer.allocate(4).order(java.nio.ByteOrder.LITTLE_ENDIAN).putInt(len).array();
        sandboxPipe.write(bs);
        sandboxPipe.write(sndData);

        sandboxPipe.readFully(bs);
        len = ByteBuffer.wrap(bs).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt();
        returned = new byte[len];
        sandboxPipe.readFully(returned);
        sendBuff.clear();
        return returned;
    }

    /**
     * Drops any pending pieces, then queues a 12-byte header: message code, object id and method
     * or property index, each a little-endian int.
     */
    void SendCallHeader(int what, int id, int index) {
        sendBuff.clear();
        Send(what);
        Send(id);
        Send(index);
    }

    public void CallMethod(int id, int methodindex) {
        SendCallHeader(FuncCallMethod, id, methodindex);
    }

    public void GetProperty(int id, int propindex) {
        SendCallHeader(FuncGetProperty, id, propindex);
    }

    public void SetProperty(int id, int propindex) {
        SendCallHeader(FuncSetProperty, id, propindex);
    }

    /**
     * Maps a result code to a fixed English message. Codes without a case get "Unknown error".
     */
    public static String ErrorCodeToMessage(hrError code) {
        switch (code) {
            case ERROR_UNKNOWN:
                return "Unknown error";
            case ERROR_DLL_NOTFOUND:
                return "PDF2Excel dll not found";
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
            case ERROR_FILE_CONVERSION_TIMEOUT:
                return "Operation timed out during .DOC(X) conversion";
            case ERROR_FEATURE_NOT_ENABLED:
                return "This feature is not enabled with supplied license";
            default:
                break;
        }
        return "Unknown error";
    }

    /**
     * Joins the queued pieces into one payload, sends it and dispatches on the reply's first int.
     * A return with a nonzero result becomes an exception. A zero result returns with
     * receivedOffset at 8, so callers read any result values next. Page-start and finished
     * callbacks are answered with an event-return message and the loop sends again, so one call
     * may take several exchanges.
     */
    public void ExecuteRemote() throws PDF2ExcelException {
        try {
            while (true) {
                int totalLen = 0;
                for (byte[] b : sendBuff) {
                    totalLen += b.length;
                }
                byte[] sndData = new byte[totalLen];
                int offset = 0;
                for (byte[] b : sendBuff) {
                    System.arraycopy(b, 0, sndData, offset, b.length);
                    offset += b.length;
                }
                receivedBuff = TransactRaw(sndData);
                int code = ByteBuffer.wrap(receivedBuff).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt();
                receivedOffset = 4;
                if (code == FuncReturn) {
                    int hr = ReceiveInt();
                    if (hr != 0) {
                        hrError hrVal = hrError.fromInt(hr);
                        String m = ErrorCodeToMessage(hrVal);
                        throw new PDF2ExcelException(m, hrVal);
                    }
                    return;
                }
                else if (code == CallbackPageStart) {
                    int pageNumber = ReceiveInt();
                    int pageCount = ReceiveInt();
                    String fileToConvert = ReceiveString();
                    // Without a monitor or events handler, the converter is told to continue.
                    int ret = cnvResponse.CNV_CONTINUE.toInt();
                    if (monitor != null && monitor.events != null) {
                        ret = monitor.events.OnPageStartEventHandler(pageNumber, pageCount, fileToConvert).toInt();
                    }
                    // sendBuff was emptied by TransactRaw, so this answer forms a message of its
                    // own.
                    Send(FuncEventReturn);
                    Send(ret);
                }
                else if (code == CallbackFinished) {
                    int errorCode = ReceiveInt();
                    if (monitor != null && monitor.events != null) {
                        monitor.events.OnConversionFinishedEventHandler(errorCode);
                    }
                    Send(FuncEventReturn);
                }
                else {
                    throw new PDF2ExcelException("Communication error", hrError.ERROR_INTERNAL);
                }
            }
        }
        catch (PDF2ExcelException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new PDF2ExcelException("Communication error", hrError.ERROR_INTERNAL);
        }
    }

    /**
     * Queues a quit header with id and index 0 and waits for the return like any other call.
     */
    public void ExecuteQuit() {
        SendCallHeader(FuncQuit, 0, 0);
        ExecuteRemote();
    }

    /**
     * Four bytes, little-endian: 258 is queued as 02 01 00 00.
     */
    public void Send(int value) {
        byte[] bs = ByteBuffer.allocate(4).order(java.nio.ByteOrder.LITTLE_ENDIAN).putInt(value).array();
        sendBuff.add(bs);
    }

    /**
     * One byte: 1 for true, 0 for false.
     */
    public void Send(boolean value) {
        byte[] bs = new byte[]{(byte) (value ? 1 : 0)};
        sendBuff.add(bs);
    }

    /**
     * Eight bytes, little-endian IEEE 754.
     */
    public void Send(double value) {
        byte[] bs = ByteBuffer.allocate(8).order(java.nio.ByteOrder.LITTLE_ENDIAN).putDouble(value).array();
        sendBuff.add(bs);
    }

    /**
     * The length prefix counts UTF-8 bytes, not characters: "abc" is queued as 03 00 00 00 61 62
     * 63.
     */
    public void Send(String value) {
        try {
            byte[] str = value.getBytes("UTF-8");
            Send(str.length);
            sendBuff.add(str);
        }
        catch (Exception ex) {
            throw new PDF2ExcelException("Communication error", hrError.ERROR_INTERNAL);
        }
    }

    /**
     * An element count, then each string in its own length-prefixed form.
     */
    public void Send(String[] value) {
        Send(value.length);
        for (String s : value) {
            Send(s);
        }
    }

    /**
     * The array itself goes into sendBuff, so changing it before ExecuteRemote changes what is
     * sent.
     */
    public void Send(byte[] value) {
        Send(value.length);
        sendBuff.add(value);
    }

    /**
     * Reads must follow the order in which the converter wrote the reply. Each one advances
     * receivedOffset, and reading past the end throws a runtime exception.
     */
    public int ReceiveInt() {
        int a = ByteBuffer.wrap(receivedBuff, receivedOffset, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt();
        receivedOffset += 4;
        return a;
    }

    public boolean ReceiveBool() {
        return receivedBuff[receivedOffset++] != 0;
    }

    public double ReceiveDouble() {
        double a = ByteBuffer.wrap(receivedBuff, receivedOffset, 8).order(java.nio.ByteOrder.LITTLE_ENDIAN).getDouble();
        receivedOffset += 8;
        return a;
    }

    /**
     * Mirrors Send(String): a byte length, then that many UTF-8 bytes.
     */
    public String ReceiveString() {
        try {
            int len = ReceiveInt();
            byte[] b = new byte[len];
            System.arraycopy(receivedBuff, receivedOffset, b, 0, len);
            receivedOffset += len;
            return new String(b, "UTF-8");
        }
        catch (Exception ex) {
            throw new PDF2ExcelException("Communication error", hrError.ERROR_INTERNAL);
        }
    }

    /**
     * Returns a new array holding the length-prefixed bytes.
     */
    public byte[] ReceiveBinary() {
        int len = ReceiveInt();
        byte[] a = new byte[len];
        System.arraycopy(receivedBuff, receivedOffset, a, 0, len);
        receivedOffset += len;
        return a;
    }
}
