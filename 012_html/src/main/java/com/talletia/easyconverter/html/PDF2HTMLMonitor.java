package com.talletia.easyconverter.html;

/**
 * Monitors a task launched by {@link PDF2HTML}.
 */
public class PDF2HTMLMonitor
{
	/**
	 * Events handler.
	 * See {@link IPDF2HTMLMonitorEvents} for details.
	 */
	public IPDF2HTMLMonitorEvents events;			
	
    /**
     * Registers itself on the IPC, replacing any earlier monitor, so callbacks reach its events
     * handler.
     */
    protected PDF2HTMLMonitor(IPC ipc)
    {
    	events = null;
        ipc.monitor = this;
    }
}
