/*
 * Defines two int response codes: zero to continue and minus one to cancel.
 */
package com.talletia.easyConverter.EasyConverterLib;

public interface cnvResponse {
    public static final int CNV_CONTINUE = 0;
    public static final int CNV_CANCEL = (-1);

}
