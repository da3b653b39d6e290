/*
 * Stand-in for JACOB's Dispatch (JACOB needs Windows): reaches a stand-in COM object of
 * stubs.com by property and method name.
 */
package com.jacob.com;

import stubs.com.ComObject;

public class Dispatch
{
    private final ComObject object;

    public Dispatch(ComObject object)
    {
        this.object = object;
    }

    public ComObject object()
    {
        return object;
    }

    public static Variant call(Dispatch dispatchTarget, String name, Object... attributes)
    {
        return new Variant(dispatchTarget.object.invoke(name, attributes));
    }

    public static void callSub(Dispatch dispatchTarget, String name, Object... attributes)
    {
        dispatchTarget.object.invoke(name, attributes);
    }

    public static Variant get(Dispatch dispatchTarget, String name)
    {
        return new Variant(dispatchTarget.object.get(name));
    }

    public static void put(Dispatch dispatchTarget, String name, Object val)
    {
        dispatchTarget.object.put(name, val instanceof Variant ? ((Variant)val).toJavaObject() : val);
    }
}
