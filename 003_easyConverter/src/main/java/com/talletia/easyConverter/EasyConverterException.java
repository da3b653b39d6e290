/*
 * Unchecked exception that carries a COM HRESULT code next to the message, read back through
 * getHResult.
 */
package com.talletia.easyConverter;

public class EasyConverterException extends RuntimeException {

	protected int hr;

	/**
	 * Leaves hr at zero.
	 */
	public EasyConverterException() {
		super();
	}

	public EasyConverterException(int hr, String message) {
		super(message);
		this.hr = hr;
	}

	@Override
    public String getMessage() {
		return super.getMessage();
	}

	public int getHResult() {
		return hr;
	}
}
