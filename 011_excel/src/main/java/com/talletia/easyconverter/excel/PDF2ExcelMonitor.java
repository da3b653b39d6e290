/*
 * Attaches itself to an IPC connection to receive conversion callbacks.
 */
package com.talletia.easyconverter.excel;

public class PDF2ExcelMonitor {
    public IPDF2ExcelMonitorEvents events;

    protected PDF2ExcelMonitor(IPC ipc) {
        events = null;
        ipc.monitor = this;
    }
}
