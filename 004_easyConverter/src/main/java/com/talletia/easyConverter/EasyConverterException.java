/*
 * Turns the native library's integer result codes into unchecked exceptions that carry both a
 * readable message and the code. The single-int constructor looks the message up through
 * ErrorCodeToString and keeps the code, which getHResult returns. The two-argument constructor
 * keeps a caller-supplied message with the given code. Codes with no matching case get "Unknown
 * error".
 */
package com.talletia.easyConverter;

import com.talletia.easyConverter.EasyConverterWord.hrError;

/**
 * Isolates exception-handling from the specifics of the native API.
 * Maps the native library's error codes to readable messages.
 */
public class EasyConverterException extends RuntimeException
{
    /**
     * The code this exception was built from. It stays 0 when the no-argument constructor is used.
     */
    private int err;

    private static final long serialVersionUID = 40L;

    public EasyConverterException() { super(); }

    public EasyConverterException(int e)
    {
        // The message must be computed inside the super call, since nothing may run before it in a
        // constructor. That is why the lookup is a static helper.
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

    public int getHResult() { return err; }

    private static String ErrorCodeToString( int err )
    {
        String szErrorMsg = "";
        // Case labels must be compile-time constants, so every hrError value used here has to be a
        // constant field.
        switch ( err )
        {
        case hrError.SUCCESS :
            szErrorMsg = "Successful conversion";
            break;

        case hrError.ERROR_PERMISSIONS :
            szErrorMsg = "Permission error";
            break;

        case hrError.ERROR_CREATE_OUTFILE :
            szErrorMsg = "Cannot create output file";
            break;

        case hrError.ERROR_OPEN_INPUTFILE :
            szErrorMsg = "Cannot open input file";
            break;

        case hrError.ERROR_INVALID_PARAM :
            szErrorMsg = "Invalid input parameter";
            break;

        case hrError.ERROR_CREATE_TMP_FILE :
            szErrorMsg = "Unable to create temporary file";
            break;

        case hrError.ERROR_INTERNAL :
            szErrorMsg = "Internal error";
            break;

        case hrError.ERROR_OUT_OF_MEMORY :
            szErrorMsg = "Out of memory";
            break;

        case hrError.ERROR_FILE_TIMEOUT :
            szErrorMsg = "Conversion timed out";
            break;

        case hrError.ERROR_LOAD_LICENSE_MODULE :
            szErrorMsg = "Cannot load licensing module";
            break;

        case hrError.ERROR_CHECK_LICENSE_FAILED :
            szErrorMsg = "Check license failed";
            break;

        case hrError.ERROR_INVALID_LICENSE_KEY :
            szErrorMsg = "Invalid license key";
            break;

        case hrError.ERROR_LICENSE_EXPIRED :
            szErrorMsg = "License expired";
            break;

        case hrError.ERROR_INVALID_SETUP :
            szErrorMsg = "Invalid setup";
            break;

        case hrError.ERROR_USER_CANCEL :
            szErrorMsg = "Conversion canceled";
            break;

        case hrError.ERROR_PAGE_TOO_LARGE :
            szErrorMsg = "Some pages in the document are larger than allowed in Word";
            break;

        case hrError.ERROR_FEATURE_NOT_ENABLED :
            szErrorMsg = "Feature not enabled";
            break;

        // Warning codes also map to messages, so an exception built from a warning reads as a
        // warning and not as "Unknown error".
        case hrError.WARNING_JBIG2_IMAGES_SKIPPED :
            szErrorMsg = "JBIG2 images in PDF were ignored";
            break;

        case hrError.WARNING_MINUSCULE_FONTS_SKIPPED :
            szErrorMsg = "Minuscule fonts in PDF were ignored";
            break;

        // For example, a code that matches none of the cases above, such as one the native side
        // added later, falls through to here.
        default:
            szErrorMsg = "Unknown error";
        }
        return szErrorMsg;
    }
}
