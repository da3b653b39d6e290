package com.talletia.easyConverter.EasyConverterLoader;

import static org.junit.Assert.*;

import com.talletia.easyConverter.EasyConverter;
import com.talletia.easyConverter.EasyConverterException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ILoaderTest {

    @Before
    public void setUp() {
        EasyConverter.initialize();
    }

    @After
    public void tearDown() {
        EasyConverter.uninitialize();
    }

    @Test
    public void loadsAndInitializesAnObject() {
        ILoader loader = new ILoader();
        assertEquals(5, loader.getLibraryVersionMajor());
        assertEquals(0, loader.getLibraryVersionMinor());
        Object converter = loader.LoadObject("EasyConverter.PDF2Word.4");
        assertNotNull(converter);
        loader.Initialize(converter);
    }

    @Test
    public void unknownObjectsAndLicenseKeysAreRefused() {
        ILoader loader = new ILoader();
        try {
            loader.LoadObject("EasyConverter.Unknown.1");
            fail();
        } catch (EasyConverterException e) {
            assertEquals(ldrResult.LDR_R_INVALID_PARAM, e.getHResult());
        }
        try {
            loader.Initialize("not a loaded object");
            fail();
        } catch (EasyConverterException e) {
            assertEquals(ldrResult.LDR_R_INVALID_PARAM, e.getHResult());
        }
        try {
            loader.setLicenseKey("any key");
            fail();
        } catch (EasyConverterException e) {
            assertEquals(ldrResult.LDR_R_LICENSE_INVALID, e.getHResult());
        }
    }
}
