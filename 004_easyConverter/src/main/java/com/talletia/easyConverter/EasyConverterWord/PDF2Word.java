package com.talletia.easyConverter.EasyConverterWord;

import com.talletia.easyConverter.EasyConverterException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Java class interface to the native EasyConverter library for conversion from PDF to Word formats.
 * Since EasyConverter is an in-process library, this class provides a direct interface to the underlying API.
 */
public class PDF2Word
{

    /**
     * Passed unchanged to every conversion call.
     */
    public int fileConversionTimeout = 300000;
    public int jpegQuality = 75;
    public int imageResolution = 192;
    public boolean connectHyphens = false;
    /**
     * Takes an optBkmk constant.
     */
    public int convertBookmarks = optBkmk.OPT_BKMK_PAGE_START;
    public boolean matchPDFLineBreaks = false;
    /**
     * Takes an optOcr constant.
     */
    public int ocrOption = optOcr.OPT_OCR_TEXT_IMAGE;
    /**
     * Takes an optOutputDocumentFormat constant.
     */
    public int outputDocumentFormat = optOutputDocumentFormat.OPT_OUTPUT_RTF;

    /**
     * Null unless the caller sets it. It is passed as-is to page counting and to every conversion.
     */
    public String oemLicenseKey;

    public boolean removeHiddenText = true;
    public boolean wordpadImages = false;

    public boolean shrinkCharSpacing = false;
    public boolean doNotAdjustFonts = false;

    /**
     * Holds String names mapped to String values. Only setAdvancedOption adds entries, a repeated
     * name replaces the earlier value, and nothing removes entries.
     */
    private HashMap advancedOptions;

    // Load native libraries. They are loaded only once per JVM instance.
    static 
    {
        // If either library cannot be found, System.loadLibrary throws UnsatisfiedLinkError during
        // class initialization, so no PDF2Word can be created. pdfium is loaded before
        // EasyConverter.
        System.loadLibrary("pdfium");
        System.loadLibrary("EasyConverter");
    }
    
    /**
     * Allocate internal structures and prepare class for operation.
     */
    public PDF2Word () throws EasyConverterException 
    {
        advancedOptions = new HashMap();
    }

    /**
     * Returns number of pages in PDF file.
     *
     * @param inputFile    Full path and name of file to be converted
     * @param inputPassword    If input document is protected with level one protection
     *
     * @return number of pages or negative error code if conversion fails
     */
    private native int nativeGetNumberOfPages(
        String inputFile,
        String inputPassword,
        String oemLicenseKey );

    /**
     * Converts PDF file to a Word file. Returns 0 on success or an error code.
     */
    private native int nativeConvertToWord (
        String inputFile,
        String outputFile,
        String inputPassword,
        int    firstPage,
        int    lastPage,
        String oemLicenseKey,
        int    options,
        int    fileConversionTimeout,
        int    jpegQuality,
        int    imageResolution,
        int    convertBookmarks,
        int    ocrOption,
        int    outputDocumentFormat );

    /**
     * Same arguments as nativeConvertToWord, plus the advanced options flattened into alternating
     * name and value strings.
     */
    private native int nativeConvertToWordWithAdvancedOptions (
        String inputFile,
        String outputFile,
        String inputPassword,
        int    firstPage,
        int    lastPage,
        String oemLicenseKey,
        int    options,
        int    fileConversionTimeout,
        int    jpegQuality,
        int    imageResolution,
        int    convertBookmarks,
        int    ocrOption,
        int    outputDocumentFormat,
        String[] strArray);

    /**
     * In-memory variant that returns the converted document bytes. No int result exists to check
     * here, so reporting any failure is left to the native method.
     */
    private native byte[] nativeConvertToWord3(
        byte[] inputBuffer,
        String inputPassword,
        int    firstPage,
        int    lastPage,
        String oemLicenseKey,
        int    options,
        int    fileConversionTimeout,
        int    jpegQuality,
        int    imageResolution,
        int    convertBookmarks,
        int    ocrOption,
        int    outputDocumentFormat);


