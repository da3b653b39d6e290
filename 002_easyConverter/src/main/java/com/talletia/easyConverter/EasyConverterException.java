/*
 * Wraps a numeric result code from the native conversion library in an unchecked exception whose
 * message is looked up from that code. The code is kept in a field and read back through
 * getHResult, so callers can branch on the number while still having readable text.
 */
package com.talletia.easyConverter;

/**
 * Exception class used by easyConverter.
 */
public class EasyConverterException extends RuntimeException {

	private static final long serialVersionUID = 40L;
	/**
	 * Holds the code passed to the int constructor; it stays 0 for the no-argument constructor,
	 * which also leaves the message null.
	 */
	private int err;

    public EasyConverterException() {
        super();
    }

    /**
     * Creates a new instance of EasyConverterException.
     *
     * @param err the result code from the native library
     */
    public EasyConverterException(int err) {
        // The message is resolved once at construction, e.g. new EasyConverterException(9) carries
        // "Conversion timed out".
        super(ErrorCodeToString(err));
        this.err = err;
    }

    public String getMessage() {
        return super.getMessage();
    }

    /**
     * Returns the result code that indicates the success or failure of the conversion.
     */
    public int getHResult() {
        return err;
    }

    /**
     * Maps a code to fixed text; codes outside 0 and 2 through 20, such as 1 or any negative
     * value, fall to "Unknown error".
     */
    private static String ErrorCodeToString(int errorCode) {
        switch (errorCode) {
            case 0:
                return ("Successful conversion");

            case 2:
                return ("Permission error");

            case 3:
                return ("Cannot create output file");

            case 4:
                return ("Cannot open input file");

            case 5:
                return ("Invalid input parameter");

            case 6:
                return ("Unable to create temporary file");

            case 7:
                return ("Internal error");

            case 8:
                return ("Out of memory");

            case 9:
                return ("Conversion timed out");

            case 10:
                return ("Cannot load licensing module");

            case 11:
                return ("Check license failed");

            case 12:
                return ("Invalid license key");

            case 13:
                return ("License expired");

            case 14:
                return ("Invalid setup");

            case 15:
                return ("Conversion canceled");

            case 16:
                return ("Some pages in the document are larger than allowed in Word");

            case 17:
                return ("Feature not enabled");
                
            case 18:
                return ("JBIG2 images in PDF were ignored");
                
            case 19:
                return ("Minuscule fonts in PDF were ignored");
                
            case 20:
                // Code 20 is the one raised from the Java side, by PDF2Word.loadLibrary when
                // loading fails.
                return ("Unable to load native library");

            default:
                return ("Unknown error");
        }
    }
}
