package com.talletia.easyConverter.EasyConverterWord;

import com.talletia.easyConverter.EasyConverterException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Easy to use interface to the native converter.
 * Converts from PDF to Word preserving the chosen layout format.
 */
public class PDF2AbsolutePositionWord {
	static {
		// A library that fails to load throws UnsatisfiedLinkError and the class never
		// initializes, so every later use of it fails too.
		System.loadLibrary( "pdfium" );
        System.loadLibrary( "EasyConverterAbsolutePosition" );
	}
    
    /** The OEM license key, if there is one. */
    public String oemLicenseKey;

    /**
     * Number of milliseconds the conversion may run before it times out.
     */
    public int fileConversionTimeout = 300000;

    /**
     * Specifies the JPEG quality to use when the converter re-encodes images.
     */
    public int jpegQuality = 75;
    /** 
     * OPT_DETECT_HEADER, True to detect and extract repeating header to place 
	 * in the header area of a Word document. False treat repeated headers 
	 * and footers like all other text. 
     *
     * Default: False
     */
    public boolean detectHeader = false;

    /**
     * Determines if the converter will allow hyperlinks in the input PDF to
     * be carried over to hyperlinks in the output document.
     *
     * Default: false
     */
    public boolean extractHyperlinks = false;

    /**
     * OPT_CONVERSION_METHOD, A value which represents the method to use 
	 * when creating the basic elements for the new document. 
	 *
     * Default: CNV_METHOD_USE_TEXTBOXES
     */

    public int conversionMethod = optConversionMethod.CNV_METHOD_USE_TEXTBOXES;

    /**
     * OPT_ACCURATE_ADJUST_SPACING, true to have the converter make the best 
	 * attempt to accurately reproduce inter-word spacing within 
	 * a line of text. 
     *
     * Default: False
     */
    public boolean adjustSpacing = false;
	
	/**
	 * True to have the converter adjust font names.
     *
     * Default: True
     */

    public boolean adjustFontNames = true;
	
	/**
	 * OPT_DOC_TYPE, The structure of the document
	 * DOCTYPE_SINGLE_COLUMN          Default document structure (single column).
     * DOCTYPE_MULTI_COLUMN           Multi-column document with article structure.
     * DOCTYPE_PLEADING               Pleading or case brief document.
     *
     * Default: DOCTYPE_SINGLE_COLUMN
     */
    public int documentType = optDocumentType.DOCTYPE_SINGLE_COLUMN;

    /**
     * OPT_EXTRACT_IMAGES,  Specifies whether or not images shall be extracted from the PDF file. 
     *
     * Default: True
     */
    public boolean extractImages = true;

    /**
     * OPT_EXTRACT_TEXT,  Specifies whether or not text shall be extracted from the PDF file.
     *
     * Default: True
     */
    public boolean extractText = true;

    /**
     * OPT_MERGE_PARAGRAPHS,  Specifies whether paragraphs shall be merged in the converted document.
     *
     * Default: True
     */
    public boolean mergeParagraphs = true;

    /**
     * OPT_MERGE_TEXT,  Specifies whether fragments of text shall be merged.
     *
     * Default: True
     */
    public boolean mergeText = true;

    /**
     * OPT_SHRINK_FONTS,  Defines whether we will reduce the size of the fonts to better match the original size. 
     *
     * Default: True
     */
    public boolean shrinkFonts = true;
    
    /**
     * Holds only pairs that the native check accepted. Setting the same name again replaces the
     * earlier value, and nothing removes an entry.
     */
    private HashMap advancedOptions = new HashMap();
    
    /*
     * Converts the Advanced Options HashMap to a String[] for use in JNI 
     */
    private String[] GetAdvancedOptionsArray() {
    	// Flattens the map into alternating name and value entries. For example, two options give
    	// [n1, v1, n2, v2]. The order follows HashMap iteration, not the order the options were
    	// set.
    	ArrayList list = new ArrayList();
    	Iterator it = advancedOptions.entrySet().iterator();
        while(it.hasNext()) {    	
	    	Map.Entry entry = (Map.Entry)it.next();
	    	list.add(entry.getKey());
	    	list.add(entry.getValue());
        }
    	// The cast holds only because setAdvancedOption stores nothing but String names and
    	// values.
    	return (String[])list.toArray(new String[0]);
    }
    
