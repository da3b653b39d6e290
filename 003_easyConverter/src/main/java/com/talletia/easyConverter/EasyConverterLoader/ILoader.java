/*
 * Wraps one late-bound COM Loader object through JACOB: the constructor creates the component and
 * keeps its dispatch handle, and each method reads, writes or invokes a named member on that
 * handle. Every ComException is rethrown as EasyConverterException with its HRESULT and message,
 * so callers deal with one exception type.
 */
package com.talletia.easyConverter.EasyConverterLoader;

import com.talletia.easyConverter.EasyConverterException;
import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.ComException;
import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

@SuppressWarnings("unused")
public class ILoader {
    ActiveXComponent m_comPtr;
    Dispatch m_dispPtr;

    public ILoader() throws EasyConverterException {
        try {
            // The ProgID is resolved through the registry, so a missing or failing server surfaces
            // here as a ComException.
            m_comPtr = new ActiveXComponent("EasyConverter.Loader.5");
            // Every method below goes through this dispatch handle.
            m_dispPtr = m_comPtr.getObject();
        } catch (ComException e) {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }


    public int getLibraryVersionMajor()
            throws EasyConverterException {
        try {
            Variant p = Dispatch.get(m_dispPtr, "LibraryVersionMajor");
            return p.getInt();
        } catch (ComException e) {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }


    public int getLibraryVersionMinor()
            throws EasyConverterException {
        try {
            Variant p = Dispatch.get(m_dispPtr, "LibraryVersionMinor");
            return p.getInt();
        } catch (ComException e) {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }


    public Object LoadObject(String objectName)
            throws EasyConverterException {
        try {
            Variant p = Dispatch.call(m_dispPtr, "LoadObject", new Object[]{objectName});
            // The loaded object comes back as a JACOB Dispatch typed as Object, so callers must
            // cast it before use.
            return p.toDispatch();
        } catch (ComException e) {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }


    public void setLicenseKey(String licenseKey)
            throws EasyConverterException {
        try {
            Dispatch.put(m_dispPtr, "LicenseKey", licenseKey);
        } catch (ComException e) {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }


    public void Initialize(Object options)
            throws EasyConverterException {
        try {
            // callSub ignores any return value, and options is passed as the single argument.
            Dispatch.callSub(m_dispPtr, "Initialize", new Object[]{options});
        } catch (ComException e) {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }
}
