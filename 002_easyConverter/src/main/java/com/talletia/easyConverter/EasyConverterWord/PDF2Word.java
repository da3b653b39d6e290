/*
 * Drives a native PDF-to-Word converter: public fields hold conversion settings, and each
 * ConvertToWord call reads them, packs the boolean ones into a bit mask and passes everything to a
 * native method. The native library must be loaded through loadLibrary before any native method is
 * called. Advanced options are validated natively as they are set and gathered in a map whose
 * non-emptiness switches conversion to the advanced native entry point. Nonzero native results
 * become EasyConverterException.
 */
package com.talletia.easyConverter.EasyConverterWord;

import com.talletia.easyConverter.EasyConverterException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PDF2Word {

	/* PDF File Conversion Options */
	public String oemLicenseKey;
	public int fileConversionTimeout = 300000;
	public int jpegQuality = 75;
	public boolean connectHyphens = false;
	public int convertBookmarks = 1;
	public boolean matchPDFLineBreaks = false;
	public int ocrOption = 0;
	public int outputDocumentFormat = 1;
	public boolean removeHiddenText = true;
	public boolean wordpadImages = false;
	/**
	 * Keyed by option name, so setting the same name again replaces its earlier value.
	 */
	private HashMap<String,String> advancedOptions = new HashMap<String,String>();

	public static void loadLibrary(String libPath) throws EasyConverterException {
		try {
			System.load(libPath);
		} catch (Exception | UnsatisfiedLinkError e) {
			throw new EasyConverterException(20);
		}
	}

	protected PDF2Word() throws EasyConverterException {}

	private native int nativeGetNumberOfPages(String sInputFile, String sPassword,
			String sOemLicenseKey);

	private native int nativeConvertToWord(String sInputFile, String sOutputFile,
			String sPassword, int firstPage, int lastPage, String sOemLicenseKey,
			int iOptions, int fileConversionTimeout, int jpegQuality,
			int convertBookmarks, int ocrOption, int outputDocumentFormat);

	private native int nativeConvertToWordWithAdvancedOptions(String sInputFile, String sOutputFile,
			String sPassword, int firstPage, int lastPage, String sOemLicenseKey,
			int iOptions, int fileConversionTimeout, int jpegQuality,
			int convertBookmarks, int ocrOption, int outputDocumentFormat, String[] advancedOptions);

	private native int nativeCheckAdvancedOption(String name, String value);

	/**
	 * Flattens the map into alternating name, value entries, e.g. {a=1} becomes [a, 1]; pair order
	 * follows HashMap iteration.
	 */
	private String[] GetAdvancedOptionsArray ()
	{
	    ArrayList<String> options = new ArrayList<String>();
	    for (Map.Entry<String,String> pair : advancedOptions.entrySet()) {
	    	options.add (pair.getKey());
	    	options.add (pair.getValue());
	    }
	    return options.toArray(new String[0]);
	}
	
	public void setAdvancedOption(String name, String value)
	{
		// A rejected option throws before being stored, so the map holds only values the native
		// side accepted.
		int hr = nativeCheckAdvancedOption(name, value);
		if (hr != 0) 
			throw new EasyConverterException(hr);
		advancedOptions.put(name,  value);
	}
	
	public int getNumberOfPages(String sInputFile, String sPassword)
			throws EasyConverterException {
		int hr = nativeGetNumberOfPages(sInputFile, sPassword, oemLicenseKey);
		// Negative results carry a negated error code, e.g. -4 becomes code 4 ("Cannot open input
		// file"); zero or more is the page count.
		if (hr < 0) {
			throw new EasyConverterException(-hr);
		}
		return hr;
	}

	public int getNumberOfPages(String source) throws EasyConverterException {
		return getNumberOfPages(source, "");
	}

	public void ConvertToWord(String sInputFile, String sOutputFile,
			String sPassword, int firstPage, int lastPage)
			throws EasyConverterException {

		// pack the boolean options into a bit mask for the native call
		int options = 0;
		if (connectHyphens)
			options |= 0x00000001;
		if (matchPDFLineBreaks)
			options |= 0x00000002;
		if (removeHiddenText)
			options |= 0x00000004;
		if (wordpadImages)
			options |= 0x00000008;

		// With default fields only removeHiddenText is set, so options is 4; turning on
		// connectHyphens as well makes it 5.
		int hr = 0;
		if (advancedOptions.size() > 0)
		{
			String[] opt = this.GetAdvancedOptionsArray();
			hr = nativeConvertToWordWithAdvancedOptions(sInputFile, sOutputFile,
					sPassword, firstPage, lastPage, oemLicenseKey, options,
					fileConversionTimeout, jpegQuality, convertBookmarks, ocrOption, outputDocumentFormat,
					opt);	
		}
		else
			hr = nativeConvertToWord(sInputFile, sOutputFile, sPassword,
					firstPage, lastPage, oemLicenseKey, options,
					fileConversionTimeout, jpegQuality, convertBookmarks, ocrOption, outputDocumentFormat);

		if (hr != 0)
			throw new EasyConverterException(hr);
	}

	public void ConvertToWord(String sInputFile, String sOutputFile,
			String sPassword) throws EasyConverterException {
		ConvertToWord(sInputFile, sOutputFile, sPassword, -1, -1);
	}

	public void ConvertToWord(String sInputFile, String sOutputFile)
			throws EasyConverterException {
		// Uses an empty password with the same -1 page bounds as the three-argument form.
		ConvertToWord(sInputFile, sOutputFile, "", -1, -1);
	}
}
