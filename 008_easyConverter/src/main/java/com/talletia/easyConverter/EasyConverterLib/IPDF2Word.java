/*
 * Drives a COM PDF-to-Word converter from Java through the JACOB bridge. The constructor creates
 * one COM instance and keeps its dispatch handle. Every other method reuses that handle: the set
 * methods write named properties on it, and the conversion and page-count methods invoke named COM
 * methods with the caller's arguments. Properties live on that one instance, so values set earlier
 * stay in effect for later calls on the same IPDF2Word object. The int options take codes from the
 * opt interfaces, and failure codes can be compared against hrError.
 */
package com.talletia.easyConverter.EasyConverterLib;

import com.talletia.easyConverter.EasyConverterException;
import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.ComException;
import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

/*
 * Wrapper around the EasyConverter PDF2Word COM object. Every COM failure is rethrown as an
 * EasyConverterException carrying the HRESULT and message.
 */

public class IPDF2Word {

    /**
     * Holds the COM component created by the constructor; nothing reads it again after m_dispPtr
     * is taken from it.
     */
    ActiveXComponent m_comPtr;
    /**
     * Dispatch handle of that component and the single target of every property write and method
     * call in this class; it is assigned only in the constructor.
     */
    Dispatch m_dispPtr;

    /**
     * Creating the COM object is the only setup step, and no wrapper is returned if it fails,
     * because the ComException is converted and thrown.
     */
    public IPDF2Word() throws EasyConverterException {
        try {
            // The ProgID string selects the registered COM class, so creation fails with a
            // ComException when that class is not registered on the machine.
            m_comPtr = new ActiveXComponent("EasyConverter.PDF2Word.4");
            m_dispPtr = m_comPtr.getObject();
        } catch (ComException e) {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }

    /**
     * Writes the string to the LicenseKey property of the shared COM instance.
     */
    public void setLicenseKey(String propVal) throws EasyConverterException {
        try {
            Dispatch.put(m_dispPtr, "LicenseKey", propVal);
        } catch (ComException e) {
            // The HRESULT passes through unchanged, so the exception code can be compared with the
            // hrError constants; for example, -2147155957 is ERROR_INVALID_LICENSE_KEY.
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }

    /**
     * Converts inputFile to outputFile in one COM call. password, pageRange and option are typed
     * Object so the caller can pass any Variant-convertible value. The five arguments are passed
     * positionally in this order.
     */
    public void ConvertToWord(String inputFile,String outputFile,Object password, Object pageRange, Object  option) throws EasyConverterException {

        try {
            // callSub is used because the result goes to outputFile and no return value is read.
            Dispatch.callSub(m_dispPtr, "ConvertToWord", inputFile, outputFile, password, pageRange, option );
        } catch (ComException e) {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }

    /**
     * Asks the component for the page count of a file, opening it with the given password.
     */
    public int getNumberOfPages(String filename,Object password) throws EasyConverterException {

        try {
            // The COM result comes back as a Variant and is unwrapped to a Java int here.
            return Dispatch.call(m_dispPtr, "NumberOfPages", filename, password ).getInt();
        } catch (ComException e) {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }

    /**
     * The int is passed to the component as is, with no range check in this wrapper.
     */
    public void setJpegQuality(int jpegQuality) throws EasyConverterException {
        try {
            Dispatch.put(m_dispPtr, "JpegQuality", jpegQuality);
        } catch (ComException e) {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }

    /**
     * Unlike ConvertToWord, this takes no output path and returns the COM result as a raw Variant,
     * which leaves its type and unwrapping to the caller.
     */
    public Variant ConvertToWord2(String inputFile, Object password, Object pageRange, Object  option) throws EasyConverterException {

        try {
            return Dispatch.call(m_dispPtr, "ConvertToWord2", inputFile, password, pageRange, option );
        } catch (ComException e) {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }

    /**
     * Same call shape as ConvertToWord2, but inputFile is an Object, so values other than a String
     * path can be handed to the COM method.
     */
    public Variant ConvertToWord3(Object inputFile,Object password, Object pageRange,Object  option) throws EasyConverterException {

        try {
            return Dispatch.call(m_dispPtr, "ConvertToWord3", inputFile, password, pageRange, option );
        } catch (ComException e) {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }

    /**
     * Seconds allowed for a file conversion; hrError labels ERROR_FILE_TIMEOUT as the code for
     * running past this FileConversionTimeout limit.
     */
    public void setFileConversionTimeout(int seconds) throws EasyConverterException {
        try {
            Dispatch.put(m_dispPtr, "FileConversionTimeout", seconds);
        } catch (ComException e) {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }

    public void setWordpadImages(boolean wordpadImages) throws EasyConverterException {
        try {
            Dispatch.put(m_dispPtr, "WordpadImages", wordpadImages);
        } catch (ComException e) {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }

    /**
     * Expects one of the optOcr codes: 0 text and image, 1 text only, 2 image only.
     */
    public void setOcrOption(int pVal) throws EasyConverterException {
        try {
            Dispatch.put(m_dispPtr, "OcrOption", pVal);
        } catch (ComException e) {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }

    /**
     * Expects an optBkmk code: 0 no bookmarks, 1 bookmarks at page starts, 2 bookmarks taken from
     * the PDF.
     */
    public void setConvertBookmarks(int pBookmarks) throws EasyConverterException {
        try {
            Dispatch.put(m_dispPtr, "ConvertBookmarks", pBookmarks);
        } catch (ComException e) {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }

    public void setConnectHyphens(boolean pConnectHyphens) throws EasyConverterException {
        try {
            Dispatch.put(m_dispPtr, "ConnectHyphens", pConnectHyphens);
        } catch (ComException e) {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }

    public void setRemoveHiddenText(boolean pRemoveHiddenText) throws EasyConverterException {
        try {
            Dispatch.put(m_dispPtr, "RemoveHiddenText", pRemoveHiddenText);
        } catch (ComException e) {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }

    /**
     * Expects an optConversionMethod code from 0 to 3.
     */
    public void setConversionMethod(int pVal) throws EasyConverterException {
        try {
            Dispatch.put(m_dispPtr, "ConversionMethod", pVal);
        } catch (ComException e) {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }

    public void setMergeParagraphs(boolean pVal) throws EasyConverterException {
        try {
            Dispatch.put(m_dispPtr, "MergeParagraphs", pVal);
        } catch (ComException e) {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }

    public void setMergeText(boolean pVal) throws EasyConverterException {
        try {
            Dispatch.put(m_dispPtr, "MergeText", pVal);
        } catch (ComException e) {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }

    public void setExtractText(boolean pVal) throws EasyConverterException {
        try {
            Dispatch.put(m_dispPtr, "ExtractText", pVal);
        } catch (ComException e) {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }

    public void setExtractImages(boolean pVal) throws EasyConverterException {
        try {
            Dispatch.put(m_dispPtr, "ExtractImages", pVal);
        } catch (ComException e) {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }

    public void setExtractHyperlinks(boolean pVal) throws EasyConverterException {
        try {
            Dispatch.put(m_dispPtr, "ExtractHyperlinks", pVal);
        } catch (ComException e) {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }

    /**
     * Expects an optDocumentType code: 1 single column, 2 multi-column, 3 legal pleadings; unlike
     * the other option codes, this set has no zero value.
     */
    public void setDocumentType(int pVal) throws EasyConverterException {
        try {
            Dispatch.put(m_dispPtr, "DocumentType", pVal);
        } catch (ComException e) {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }

    public void setDetectHeader(boolean pVal) throws EasyConverterException {
        try {
            Dispatch.put(m_dispPtr, "DetectHeader", pVal);
        } catch (ComException e) {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }

    public void setAdjustSpacing(boolean pVal) throws EasyConverterException {
        try {
            Dispatch.put(m_dispPtr, "AdjustSpacing", pVal);
        } catch (ComException e) {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }

    public void setShrinkFonts(boolean pVal) throws EasyConverterException {
        try {
            Dispatch.put(m_dispPtr, "ShrinkFonts", pVal);
        } catch (ComException e) {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }

    public void setAdjustFontNames(boolean pVal) throws EasyConverterException {
        try {
            Dispatch.put(m_dispPtr, "AdjustFontNames", pVal);
        } catch (ComException e) {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }

    /**
     * Separate from setFileConversionTimeout; hrError ties ERROR_FILE_CONVERSION_TIMEOUT to this
     * WordConversionTimeout limit.
     */
    public void setWordConversionTimeout(int seconds) throws EasyConverterException {
        try {
            Dispatch.put(m_dispPtr, "WordConversionTimeout", seconds);
        } catch (ComException e) {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }

    /**
     * Expects an optOutputDocumentFormat code: 1 RTF only, 2 and 3 DOC or DOCX via Office, 10 and
     * 11 DOC or DOCX directly; the values are not contiguous.
     */
    public void setOutputDocumentFormat(int pFormat) throws EasyConverterException {
        try {
            Dispatch.put(m_dispPtr, "OutputDocumentFormat", pFormat);
        } catch (ComException e) {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }

    public void setDetectHeadersFooters(boolean pDetectHeadersFooters) throws EasyConverterException {
        try {
            Dispatch.put(m_dispPtr, "DetectHeadersFooters", pDetectHeadersFooters);
        } catch (ComException e) {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }

    public void setProcessFinancialTables(boolean pProcessFinancialTables) throws EasyConverterException {
        try {
            Dispatch.put(m_dispPtr, "ProcessFinancialTables", pProcessFinancialTables);
        } catch (ComException e) {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }

    public void setMatchPDFLineBreaks(boolean pMatchPDFLineBreaks) throws EasyConverterException {
        try {
            Dispatch.put(m_dispPtr, "MatchPDFLineBreaks", pMatchPDFLineBreaks);
        } catch (ComException e) {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }

    public void setShrinkCharacterSpacingToPreventWrap(boolean pShrinkCharacterSpacingToPreventWrap) throws EasyConverterException {
        try {
            Dispatch.put(m_dispPtr, "ShrinkCharacterSpacingToPreventWrap", pShrinkCharacterSpacingToPreventWrap);
        } catch (ComException e) {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }

    public void setExtractTablesWithGrid(boolean pExtractTablesWithGrid) throws EasyConverterException {
        try {
            Dispatch.put(m_dispPtr, "ExtractTablesWithGrid", pExtractTablesWithGrid);
        } catch (ComException e) {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }

    public void setExtractTablesWithoutGrid(boolean pExtractTablesWithoutGrid) throws EasyConverterException {
        try {
            Dispatch.put(m_dispPtr, "ExtractTablesWithoutGrid", pExtractTablesWithoutGrid);
        } catch (ComException e) {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }

    /**
     * Sets a named option that the typed setters do not cover; both name and value are strings
     * passed unchanged to the COM SetAdvancedOption method, and no return value is read.
     */
    public void SetAdvancedOption(String optionName, String optionValue) throws EasyConverterException {
        try {
            Dispatch.callSub(m_dispPtr, "SetAdvancedOption", optionName, optionValue);
        } catch (ComException e) {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }
}
