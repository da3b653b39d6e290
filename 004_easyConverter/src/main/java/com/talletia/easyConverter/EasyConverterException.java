package com.talletia.easyConverter;

/**
 * Isolates exception-handling from the specifics of the native API.
 * Maps the native library's error codes to readable messages.
 */
public class EasyConverterException extends RuntimeException
{
    /**
     * Raw native error code, kept for getHResult; it stays 0 when the no-argument constructor is
     * used.
     */
    private int err;

    private static final long serialVersionUID = (long)40;

    public EasyConverterException() { super(); }

    /**
     * The message comes from the code, e.g. 0x0C gives "Invalid license key". Any code with no
     * case here, including 0x01, gives "Unknown error".
     */
    public EasyConverterException(int e)
    {
        super(ErrorCodeToString(e));
        err = e;
    }

    /**
     * The message is kept as given, e.g. a COM failure's text with its HRESULT as the code.
     */
    public EasyConverterException(int hr, String message)
    {
        super(message);
        err = hr;
    }

    @Override
    public String getMessage() { return super.getMessage(); }

    /**
     * Returns the native code exactly as it was passed in. PDF2Word passes codes that are already
     * positive.
     */
    public int getHResult() { return err; }

    /**
     * 0x00 means success. The callers shown throw only on nonzero codes, so "Successful
     * conversion" appears only if this class is built directly with 0.
     */
    private static String ErrorCodeToString( int err )
    {
        String szErrorMsg = "";
        switch ( err )
        {
        case 0x00 :
            szErrorMsg = "Successful conversion";
            break;

        case 0x02 :
            szErrorMsg = "Permission error";
            break;

        case 0x03 :
            szErrorMsg = "Cannot create output file";
            break;

        case 0x04 :
            szErrorMsg = "Cannot open input file";
            break;

        case 0x05 :
            szErrorMsg = "Invalid input parameter";
            break;

        case 0x06 :
            szErrorMsg = "Unable to create temporary file";
            break;

        case 0x07 :
            szErrorMsg = "Internal error";
            break;

        case 0x08 :
            szErrorMsg = "Out of memory";
            break;

        case 0x09 :
            szErrorMsg = "Conversion timed out";
            break;

        case 0x0A :
            szErrorMsg = "Cannot load licensing module";
            break;

        case 0x0B :
            szErrorMsg = "Check license failed";
            break;

        case 0x0C :
            szErrorMsg = "Invalid license key";
            break;

        case 0x0D :
            szErrorMsg = "License expired";
            break;

        case 0x0E :
            szErrorMsg = "Invalid setup";
            break;

        case 0x0F :
            szErrorMsg = "Conversion canceled";
            break;

        case 0x10 :
            szErrorMsg = "Some pages in the document are larger than allowed in Word";
            break;

        case 0x11 :
            szErrorMsg = "Feature not enabled";
            break;

        case 0x12 :
            szErrorMsg = "JBIG2 images in PDF were ignored";
            break;

        case 0x13 :
            szErrorMsg = "Minuscule fonts in PDF were ignored";
            break;

        default:
            szErrorMsg = "Unknown error";
        }
        return szErrorMsg;
    }
}
