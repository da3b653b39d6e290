package com.talletia.easyconverter.word;

/**
 * These bit flags combine in getLastWarnings and are tested with &. For example, 5 means minuscule
 * text and paths were skipped.
 */
public final class cnvWarnings {
   
	/// if minuscule text was skipped during a conversion
	public static final int WARNING_FLAG_SKIPPED_MINUSCULE_TEXT = 0x1;
    
	/// if JBIG2 images were skipped during a conversion
    public static final int WARNING_FLAG_SKIPPED_JBIG2 = 0x2;
    
    /// if paths were skipped during a conversion
    public static final int WARNING_FLAG_SKIPPED_PATHS = 0x4;  
}
