package com.talletia.easyConverter;

import com.talletia.easyConverter.EasyConverterWord.hrError;

/**
 * Exception thrown on library errors
 * Provides access to an error message and an error code that corresponds to
 * the error.
 *
 */
public class EasyConverterException extends RuntimeException
{	
	/**
	 * Stays 0 when the no-argument constructor is used, so getHResult then returns the same value
	 * as the success code.
	 */
	private int err;
	
	private static final long serialVersionUID = 40L;
	
	/** Used to create an exception of type EasyConverterException */
	public EasyConverterException()
	{
		// No message is passed, so getMessage returns null for exceptions built this way.
		super();
	}

	/**
	 * Used to create an exception of type EasyConverterException
	 * @param err The error code indicating what kind of error occurred.
	 */
	public EasyConverterException(int err)
	{
		// The message is fixed here from the code, so getMessage returns that description; codes
		// with no case of their own read "Unknown error".
		super(EasyConverterException.ErrorCodeToString(err));
		this.err = err;
	}
	
	/**
	 * Fetches the textual description of the error.
	 * 
	 * @return The error message.
	 */
	@Override
	public String getMessage()
	{
		return super.getMessage();
	}
	
	/**
	 * Fetches the HRESult error code.
	 * 
	 * @return The HRESult error code.
	 */
	public int getHResult()
	{
		return err;
	}
	
	/**
	 * Converts an error code to its corresponding textual description
	 * 
	 * @param errorCode HResult error code to convert
	 * 
	 * @return String The textual description of the supplied error code.
	 */
	private static String ErrorCodeToString(int errorCode)
	{
		String result;
		
		switch (errorCode)
		{		
			case hrError.SUCCESS:
				result = "Successful conversion";
				break;
			case hrError.ERROR_UNKNOWN:
				result = "Unknown error";
				break;
			case hrError.ERROR_PERMISSIONS:
				result = "Permission error";
				break;
			case hrError.ERROR_CREATE_OUTFILE:
				result = "Cannot create output file";
				break;
			case hrError.ERROR_OPEN_INPUTFILE:
				result = "Cannot open input file";
				break;
			case hrError.ERROR_INVALID_PARAM:
				result = "Invalid input parameter";
				break;
			case hrError.ERROR_CREATE_TMP_FILE:
				result = "Unable to create temporary file";
				break;
			case hrError.ERROR_INTERNAL:
				result = "Internal error";
				break;
			case hrError.ERROR_OUT_OF_MEMORY:
				result = "Out of memory";
				break;
			case hrError.ERROR_FILE_TIMEOUT:
				result = "Conversion timed out";
				break;
			case hrError.ERROR_LOAD_LICENSE_MODULE:
				result = "Cannot load licensing module";
				break;
			case hrError.ERROR_CHECK_LICENSE_FAILED:
				result = "Check license failed";
				break;
			case hrError.ERROR_INVALID_LICENSE_KEY:
				result = "Invalid license key";
				break;
			case hrError.ERROR_LICENSE_EXPIRED:
				result = "License expired";
				break;
			case hrError.ERROR_INVALID_SETUP:
				result = "Invalid setup";
				break;
			case hrError.ERROR_USER_CANCEL:
				result = "Canceled";
				break;
			case hrError.ERROR_PAGE_TOO_LARGE:
				result = "Some pages in the document are larger than allowed in Word";
				break;
			case hrError.ERROR_FEATURE_NOT_ENABLED:
				result = "Feature not enabled";
				break;
			// Any code without a case, negative ones included, gives the same text as code 1.
			default:
				result = "Unknown error";
		}
		
		return result;
	}
}
