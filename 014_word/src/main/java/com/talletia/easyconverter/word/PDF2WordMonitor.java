/*
 * Holds a public events callback reference, which is null until it is assigned.
 */
package com.talletia.easyconverter.word;

public class PDF2WordMonitor {

	public IPDF2WordMonitorEvents events = null;		
	protected PDF2WordMonitor(IPC ipc)
	{
		 
	}
}
