/*
 * Stand-in for the vendor's COM object EasyConverter.PDF2HTML.5 (it needs Windows): converts with
 * the Engine to HTML titled by its HTMLTitle property. Credits are bought from the vendor; the
 * stand-in has none. Failures carry the codes of 007's EasyConverterHTML.hrError.
 */
package stubs.com;

import java.io.File;
import java.nio.charset.StandardCharsets;

import stubs.Engine;

final class PDF2HTMLObject extends ComObject
{
    PDF2HTMLObject()
    {
        super(ERROR_INVALID_LICENSE_KEY);
    }

    @Override
    public Object invoke(String name, Object[] args)
    {
        try {
            switch (name) {
            case "ConvertToHTML":
                String input = string(args, 0);
                byte[] page = html(input);
                File out = new File(String.valueOf(string(args, 1)));
                if (out.isDirectory())
                    out = new File(out, new File(input).getName().replaceFirst("(?i)\\.pdf$", "") + ".html");
                Engine.write(out.getPath(), page);
                return null;
            case "ConvertToHTML2":
                return new String(html(string(args, 0)), StandardCharsets.UTF_8);
            case "ConvertToHTML3":
                return new String(html(arg(args, 0)), StandardCharsets.UTF_8);
            case "GetCurrentCredits":
                return 0;
            default:
                return invokeConverter(name, args);
            }
        } catch (Engine.Failure f) {
            throw failure(f);
        }
    }

    private byte[] html(Object input) throws Engine.Failure
    {
        Object title = properties.get("HTMLTitle");
        return Engine.html(title == null ? "" : title.toString(), Engine.text(input, "", 0, 0));
    }
}
