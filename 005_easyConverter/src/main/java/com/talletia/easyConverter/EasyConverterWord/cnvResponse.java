package com.talletia.easyConverter.EasyConverterWord;

/**
	An interface which contains an enumeration of values that should be returned
	by a Response Callback in order to either continue or to cancel the
	conversion process.

*/
public interface cnvResponse
{
	/**
        Continue running Conversion process.
	*/
	public final int CNV_CONTINUE = 0;
    /**
        Cancel the conversion process.       
    */
	public final int CNV_CANCEL = -1;
	
}
