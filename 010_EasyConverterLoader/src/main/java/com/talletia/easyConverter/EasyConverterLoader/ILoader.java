/*
 * Wraps a COM automation object through the Jacob bridge, exposing its version properties and a
 * license key setter, and loading and initializing further objects. The constructor creates the
 * component and caches its dispatch interface, which every method uses. Each method turns a
 * ComException into an EasyConverterException carrying the HRESULT and message.
 */
package com.talletia.easyConverter.EasyConverterLoader;

import com.talletia.easyConverter.EasyConverterException;
import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.ComException;
import com.jacob.com.Dispatch;

public class ILoader
{
	ActiveXComponent m_comPtr;
	Dispatch m_dispPtr;

	public  ILoader() throws  EasyConverterException
	{
		try
		{
			// If creation fails, the constructor throws, so no instance exists without both fields
			// set.
			m_comPtr = new ActiveXComponent("EasyConverter.Loader.5");
			m_dispPtr = m_comPtr.getObject();
		}
		catch(ComException ex)
		{
			throw new EasyConverterException(ex.getHResult(), ex.getMessage());
		}
	}

	public int getLibraryVersionMajor() throws EasyConverterException
	{
		try
		{
			return Dispatch.get(m_dispPtr, "LibraryVersionMajor").getInt();
		}
		catch(ComException ex)
		{
			throw new EasyConverterException(ex.getHResult(), ex.getMessage());
		}}
	public int getLibraryVersionMinor() throws EasyConverterException
	{
		try
		{
			return Dispatch.get(m_dispPtr, "LibraryVersionMinor").getInt();
		}
		catch(ComException ex)
		{
			throw new EasyConverterException(ex.getHResult(), ex.getMessage());
		}
	}
	public Object LoadObject(String objectName) throws  EasyConverterException
	{
		try
		{
			// The result is a raw Dispatch typed as Object, which callers can hand back to
			// Initialize.
			return Dispatch.call(m_dispPtr, "LoadObject", objectName).toDispatch();
		}
		catch(ComException ex)
		{
			throw new EasyConverterException(ex.getHResult(), ex.getMessage());
		}
	}

	public void setLicenseKey(String licKey) throws EasyConverterException
	{
		try
		{
			Dispatch.put(m_dispPtr, "LicenseKey", licKey);
		}
		catch(ComException ex)
		{
			throw new EasyConverterException(ex.getHResult(), ex.getMessage());
		}
	}


	public void Initialize(Object obj) throws  EasyConverterException
	{
		try
		{
			// callSub discards any return value from the COM method.
			Dispatch.callSub(m_dispPtr, "Initialize", obj);
		}
		catch(ComException ex)
		{
			throw new EasyConverterException(ex.getHResult(), ex.getMessage());
		}
	}

}
