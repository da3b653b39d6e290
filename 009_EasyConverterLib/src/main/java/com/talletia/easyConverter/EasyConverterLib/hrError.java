/*
 * Integer codes matching the HRESULT values that IPDF2Word hands from a ComException to
 * EasyConverterException, so a caller can compare a failure against a named constant.
 */
package com.talletia.easyConverter.EasyConverterLib;

public interface hrError 
{
	/**
	 * These hex literals exceed 0x7FFFFFFF, so each is stored as a negative int; this one sits
	 * just below the base 0x80050000 used by the rest.
	 */
	public static final int  ERROR_UNKNOWN = 0x8004FFFF;
	public static final int  ERROR_DLL_NOTFOUND = 0x80050000;
	/**
	 * Later codes are the base plus an offset, e.g. 0x80050000 + 1 gives 0x80050001.
	 */
	public static final int  ERROR_PERMISSIONS = 0x80050000 + 1;
	public static final int  ERROR_CREATE_OUTFILE = 0x80050000 + 2;
	public static final int  ERROR_OPEN_INPUTFILE = 0x80050000 + 3;
	public static final int  ERROR_INVALID_PARAM = 0x80050000 + 4;
	public static final int  ERROR_CREATE_TMP_FILE = 0x80050000 + 5;
	public static final int  ERROR_INTERNAL = 0x80050000 + 6;
	public static final int  ERROR_OUT_OF_MEMORY = 0x80050000 + 7;
	public static final int  ERROR_FILE_TIMEOUT = 0x80050000 + 8;
	public static final int  ERROR_LOAD_LICENSE_MODULE = 0x80050000 + 9;
	public static final int  ERROR_CHECK_LICENSE_FAILED = 0x80050000 + 10;
	public static final int  ERROR_INVALID_LICENSE_KEY = 0x80050000 + 11;
	public static final int  ERROR_LICENSE_EXPIRED = 0x80050000 + 12;
	public static final int  ERROR_INVALID_SETUP = 0x80050000 + 13;
	public static final int  ERROR_USER_CANCEL = 0x80050000 + 14;
	public static final int  ERROR_SAVEAS_DOC = 0x80050000 + 15;
	public static final int  ERROR_FILE_CONVERSION_TIMEOUT = 0x80050000 + 16;
	public static final int  ERROR_PROCESS_GONE = 0x80050000 + 17;
	public static final int  ERROR_OPEN_APP = 0x80050000 + 18;
	public static final int  ERROR_SET_APP_SETTING = 0x80050000 + 19;
	public static final int  ERROR_PASSWORD_PROTECTED = 0x80050000 + 20;
	public static final int  ERROR_USER_MISMATCH = 0x80050000 + 21;
	public static final int  ERROR_SET_TEMP_DATA = 0x80050000 + 22;
	public static final int  ERROR_PAGE_TOO_LARGE = 0x80050000 + 23;
	public static final int  ERROR_FEATURE_NOT_ENABLED = 0x80050000 + 24;
	/**
	 * Offset 25 gives 0x80050019, the last code in the sequence.
	 */
	public static final int  WARNING_JBIG2_IMAGES_SKIPPED = 0x80050000 + 25;
}
