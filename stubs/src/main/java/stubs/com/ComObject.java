/*
 * Stand-in for the vendor's registered COM objects (they need Windows). create() makes the
 * object that a ProgID names; any other ProgID fails with REGDB_E_CLASSNOTREG. Each object keeps
 * the properties put on it, answers its methods by name, and fails with a ComException carrying
 * the codes of the package that calls it. No licence key can be checked, so a LicenseKey put is
 * always refused.
 */
package stubs.com;

import com.jacob.com.ComException;
import com.jacob.com.Variant;

import java.util.HashMap;
import java.util.Map;

import stubs.Engine;

public abstract class ComObject
{
    public static final int REGDB_E_CLASSNOTREG = 0x80040154;
    public static final int DISP_E_UNKNOWNNAME = 0x80020006;

    /** The converters' codes: EasyConverterLib.hrError and EasyConverterHTML.hrError agree on them. */
    static final int ERROR_INVALID_PARAM = -2147155964, ERROR_INVALID_LICENSE_KEY = -2147155957;

    protected final Map<String, Object> properties = new HashMap<>();
    private final int licenseInvalid;

    protected ComObject(int licenseInvalid)
    {
        this.licenseInvalid = licenseInvalid;
    }

    public static ComObject create(String progId)
    {
        switch (String.valueOf(progId)) {
        case "EasyConverter.Loader.5":
            return new Loader();
        case "EasyConverter.PDF2Word.4":
            return new PDF2WordObject();
        case "EasyConverter.PDF2HTML.5":
            return new PDF2HTMLObject();
        default:
            throw new ComException(REGDB_E_CLASSNOTREG, "Class not registered: " + progId);
        }
    }

    public Object get(String name)
    {
        if (!properties.containsKey(name))
            throw unknownName(name);
        return properties.get(name);
    }

    public void put(String name, Object value)
    {
        if ("LicenseKey".equals(name))
            throw new ComException(licenseInvalid, "Invalid license key");
        properties.put(name, value);
    }

    public abstract Object invoke(String name, Object[] args);

    static ComException unknownName(String name)
    {
        return new ComException(DISP_E_UNKNOWNNAME, "Unknown name: " + name);
    }

    /** An argument as Java holds it, a Variant unwrapped; a missing one is null. */
    static Object arg(Object[] args, int i)
    {
        Object a = args != null && i < args.length ? args[i] : null;
        return a instanceof Variant ? ((Variant)a).toJavaObject() : a;
    }

    static String string(Object[] args, int i)
    {
        Object a = arg(args, i);
        return a == null ? null : a.toString();
    }

    static int intProperty(Map<String, Object> properties, String name)
    {
        Object v = properties.get(name);
        return v instanceof Number ? ((Number)v).intValue() : 0;
    }

    /** A page range: empty or null for all pages, else "first-last" or one page number. */
    static int[] pages(Object range)
    {
        String r = range == null ? "" : range.toString().trim();
        try {
            if (r.isEmpty())
                return new int[] { 0, 0 };
            int dash = r.indexOf('-');
            if (dash < 0)
                return new int[] { Integer.parseInt(r), Integer.parseInt(r) };
            return new int[] { Integer.parseInt(r.substring(0, dash).trim()),
                Integer.parseInt(r.substring(dash + 1).trim()) };
        } catch (NumberFormatException e) {
            throw new ComException(ERROR_INVALID_PARAM, "Invalid page range: " + r);
        }
    }

    /** A converter's failure, with its code. */
    static ComException failure(Engine.Failure f)
    {
        return new ComException(f.hresult(), f.getMessage());
    }

    /** The methods both converters have: NumberOfPages and SetAdvancedOption. */
    Object invokeConverter(String name, Object[] args) throws Engine.Failure
    {
        switch (name) {
        case "NumberOfPages":
            return Engine.pageCount(string(args, 0), string(args, 1));
        case "SetAdvancedOption":
            String key = string(args, 0);
            if (key == null || key.isEmpty())
                throw new ComException(ERROR_INVALID_PARAM, "Invalid advanced option name");
            properties.put("AdvancedOption." + key, string(args, 1));
            return null;
        default:
            throw unknownName(name);
        }
    }
}
