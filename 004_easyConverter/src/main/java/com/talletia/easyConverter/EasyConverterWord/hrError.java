/*
 * Defines int result codes: zero for success, then consecutive values one through nineteen (0x1 to
 * 0x13) with no gaps or duplicates.
 */
package com.talletia.easyConverter.EasyConverterWord;

public interface hrError
{
	/**
	 * Only this code is zero, so a nonzero result is never success.
	 */
	int SUCCESS = 0;
    int ERROR_UNKNOWN = 0x1;
    int ERROR_PERMISSIONS = 0x2;
    int ERROR_CREATE_OUTFILE = 0x3;
    int ERROR_OPEN_INPUTFILE = 0x4;
    int ERROR_INVALID_PARAM = 0x5;
    int ERROR_CREATE_TMP_FILE = 0x6;
    int ERROR_INTERNAL = 0x7;
    int ERROR_OUT_OF_MEMORY = 0x8;
    int ERROR_FILE_TIMEOUT = 0x9;
    int ERROR_LOAD_LICENSE_MODULE = 0xA;
    int ERROR_CHECK_LICENSE_FAILED = 0xB;
    int ERROR_INVALID_LICENSE_KEY = 0xC;
    int ERROR_LICENSE_EXPIRED = 0xD;
    int ERROR_INVALID_SETUP = 0xE;
    int ERROR_USER_CANCEL = 0xF;
    int ERROR_PAGE_TOO_LARGE = 0x10;
    int ERROR_FEATURE_NOT_ENABLED = 0x11;
    /**
     * The final two codes are warnings rather than errors.
     */
    int WARNING_JBIG2_IMAGES_SKIPPED = 0x12;
    int WARNING_MINUSCULE_FONTS_SKIPPED = 0x13;
}
