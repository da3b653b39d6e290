/*
 * Stand-in for JACOB's ActiveXComponent (JACOB needs Windows): creates the stand-in COM object
 * that the ProgID names (stubs.com.ComObject.create).
 */
package com.jacob.activeX;

import com.jacob.com.Dispatch;

import stubs.com.ComObject;

public class ActiveXComponent extends Dispatch
{
    public ActiveXComponent(String programId)
    {
        super(ComObject.create(programId));
    }

    public Dispatch getObject()
    {
        return this;
    }
}
