/*
 * Named int result codes, both errors and warnings. They are consecutive negative values that rise
 * by one, from ERROR_UNKNOWN at -2147155969 to WARNING_MINUSCULE_FONTS_SKIPPED at -2147155949,
 * giving 21 codes. The two WARNING_ codes sit in the same range as the errors, so a code's range
 * alone cannot tell a warning from an error.
 */
package com.talletia.easyConverter.EasyConverterHTML;

public interface hrError {
  
/**
 * Each value is one more than the line before it. For example, ERROR_DLL_NOTFOUND is -2147155968,
 * so a new code must not repeat a value already in this sequence.
 */
public static final int ERROR_UNKNOWN = -2147155969;
public static final int ERROR_DLL_NOTFOUND = -2147155968;
public static final int ERROR_PERMISSIONS = -2147155967;
public static final int ERROR_CREATE_OUTFILE = -2147155966;
public static final int ERROR_OPEN_INPUTFILE = -2147155965;
public static final int ERROR_INVALID_PARAM = -2147155964;
public static final int ERROR_CREATE_TMP_FILE = -2147155963;
public static final int ERROR_INTERNAL = -2147155962;
public static final int ERROR_OUT_OF_MEMORY = -2147155961;
public static final int ERROR_FILE_TIMEOUT = -2147155960;
public static final int ERROR_LOAD_LICENSE_MODULE = -2147155959;
public static final int ERROR_CHECK_LICENSE_FAILED = -2147155958;
public static final int ERROR_INVALID_LICENSE_KEY = -2147155957;
public static final int ERROR_LICENSE_EXPIRED = -2147155956;
public static final int ERROR_INVALID_SETUP = -2147155955;
public static final int ERROR_USER_CANCEL = -2147155954;
public static final int ERROR_PAGE_TOO_LARGE = -2147155953;
public static final int ERROR_FEATURE_NOT_ENABLED = -2147155952;
/**
 * This warning code falls between two error codes, so it has to be checked by name.
 */
public static final int WARNING_JBIG2_IMAGES_SKIPPED = -2147155951;
public static final int ERROR_INSUFFICIENT_LOCAL_CREDITS = -2147155950;
public static final int WARNING_MINUSCULE_FONTS_SKIPPED = -2147155949;
}
