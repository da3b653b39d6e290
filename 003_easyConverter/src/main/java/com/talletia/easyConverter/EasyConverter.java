package com.talletia.easyConverter;

import com.jacob.com.ComException;
import com.jacob.com.ComThread;

/**
 * COM thread setup for the EasyConverter objects.
 *
 */
@SuppressWarnings("unused")
public final class EasyConverter {

    /**
     * Initialize the thread used by the COM objects.
     *
     * @throws EasyConverterException
     */
    public static void initialize() throws EasyConverterException {
        try {
            // Puts the calling thread into a single-threaded COM apartment; do this before
            // creating an ILoader on it.
            ComThread.InitSTA();
        } catch (ComException e) {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }

    /**
     * Release object used by the thread.
     *
     * @throws EasyConverterException
     */
    public static void uninitialize() throws EasyConverterException {
        try {
            // Frees COM objects created on this thread, so call it from that same thread.
            ComThread.Release();
        } catch (ComException e) {
            throw new EasyConverterException(e.getHResult(), e.getMessage());
        }
    }

    private EasyConverter() {
        ///нет реализации
    }

}
