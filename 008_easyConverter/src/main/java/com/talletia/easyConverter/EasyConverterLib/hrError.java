package com.talletia.easyConverter.EasyConverterLib;

/**
 * HRESULT codes found in EasyConverterException. All are negative, so each fits a Java int with no
 * sign handling. The 27 codes run one apart, from ERROR_UNKNOWN at -2147155969 up to
 * WARNING_JBIG2_IMAGES_SKIPPED at -2147155943. The warning is negative like the errors, so it is
 * not a success code. Match codes by constant rather than by order, since a new code would not
 * have to keep the sequence.
 */
public interface hrError {
    // An unknown error occurred.
    public static final int ERROR_UNKNOWN = -2147155969;

    // The DLL or executable were not found.
    public static final int ERROR_DLL_NOTFOUND = -2147155968;

    // An output file or directory could not be created due to insufficient privileges.
    public static final int ERROR_PERMISSIONS = -2147155967;

    // The output file could not be created.
    public static final int ERROR_CREATE_OUTFILE = -2147155966;

    // The input file could not be opened.
    public static final int ERROR_OPEN_INPUTFILE = -2147155965;

    // An invalid parameter was passed to PDF2Word.
    public static final int ERROR_INVALID_PARAM = -2147155964;

    // A temporary file could not be created.
    public static final int ERROR_CREATE_TMP_FILE = -2147155963;

    // An internal error occurred inside this module.
    public static final int ERROR_INTERNAL = -2147155962;

    // Sufficient memory could not be found.
    public static final int ERROR_OUT_OF_MEMORY = -2147155961;

    // The conversion timed out because of 'FileConversionTimeout'

    public static final int ERROR_FILE_TIMEOUT = -2147155960;

    // The license module could not be loaded.
    public static final int ERROR_LOAD_LICENSE_MODULE = -2147155959;

    // The license check failed inside the license module.
    public static final int ERROR_CHECK_LICENSE_FAILED = -2147155958;

    // The license key is not valid.
    public static final int ERROR_INVALID_LICENSE_KEY = -2147155957;

    // The license has expired.
    public static final int ERROR_LICENSE_EXPIRED = -2147155956;

    //
    // The setup is not valid.
    //
    public static final int ERROR_INVALID_SETUP = -2147155955;

    //
    // The user of the application cancelled the process.
    //
    public static final int ERROR_USER_CANCEL = -2147155954;

    //
    // Error saving output as a Doc file.
    //
    public static final int ERROR_SAVEAS_DOC = -2147155953;

    //
    // The conversion timed out because of 'WordConversionTimeout'.
    //
    public static final int ERROR_FILE_CONVERSION_TIMEOUT = -2147155952;

    //
    // The process created by PDF2Word was terminated.
    //
    public static final int ERROR_PROCESS_GONE = -2147155951;

    //
    // Opening the application failed.
    //
    public static final int ERROR_OPEN_APP = -2147155950;

    //
    // Setting the application settings failed.
    //
    public static final int ERROR_SET_APP_SETTING = -2147155949;

    //
    // The document is password protected.
    //
    public static final int ERROR_PASSWORD_PROTECTED = -2147155948;

    //
    // The user account used during setup does not match the one used during conversion.
    //
    public static final int ERROR_USER_MISMATCH = -2147155947;

    //
    // Temporary data could not be set.
    //
    public static final int ERROR_SET_TEMP_DATA = -2147155946;

    //
    // The input page was too large for conversion.
    //
    public static final int ERROR_PAGE_TOO_LARGE = -2147155945;

    // This edition of the module does not support the selected feature.
    public static final int ERROR_FEATURE_NOT_ENABLED = -2147155944;

    // Warning, JBIG2 images were skipped.
    public static final int WARNING_JBIG2_IMAGES_SKIPPED = -2147155943;
}
