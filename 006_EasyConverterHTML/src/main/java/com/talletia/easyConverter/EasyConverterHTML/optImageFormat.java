/*
 * Two int image format codes: 0 for JPEG and 1 for PNG, suited to an int image format setting.
 */
package com.talletia.easyConverter.EasyConverterHTML;

public interface optImageFormat {
  
public static final int OPT_IMAGE_JPEG = 0;
public static final int OPT_IMAGE_PNG = 1;
}
