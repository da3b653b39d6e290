/*
 * Wraps one COM automation object, created through JACOB, so that Java code can set its properties
 * and call its methods by name. The constructor creates the component once. Every other method
 * either puts a named property or calls a named method on that same dispatch object. Any
 * ComException is rethrown as EasyConverterException, keeping the HRESULT and the message. All
 * setters and calls share one COM instance, so property values put earlier stay on the object that
 * later calls run against.
 */
package com.talletia.easyConverter.EasyConverterHTML;

import com.talletia.easyConverter.EasyConverterException;
import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.ComException;
import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

public class IPDF2HTML {

    /**
     * Holds the ActiveX wrapper that owns the COM instance; it is kept as a field so the object
     * stays referenced as long as this wrapper lives.
     */
    ActiveXComponent m_comPtr;
    /**
     * Dispatch handle that every property put and method call targets; it is assigned only in the
     * constructor.
     */
    Dispatch m_dispPtr;

    public IPDF2HTML() throws EasyConverterException {

        try {
            // The ProgID string is resolved by COM at run time; if creation fails, JACOB throws
            // ComException, which the catch below converts.
            m_comPtr = new ActiveXComponent("EasyConverter.PDF2HTML.5");
            m_dispPtr = m_comPtr.getObject();
        } catch(ComException ex) {
            // Passing the HRESULT along lets callers tell COM failures apart while handling a
            // single checked exception type.
            throw new EasyConverterException(ex.getHResult(), ex.getMessage());
        }
    }

    public void setLicenseKey(String LicenseKey) throws EasyConverterException {
        try {
            // Property names are looked up through IDispatch when this runs, so a name that does
            // not match the component fails only at call time, as a ComException.
            Dispatch.put(m_dispPtr, "LicenseKey", LicenseKey);
        } catch(ComException ex) {
            throw new EasyConverterException(ex.getHResult(), ex.getMessage());
        }
    }
    
    public void ConvertToHTML(String InputPDF, String OutputFolder, Object ThreadId, Object InputParams, Object ImageFolder) throws EasyConverterException {
        try {
            // callSub discards any value the COM method returns. The Object arguments are handed
            // to JACOB unchanged for conversion to Variants.
            Dispatch.callSub(m_dispPtr, "ConvertToHTML", InputPDF, OutputFolder, ThreadId, InputParams, ImageFolder);
        } catch(ComException ex) {
            throw new EasyConverterException(ex.getHResult(), ex.getMessage());
        }
    }

    public int getNumberOfPages(String InputPDF, Object Password) throws EasyConverterException {
        try {
            // getInt reads the returned Variant as an integer; the Object Password is passed
            // through without a type check.
            return Dispatch.call(m_dispPtr, "NumberOfPages", InputPDF, Password).getInt();
        } catch(ComException ex) {
            throw new EasyConverterException(ex.getHResult(), ex.getMessage());
        }
    }

    public void setFileConversionTimeout(int Seconds) throws EasyConverterException {
        try {
            // No range check happens here; any int, including zero or a negative value, is
            // forwarded as is.
            Dispatch.put(m_dispPtr, "FileConversionTimeout", Seconds);
        } catch(ComException ex) {
            throw new EasyConverterException(ex.getHResult(), ex.getMessage());
        }
    }

    public void setAbsolutePositioning(boolean AbsolutePositioning) throws EasyConverterException {
        try {
            Dispatch.put(m_dispPtr, "AbsolutePositioning", AbsolutePositioning);
        } catch(ComException ex) {
            throw new EasyConverterException(ex.getHResult(), ex.getMessage());
        }
    }

    /**
     * Value is forwarded without validation; the accepted range is whatever the component
     * enforces.
     */
    public void setJpegQuality(int Value) throws EasyConverterException {
        try {
            Dispatch.put(m_dispPtr, "JpegQuality", Value);
        } catch(ComException ex) {
            throw new EasyConverterException(ex.getHResult(), ex.getMessage());
        }
    }

    public void setImageResolution(int Value) throws EasyConverterException {
        try {
            Dispatch.put(m_dispPtr, "ImageResolution", Value);
        } catch(ComException ex) {
            throw new EasyConverterException(ex.getHResult(), ex.getMessage());
        }
    }

