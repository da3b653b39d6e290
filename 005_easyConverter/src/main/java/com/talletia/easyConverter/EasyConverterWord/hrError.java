package com.talletia.easyConverter.EasyConverterWord;

/**
 * An interface which contains an enumeration of values that describe the
 * cause of an exception being thrown by the converter.
 *
 */
public interface hrError {
	/// Successful conversion.
	public final int SUCCESS = 0;
	/// Unknown error.
	public final int ERROR_UNKNOWN = 1;
	/// Permissions Issues (opening/creating files).
	public final int ERROR_PERMISSIONS = 2;
	/// Cannot create output file.
	public final int ERROR_CREATE_OUTFILE = 3;
	/// Cannot open input file.
	public final int ERROR_OPEN_INPUTFILE = 4;
	/// Invalid function parameter.
	public final int ERROR_INVALID_PARAM = 5;
	/// Unable to create temporary file (or directory).
	public final int ERROR_CREATE_TMP_FILE = 6;
	/** Internal Error. */
	public final int ERROR_INTERNAL = 7;
	/** Out of memory. */
	public final int ERROR_OUT_OF_MEMORY = 8;
	/** Conversion timed out */
	public final int ERROR_FILE_TIMEOUT = 9;
	/// Cannot load licensing module.
	public final int ERROR_LOAD_LICENSE_MODULE = 10;
	/// Check license failed.
	public final int ERROR_CHECK_LICENSE_FAILED = 11;
	/// Invalid license key
	public final int ERROR_INVALID_LICENSE_KEY = 12;
	/// License expired
	public final int ERROR_LICENSE_EXPIRED = 13;
	/// Failed to fill in the necessary information for conversion
	public final int ERROR_INVALID_SETUP = 14;
	/// User canceled.
	public final int ERROR_USER_CANCEL = 15;
	// The page size is larger than required.
	public final int ERROR_PAGE_TOO_LARGE = 16;
	/// Feature not enabled
	public final int ERROR_FEATURE_NOT_ENABLED = 17;
	/// JBIG2 images detected and skipped.
	public final int WARNING_JBIG2_IMAGES_SKIPPED = 18;
	/// Excessively small fonts detected and skipped.
	public final int WARNING_MINUSCULE_FONTS_SKIPPED = 19;
}
