/*
 * Holds two int codes, zero to continue and minus one to cancel.
 */
package com.talletia.easyConverter.EasyConverterWord;

 public interface cnvResponse
 {
	    int CNV_CONTINUE = 0;
	    int CNV_CANCEL = -1;
 }
