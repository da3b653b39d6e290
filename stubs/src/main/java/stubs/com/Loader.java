/*
 * Stand-in for the vendor's COM loader object, EasyConverter.Loader.5 (it needs Windows):
 * LoadObject makes the object that a ProgID names, and Initialize takes an object it made.
 * Failures carry the codes of 003's ldrResult.
 */
package stubs.com;

import com.jacob.com.ComException;
import com.jacob.com.Dispatch;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

final class Loader extends ComObject
{
    static final int LDR_R_INVALID_PARAM = 0x8004F101, LDR_R_LICENSE_INVALID = 0x8004F103;

    private final Set<Object> loaded = Collections.newSetFromMap(new IdentityHashMap<>());

    Loader()
    {
        super(LDR_R_LICENSE_INVALID);
        properties.put("LibraryVersionMajor", 5);
        properties.put("LibraryVersionMinor", 0);
    }

    @Override
    public Object invoke(String name, Object[] args)
    {
        switch (name) {
        case "LoadObject":
            try {
                Dispatch object = new Dispatch(ComObject.create(string(args, 0)));
                loaded.add(object);
                return object;
            } catch (ComException e) {
                throw new ComException(LDR_R_INVALID_PARAM, e.getMessage());
            }
        case "Initialize":
            if (!loaded.contains(arg(args, 0)))
                throw new ComException(LDR_R_INVALID_PARAM, "Not an object of this loader");
            return null;
        default:
            throw unknownName(name);
        }
    }
}
