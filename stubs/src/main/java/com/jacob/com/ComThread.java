/*
 * Stand-in for JACOB's ComThread (JACOB needs Windows). The stand-in COM objects need no
 * apartment, so there is nothing to set up or release.
 */
package com.jacob.com;

public abstract class ComThread
{
    public static synchronized void InitSTA()
    {
    }

    public static synchronized void Release()
    {
    }
}
