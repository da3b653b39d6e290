/*
 * Stand-in for JACOB's ComException (JACOB needs Windows): a failed COM call, with its HRESULT.
 */
package com.jacob.com;

public class ComException extends RuntimeException
{
    private final int hr;

    public ComException(int hr, String description)
    {
        super(description);
        this.hr = hr;
    }

    public int getHResult()
    {
        return hr;
    }
}
