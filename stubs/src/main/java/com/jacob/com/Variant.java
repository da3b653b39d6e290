/*
 * Stand-in for JACOB's Variant (JACOB needs Windows): the value that a stand-in COM object
 * returned.
 */
package com.jacob.com;

public class Variant
{
    private final Object value;

    public Variant(Object value)
    {
        this.value = value instanceof Variant ? ((Variant)value).value : value;
    }

    public int getInt()
    {
        if (value instanceof Number)
            return ((Number)value).intValue();
        throw new IllegalStateException("getInt() only legal on a number, not " + value);
    }

    public String getString()
    {
        if (value instanceof String)
            return (String)value;
        throw new IllegalStateException("getString() only legal on a string, not " + value);
    }

    public Dispatch toDispatch()
    {
        if (value instanceof Dispatch)
            return (Dispatch)value;
        throw new IllegalStateException("toDispatch() only legal on a dispatch, not " + value);
    }

    /** The value as Java holds it: a Dispatch, String, Integer, Boolean, byte[] or null. */
    public Object toJavaObject()
    {
        return value;
    }
}