    private native byte[] nativeConvertToWord3WithAdvancedOptions(
        byte[] inputBuffer,
        String inputPassword,
        int    firstPage,
        int    lastPage,
        String oemLicenseKey,
        int    options,
        int    fileConversionTimeout,
        int    jpegQuality,
        int    imageResolution,
        int    convertBookmarks,
        int    ocrOption,
        int    outputDocumentFormat,
        String[] strArray);

    //Used to test if a single advanced option is accepted
    private native int nativeCheckAdvancedOption(String szOptionName, String szOptionValue);



    // Flattens the advanced options into an array of alternating keys and values
    private String[] GetAdvancedOptionsArray() {
        // The String[] cast holds because setAdvancedOption only stores Strings. Pair order follows
        // HashMap iteration, not insertion, but each name stays directly before its value, e.g.
        // {"a"="1"} gives ["a","1"].
        ArrayList alist = new ArrayList();
        for (Iterator it = advancedOptions.entrySet().iterator(); it.hasNext() ;)
        {
            final Map.Entry entry = (Map.Entry)it.next();
            alist.add(entry.getKey());
            alist.add(entry.getValue());

        }
        return (String[])alist.toArray(new String[0]);
    }

    //Adds an advanced option to the map of options passed to conversions
    //Throws EasyConverterException if the native library rejects the option
    public void setAdvancedOption(String szOptionName, String szOptionValue)
    {
        // The option is checked before it is stored, so a rejected option never reaches a
        // conversion call.
        int iErrorCode = nativeCheckAdvancedOption(szOptionName, szOptionValue);
        if (iErrorCode != 0)
        {
            throw new EasyConverterException(iErrorCode);
        }
        advancedOptions.put(szOptionName, szOptionValue);
    }

    /**
     * Returns number of pages in PDF file.
     *
     * @param inputFile    Full path and name of file to be converted
     *
     * @return number of pages
     */
    public int getNumberOfPages (String inputFile) throws EasyConverterException
    {
        // An empty password is used for documents that are not protected.
        return getNumberOfPages(inputFile, "");
    }

   public int getNumberOfPages(String inputFile, String inputPassword) throws EasyConverterException
    {
        // The native call reports failure as a negative count. It is negated so the exception sees
        // the usual code, e.g. -4 becomes 4, "Cannot open input file".
        int nPages = nativeGetNumberOfPages(inputFile, inputPassword, oemLicenseKey);
        if ( nPages < 0 )
            throw new EasyConverterException( -nPages );
        return nPages;
    }

    /**
     * Converts PDF file.
     *
     * @param inputFile    Full path and name of file to be converted
     * @param outputFile   Full path and name or converted file
     * @param inputPassword    If input document is protected with level one protection
     * @param firstPage    Page number (starting at 1) of document to start converting
     * @param lastPage     Page number (starting at 1) of document to stop converting
     *
     * @throws EasyConverterException
     */
    public void ConvertToWord (
        String inputFile,
        String outputFile,
        String inputPassword,
        int    firstPage,
        int    lastPage)  throws EasyConverterException
    {
        // Packs the boolean fields into bit flags. With the defaults only removeHiddenText is
        // true, giving 0x0004; adding connectHyphens gives 0x0005. The same mapping is repeated in
        // ConvertToWord3, so change both together.
        int options = 0;
        if (connectHyphens )
            options |= 0x0001;
        if ( matchPDFLineBreaks )
            options |= 0x0002;
        if ( removeHiddenText )
            options |= 0x0004;
        if ( wordpadImages )
            options |= 0x0008;
        if ( shrinkCharSpacing )
            options |= 0x0010;
        if ( doNotAdjustFonts )
            options |= 0x0020;
        int iConvResult = 0;
        // The plain entry point is used only when no advanced options have been set.
        if(advancedOptions.size() > 0)
        {
            String[] szArray = GetAdvancedOptionsArray();
            iConvResult = nativeConvertToWordWithAdvancedOptions(
                    inputFile,
                    outputFile,
                    inputPassword,
                    firstPage,
                    lastPage,
                    oemLicenseKey,
                    options,
                    fileConversionTimeout,
                    jpegQuality,
                    imageResolution,
                    convertBookmarks,
                    ocrOption,
                    outputDocumentFormat,
                    szArray);

        }
        else
            iConvResult = nativeConvertToWord(
                    inputFile,
                    outputFile,
                    inputPassword,
                    firstPage,
                    lastPage,
                    oemLicenseKey,
                    options,
                    fileConversionTimeout,
                    jpegQuality,
                    imageResolution,
                    convertBookmarks,
                    ocrOption,
                    outputDocumentFormat);
        // Any nonzero code throws, including 0x12 and 0x13, whose messages describe ignored
        // content.
        if (iConvResult != 0)
            throw new EasyConverterException( iConvResult );
    }



