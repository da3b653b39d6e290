package com.talletia.easyConverter.EasyConverterWord;

/**
	An interface used for conversion method options.
*/
public interface optConversionMethod
{
    /** Use spaces and tabs to position text in Word document. This is 
	more easily edited but may not be as accurate as using textboxes. */
    public final int CNV_METHOD_USE_SPACES_AND_TABS = 1;
    /** Use textboxes to position text in the Word document. */
    public final int CNV_METHOD_USE_TEXTBOXES = 2;
    /** Use simple paragraphs to position text in the Word document. */
    public final int CNV_METHOD_TEXT_FLOW = 3;
}
