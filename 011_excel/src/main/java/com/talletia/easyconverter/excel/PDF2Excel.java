/*
 * Exposes the converter's operations as Java calls. Each one becomes one IPC call against object
 * id 1 with a fixed method or property index, followed by its arguments. The connection is created
 * on the first call from the current bclPath, useLoader, userName and password. Changes to those
 * fields therefore take effect only after dispose.
 */
package com.talletia.easyconverter.excel;

public final class PDF2Excel {
    // Internal state
    IPC m_ipc;
    int id;

    // Public
    public boolean useLoader;
    public String userName;
    public String password;
    public String bclPath;
    public IPDF2ExcelMonitorEvents events;

    /// <summary>
    /// Initializes a new instance of the PDF2Excel class
    /// </summary>
    public PDF2Excel() {
        useLoader = false;
        userName = null;
        password = null;
        bclPath = null;
        m_ipc = null;
        // Every request from this class targets object 1.
        id = 1;
    }

    /// <summary>
    /// Closes the connection to the converter process.
    /// </summary>
    public void dispose() {
        if (m_ipc != null) {
            m_ipc.close();
            // Clearing the field makes the next call open a fresh connection with the current
            // settings.
            m_ipc = null;
        }
    }

    /// <summary>
    /// Sets the license key.
    /// </summary>
    public void setLicenseKey(String key) throws PDF2ExcelException {
        IPC ipc = getIPC();
        ipc.SetProperty(id, 1);
        ipc.Send(key);
        ipc.ExecuteRemote();
    }

    /// <summary>
    /// Converts a PDF file to an Excel file, using the given temporary folder and page range.
    /// </summary>
    public void ConvertToExcel(String inputFile, String outputFile, String tempFolder, int firstPage, int lastPage) throws PDF2ExcelException {
        IPC ipc = getIPC();
        // Arguments go as three strings and then two ints, the order the converter reads them in.
        ipc.CallMethod(id, 2);
        ipc.Send(inputFile);
        ipc.Send(outputFile);
        ipc.Send(tempFolder);
        ipc.Send(firstPage);
        ipc.Send(lastPage);
        ipc.ExecuteRemote();
    }

    /// <summary>
    /// Advanced options to supply to the EasyConverter SDK.
    /// </summary>
    public void SetAdvancedOption(String paramName, String paramValue) throws PDF2ExcelException {
        IPC ipc = getIPC();
        ipc.CallMethod(id, 5);
        ipc.Send(paramName);
        ipc.Send(paramValue);
        ipc.ExecuteRemote();
    }

    /// <summary>
    /// Sets whether the conversion runs sandboxed.
    /// </summary>
    public void setSandboxed(boolean value) throws PDF2ExcelException {
        IPC ipc = getIPC();
        ipc.SetProperty(id, 6);
        ipc.Send(value);
        ipc.ExecuteRemote();
    }

    /// <summary>
    /// Sets a timeout for the file conversion.
    /// </summary>
    public void setFileConversionTimeout(int value) throws PDF2ExcelException {
        IPC ipc = getIPC();
        ipc.SetProperty(id, 7);
        ipc.Send(value);
        ipc.ExecuteRemote();
    }

    /// <summary>
    /// Returns the current number of credits left.
    /// </summary>
    public int GetCurrentCredits(boolean realTime) throws PDF2ExcelException {
        IPC ipc = getIPC();
        ipc.CallMethod(id, 8);
        ipc.Send(realTime);
        ipc.ExecuteRemote();
        // Valid only after ExecuteRemote succeeds, since the reply holds the code, the result and
        // then this value.
        return ipc.ReceiveInt();
    }

    // Internal helpers
    IPC getIPC() {
        if (m_ipc == null) {
            m_ipc = new IPC(bclPath, useLoader, userName, password);
        }
        // Each call hands the current events handler to the connection.
        PDF2ExcelMonitor monitor = new PDF2ExcelMonitor(m_ipc);
        monitor.events = events;
        return m_ipc;
    }
}
