/*
 * Stand-in for the vendor's COM object EasyConverter.PDF2Word.4 (it needs Windows): converts with
 * the Engine to the format of its OutputDocumentFormat property (3 and 11 DOCX, else RTF).
 * Failures carry the codes of 008's EasyConverterLib.hrError.
 */
package stubs.com;

import stubs.Engine;

final class PDF2WordObject extends ComObject
{
    PDF2WordObject()
    {
        super(ERROR_INVALID_LICENSE_KEY);
    }

    @Override
    public Object invoke(String name, Object[] args)
    {
        try {
            switch (name) {
            case "ConvertToWord":
                Engine.write(string(args, 1), word(string(args, 0), args, 2));
                return null;
            case "ConvertToWord2":
                return word(string(args, 0), args, 1);
            case "ConvertToWord3":
                return word(arg(args, 0), args, 1);
            default:
                return invokeConverter(name, args);
            }
        } catch (Engine.Failure f) {
            throw failure(f);
        }
    }

    /** The input converted; password and page range are the arguments from index at. */
    private byte[] word(Object input, Object[] args, int at) throws Engine.Failure
    {
        int format = intProperty(properties, "OutputDocumentFormat");
        int[] range = pages(arg(args, at + 1));
        return Engine.word(input, string(args, at), range[0], range[1], format == 3 || format == 11);
    }
}
