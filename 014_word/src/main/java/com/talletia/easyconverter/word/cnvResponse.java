package com.talletia.easyconverter.word;

/**
* Used in {@link IPDF2WordMonitorEvents interface} to notify the underlying conversion process if it should continue
* or terminate.
*/
public enum cnvResponse {
	/// Instructs the Converter to continue processing.
	CNV_CONTINUE(0),
	/// Cancels further conversion.
	CNV_CANCEL(-1);
	
	private int value;
	
	private cnvResponse(int value)
	{
	        this.value = value;
	}
	
	/**
	 * This value is sent to the converter as the reply to a page-start callback.
	 */
	public int toInt()
	{
	        return this.value;
	}
	
	/**
	 * Every value other than -1 maps to CNV_CONTINUE, so only -1 cancels.
	 */
	public static cnvResponse fromInt(int i)
	{
	        switch(i) {
	                case 0:
	                        return CNV_CONTINUE;
	                case -1:
	                        return CNV_CANCEL;
	                default:
	                        return CNV_CONTINUE;
	        }
	}
	
}
