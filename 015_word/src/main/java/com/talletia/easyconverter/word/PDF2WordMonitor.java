/*
 * Holds an events handler and registers itself as an IPC connection's monitor.
 */
package com.talletia.easyconverter.word;

public class PDF2WordMonitor 
{
	public IPDF2WordMonitorEvents events = null;
	
	protected PDF2WordMonitor(IPC ipc) 
	{
		// Overwrites any monitor previously attached to this connection.
		ipc.monitor = this;
	}
}
