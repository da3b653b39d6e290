/*
 * Callbacks for remote calls: at each page start, returning continue or cancel, and when
 * conversion finishes.
 */
package com.talletia.easyconverter.word;

public interface IPDF2WordMonitorEvents{
	public cnvResponse OnPageStartEventHandler(int currentPage,
	                                    int totalPages,
                                        String FileName);
	
	public void OnConversionFinishedEventHandler(int errorCode);
}