    /*
     * Validates an advanced option name and value in native code
     */
    private native int nativeCheckAdvancedOption(String name, String value);
    /**
     * Stores the pair only when the native check returns 0. Otherwise it throws with that code and
     * leaves the map unchanged.
     */
    public void setAdvancedOption(String name, String value)
    {
    	// Check Advanced Option name and value
    	int ret = nativeCheckAdvancedOption(name, value);
		if (ret == 0) {
			advancedOptions.put(name, value);
		}
		else {
            throw new EasyConverterException(ret);
		}
    }
    
    /**
     * Nothing to set up here; the native libraries were already loaded when the class initialized.
     */
    public PDF2AbsolutePositionWord() throws EasyConverterException
    {
    }
    
    /*
     * Calls the EasyConverterAbsolutePosition export thru JNI
     */
    private native int nativeConvertToAbsolutePositionWord( String inputFileName, String outputFileName, String password, int startPage, int endPage, String oemLicenseKey, int mainChainOptions, int fileConversionTimeout, int jpegQuality, int conversionMethod, int documentType );
    private native int nativeConvertToAbsolutePositionWordWithAdvancedOptions( String inputFileName, String outputFileName, String password, int startPage, int endPage, String oemLicenseKey, int mainChainOptions, int fileConversionTimeout, int jpegQuality, int conversionMethod, int documentType, String[] advancedOptions);
    public void ConvertToAbsolutePositionWord( String inputFileName, String outputFileName, String password, int startPage, int endPage ) throws EasyConverterException
    {
        // Each enabled option sets its own bit. With the defaults (images, text, merge text, merge
        // paragraphs, shrink fonts, adjust font names) this gives 0x1F1, which is 497.
        int mainChainOptions = 0;
        
        if (extractImages)
        	mainChainOptions |= 0x10;
        if (extractText)
        	mainChainOptions |= 0x20;
        if (mergeText)
        	mainChainOptions |= 0x80;
        if (mergeParagraphs)
        	mainChainOptions |= 0x40;
        if (detectHeader)
        	mainChainOptions |= 0x4;
        if (extractHyperlinks)
        	mainChainOptions |= 0x8;
        if (adjustFontNames)
        	mainChainOptions |= 0x1;
        if (shrinkFonts)
        	mainChainOptions |= 0x100;
        if (adjustSpacing)
        	mainChainOptions |= 0x2;

        int err = 0;
        // The advanced-options entry point is used only once at least one option has been
        // accepted. An empty map takes the plain call.
        if(advancedOptions.size() > 0) {
        	String[] opts = GetAdvancedOptionsArray();
        	err = nativeConvertToAbsolutePositionWordWithAdvancedOptions( inputFileName, outputFileName, password, startPage, endPage, oemLicenseKey, mainChainOptions, fileConversionTimeout, jpegQuality, conversionMethod, documentType, opts );
        }
        else {
	    	err = nativeConvertToAbsolutePositionWord( inputFileName, outputFileName, password, startPage, endPage, oemLicenseKey, mainChainOptions, fileConversionTimeout, jpegQuality, conversionMethod, documentType );
        }
		// Any nonzero native result becomes an exception carrying that code, and no output is
		// reported as successful.
		if( err != 0 )
        {
            throw new EasyConverterException( err );
        }
    	
    }
    
    /** Converts a PDF document to a Word document */
    public void ConvertToAbsolutePositionWord( String inputFileName, String outputFileName, String password ) throws EasyConverterException
    {
        // Passes -1 for both page bounds, the same values the two-argument overload uses.
        ConvertToAbsolutePositionWord( inputFileName, outputFileName, password, -1, -1 );
    }
    
    /** Converts a PDF document to a Word document */
    public void ConvertToAbsolutePositionWord( String inputFileName, String outputFileName ) throws EasyConverterException
    {
        // Passes an empty string rather than null as the password.
        ConvertToAbsolutePositionWord( inputFileName, outputFileName, "", -1, -1 );
    }
    
}
