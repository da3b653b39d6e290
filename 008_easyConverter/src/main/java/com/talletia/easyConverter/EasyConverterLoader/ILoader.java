/*
 * Wraps a COM automation object through JACOB so Java code can read its version properties, set
 * its license key, load other objects by ProgID and initialize them. The constructor creates the
 * component and keeps its dispatch handle, which every later call uses. Each method rethrows any
 * ComException as an EasyConverterException carrying the HRESULT and message.
 */
package com.talletia.easyConverter.EasyConverterLoader;

import com.talletia.easyConverter.EasyConverterException;
import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.ComException;
import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

public class ILoader
{
    /**
     * Dispatch handle taken from m_comPtr; every property get, put and method call goes through
     * it.
     */
    Dispatch m_dispPtr;
    ActiveXComponent m_comPtr;
    
    public ILoader() throws EasyConverterException
    {
        try {
            // Creation by ProgID throws ComException if the component cannot be created, which
            // becomes an EasyConverterException below.
            m_comPtr = new ActiveXComponent("EasyConverter.Loader.4");
            
            m_dispPtr = m_comPtr.getObject();
        }catch(ComException e)
        {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }
    
    public int getLibraryVersionMajor() throws EasyConverterException
    {
        try {
            Variant ret = Dispatch.get(m_dispPtr, "LibraryVersionMajor");
            return ret.getInt();
        }catch(ComException e)
        {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }
    
    public int getLibraryVersionMinor() throws EasyConverterException
    {
        try {
            Variant ret = Dispatch.get(m_dispPtr, "LibraryVersionMinor");
            return ret.getInt();
        }catch(ComException e)
        {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }
    
    public Object LoadObject(String progId) throws EasyConverterException
    {
        try {
             Variant r = Dispatch.call(m_dispPtr, "LoadObject", progId);
             // The returned Variant is converted to a Dispatch but typed as Object.
             return r.toDispatch();
        }catch(ComException e)
        {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }
    
    public void setLicenseKey(String licenseKey) throws EasyConverterException
    {
        try {
             Dispatch.put(m_dispPtr, "LicenseKey", licenseKey);
        }catch(ComException e)
        {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }

    public void Initialize(Object object) throws EasyConverterException {
        try {
            // callSub invokes Initialize without returning a result.
            Dispatch.callSub(m_dispPtr, "Initialize", object);
        }catch(ComException e)
        {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }
}
