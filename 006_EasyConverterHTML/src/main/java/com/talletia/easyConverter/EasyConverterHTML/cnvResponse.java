/*
 * Two int response codes: 0 means continue and -1 means cancel.
 */
package com.talletia.easyConverter.EasyConverterHTML;

public interface cnvResponse {
  
public static final int CNV_CONTINUE = 0;
public static final int CNV_CANCEL = -1;
}
