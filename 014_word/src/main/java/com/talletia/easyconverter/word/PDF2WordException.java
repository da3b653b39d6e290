package com.talletia.easyconverter.word;

/**
 * Exception thrown by BCL EasyConverter SDK methods that encountered a problem
 * and cannot continue.
 */
public class PDF2WordException extends RuntimeException
{
	/**
	 * The no-argument constructor sets ERROR_UNKNOWN. The class extends RuntimeException, so
	 * callers are not forced to catch it.
	 */
	protected hrError errorCode;

	/** Create a new exception with no message. */
	public PDF2WordException()
	{
		errorCode = hrError.ERROR_UNKNOWN;
	}

	/**
	 * Create a new exception with the given message and error code.
	 *
	 * @param msg the message to associate with this exception.
	 * @param code the error code.
	 */
	public PDF2WordException(String msg, hrError code)
	{
		super(msg);
		errorCode = code;
	}

	/**
	 * Get the message associated with this exception
	 *
	 * @return Get the error message associated with this exception.
	 */
	@Override
	public String getMessage()
	{
		// Returns the message exactly as passed to the constructor.
		return super.getMessage();
	}

	/**
	 * The error code associated with this exception.
	 *
	 * @return the error code.
	 */
	public hrError getErrorCode()
	{
		return errorCode;
	}

}