    /**
     * Converts PDF file from first page of document.
     *
     * @param inputFile    Full path and name of file to be converted
     * @param outputFile   Full path and name or converted file
     * @param inputPassword    If input document is protected with level one protection
     *
     * @throws EasyConverterException
     */
    public void ConvertToWord (
        String inputFile,
        String outputFile,
        String inputPassword) 
        throws EasyConverterException
    {
        // -1 is passed for both page bounds. The doc comment says this converts from the first
        // page.
        ConvertToWord( inputFile, outputFile, inputPassword, -1, -1 );
    }

    /**
     * Converts PDF file from first page of document.
     *
     * @param inputFile    Full path and name of file to be converted
     * @param outputFile   Full path and name or converted file
     *
     * @throws EasyConverterException
     */
    public void ConvertToWord (
        String inputFile,
        String outputFile) 
        throws EasyConverterException
    {
        // An empty password and -1 page bounds, as in the three-argument overload.
        ConvertToWord( inputFile, outputFile, "", -1, -1 );
    }

    /**
     * Converts PDF buffer to word buffer.
     *
     * @param pdfBuffer    PDF data buffer
     * @param inputPassword    If input document is protected with level one protection
     * @param firstPage    Page number (starting at 1) of document to start converting
     * @param lastPage     Page number (starting at 1) of document to stop converting
     *
     * @throws EasyConverterException
     */
    public byte[] ConvertToWord3 (
        byte[] pdfBuffer,
        String inputPassword,
        int    firstPage,
        int    lastPage) 
        throws EasyConverterException
    {
        // Must match the flag mapping in ConvertToWord bit for bit.
        int options = 0;
        if ( connectHyphens )
            options |= 0x0001;
        if ( matchPDFLineBreaks )
            options |= 0x0002;
        if ( removeHiddenText )
            options |= 0x0004;
        if ( wordpadImages )
            options |= 0x0008;
        if ( shrinkCharSpacing )
            options |= 0x0010;
        if ( doNotAdjustFonts )
            options |= 0x0020;
        // The native buffer is returned directly, with no result code checked in Java.
        if(advancedOptions.size() > 0)
        {
            String[] szArray = GetAdvancedOptionsArray();
            return nativeConvertToWord3WithAdvancedOptions(
                pdfBuffer,
                inputPassword,
                firstPage,
                lastPage,
                oemLicenseKey,
                options,
                fileConversionTimeout,
                jpegQuality,
                imageResolution,
                convertBookmarks,
                ocrOption,
                outputDocumentFormat,
                szArray);

        }
        else
            return nativeConvertToWord3(
                pdfBuffer,
                inputPassword,
                firstPage,
                lastPage,
                oemLicenseKey,
                options,
                fileConversionTimeout,
                jpegQuality,
                imageResolution,
                convertBookmarks,
                ocrOption,
                outputDocumentFormat);
    }

    /**
     * Converts PDF buffer to word buffer.
     *
     * @param pdfBuffer    PDF data buffer
     * @param inputPassword    If input document is protected with level one protection
     *
     * @throws EasyConverterException
     */
    public byte[] ConvertToWord3 (
        byte[] pdfBuffer,
        String inputPassword) 
        throws EasyConverterException
    {
        // -1 page bounds, as in the file-based overloads.
        return ConvertToWord3( pdfBuffer, inputPassword, -1, -1 );
    }

    /**
     * Converts PDF buffer to word buffer.
     *
     * @param pdfBuffer    PDF data buffer
     *
     * @throws EasyConverterException
     */
    public byte[] ConvertToWord3 (
        byte[] pdfBuffer) 
        throws EasyConverterException
    {
        return ConvertToWord3( pdfBuffer, "", -1, -1 );
    }
}
