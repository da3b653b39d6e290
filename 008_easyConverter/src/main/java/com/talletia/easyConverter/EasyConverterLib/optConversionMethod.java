/*
 * Integer codes for setConversionMethod, from 0 for the default through 3; IPDF2Word passes the
 * chosen int straight to the COM ConversionMethod property.
 */
package com.talletia.easyConverter.EasyConverterLib;

/*
 * Conversion methods passed to setConversionMethod.
 */
public interface optConversionMethod {

    public static final int CNV_METHOD_DEFAULT = 0;
    public static final int CNV_METHOD_USE_SPACES_AND_TABS = 1;

    public static final int CNV_METHOD_USE_TEXTBOXES = 2;
    public static final int CNV_METHOD_TEXT_FLOW = 3;
}