    public Variant ConvertToHTML2(String InputPDF, Object ThreadId, Object InputParams, Object ImageFolder) throws EasyConverterException {
        try {
            // Unlike ConvertToHTML, this uses call and returns the raw Variant, which the caller
            // must interpret.
            return Dispatch.call(m_dispPtr, "ConvertToHTML2", InputPDF, ThreadId, InputParams, ImageFolder);
        } catch(ComException ex) {
            throw new EasyConverterException(ex.getHResult(), ex.getMessage());
        }
    }

    public Variant ConvertToHTML3(Object InputPDF, Object ThreadId, Object InputParams, Object ImageFolder) throws EasyConverterException {
        try {
            // InputPDF is typed Object here, unlike ConvertToHTML2, so non-String values reach the
            // component for conversion by JACOB.
            return Dispatch.call(m_dispPtr, "ConvertToHTML3", InputPDF, ThreadId, InputParams, ImageFolder);
        } catch(ComException ex) {
            throw new EasyConverterException(ex.getHResult(), ex.getMessage());
        }
    }

    public void setImageFormat(int ImageFormat) throws EasyConverterException {
        try {
            // The int is forwarded unchecked, so any mapping from numbers to formats lives in the
            // component.
            Dispatch.put(m_dispPtr, "ImageFormat", ImageFormat);
        } catch(ComException ex) {
            throw new EasyConverterException(ex.getHResult(), ex.getMessage());
        }
    }

    public void setOcrOption(int OcrOption) throws EasyConverterException {
        try {
            Dispatch.put(m_dispPtr, "OcrOption", OcrOption);
        } catch(ComException ex) {
            throw new EasyConverterException(ex.getHResult(), ex.getMessage());
        }
    }

    public void setConnectHyphens(boolean ConnectHyphens) throws EasyConverterException {
        try {
            Dispatch.put(m_dispPtr, "ConnectHyphens", ConnectHyphens);
        } catch(ComException ex) {
            throw new EasyConverterException(ex.getHResult(), ex.getMessage());
        }
    }

    public void setHTMLTitle(String HTMLTitle) throws EasyConverterException {
        try {
            Dispatch.put(m_dispPtr, "HTMLTitle", HTMLTitle);
        } catch(ComException ex) {
            throw new EasyConverterException(ex.getHResult(), ex.getMessage());
        }
    }

    public void setSymbolFontToUnicode(boolean SymbolFontToUnicode) throws EasyConverterException {
        try {
            Dispatch.put(m_dispPtr, "SymbolFontToUnicode", SymbolFontToUnicode);
        } catch(ComException ex) {
            throw new EasyConverterException(ex.getHResult(), ex.getMessage());
        }
    }

    public void setSimpleLists(boolean SimpleLists) throws EasyConverterException {
        try {
            Dispatch.put(m_dispPtr, "SimpleLists", SimpleLists);
        } catch(ComException ex) {
            throw new EasyConverterException(ex.getHResult(), ex.getMessage());
        }
    }

    public void setSandboxed(boolean Sandboxed) throws EasyConverterException {
        try {
            Dispatch.put(m_dispPtr, "Sandboxed", Sandboxed);
        } catch(ComException ex) {
            throw new EasyConverterException(ex.getHResult(), ex.getMessage());
        }
    }

    public int GetCurrentCredits(boolean Report) throws EasyConverterException {
        try {
            // Report is passed as a boolean Variant, and the result is read with getInt exactly as
            // in getNumberOfPages.
            return Dispatch.call(m_dispPtr, "GetCurrentCredits", Report).getInt();
        } catch(ComException ex) {
            throw new EasyConverterException(ex.getHResult(), ex.getMessage());
        }
    }

    public void setImageEmbedded(boolean ImageEmbedded) throws EasyConverterException {
        try {
            Dispatch.put(m_dispPtr, "ImageEmbedded", ImageEmbedded);
        } catch(ComException ex) {
            throw new EasyConverterException(ex.getHResult(), ex.getMessage());
        }
    }

    public void SetAdvancedOption(String Key, String Value) throws EasyConverterException {
        try {
            // Both strings go through unchanged, so which keys are accepted is decided entirely by
            // the component. An unknown key can only surface as a ComException.
            Dispatch.callSub(m_dispPtr, "SetAdvancedOption", Key, Value);
        } catch(ComException ex) {
            throw new EasyConverterException(ex.getHResult(), ex.getMessage());
        }
    }
}
