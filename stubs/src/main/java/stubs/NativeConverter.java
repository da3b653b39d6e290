/*
 * Stand-in for the vendor's native converter libraries (libEasyConverter.so and
 * libEasyConverterAbsolutePosition.so, built from src/main/c): each native method there hands
 * its arguments to the static method of the same name here, which converts with the Engine and
 * answers with the codes of 004's hrError. No licence key can be checked here, so every key is
 * refused; without one the conversion runs.
 */
package stubs;

public final class NativeConverter
{
    static final int SUCCESS = 0, ERROR_INVALID_LICENSE_KEY = 0xC;
    static final int OPT_OUTPUT_DOCX = 11;

    private NativeConverter() {}

    public static int nativeGetNumberOfPages(String inputFile, String inputPassword, String oemLicenseKey)
    {
        if (hasKey(oemLicenseKey))
            return -ERROR_INVALID_LICENSE_KEY;
        try {
            return Engine.pageCount(inputFile, inputPassword);
        } catch (Engine.Failure f) {
            return -f.kind;
        }
    }

    public static int nativeConvertToWord(String inputFile, String outputFile, String inputPassword,
        int firstPage, int lastPage, String oemLicenseKey, int options, int fileConversionTimeout,
        int jpegQuality, int imageResolution, int convertBookmarks, int ocrOption, int outputDocumentFormat)
    {
        return toFile(inputFile, outputFile, inputPassword, firstPage, lastPage, oemLicenseKey,
            outputDocumentFormat == OPT_OUTPUT_DOCX, null);
    }

    public static int nativeConvertToWordWithAdvancedOptions(String inputFile, String outputFile,
        String inputPassword, int firstPage, int lastPage, String oemLicenseKey, int options,
        int fileConversionTimeout, int jpegQuality, int imageResolution, int convertBookmarks,
        int ocrOption, int outputDocumentFormat, String[] strArray)
    {
        return toFile(inputFile, outputFile, inputPassword, firstPage, lastPage, oemLicenseKey,
            outputDocumentFormat == OPT_OUTPUT_DOCX, strArray);
    }

    /** Fails by throwing com.talletia.easyConverter.EasyConverterException(code). */
    public static byte[] nativeConvertToWord3(byte[] inputBuffer, String inputPassword, int firstPage,
        int lastPage, String oemLicenseKey, int options, int fileConversionTimeout, int jpegQuality,
        int imageResolution, int convertBookmarks, int ocrOption, int outputDocumentFormat)
    {
        return nativeConvertToWord3WithAdvancedOptions(inputBuffer, inputPassword, firstPage, lastPage,
            oemLicenseKey, options, fileConversionTimeout, jpegQuality, imageResolution, convertBookmarks,
            ocrOption, outputDocumentFormat, null);
    }

    public static byte[] nativeConvertToWord3WithAdvancedOptions(byte[] inputBuffer, String inputPassword,
        int firstPage, int lastPage, String oemLicenseKey, int options, int fileConversionTimeout,
        int jpegQuality, int imageResolution, int convertBookmarks, int ocrOption, int outputDocumentFormat,
        String[] strArray)
    {
        int code = checkAll(strArray);
        if (code == SUCCESS && hasKey(oemLicenseKey))
            code = ERROR_INVALID_LICENSE_KEY;
        if (code == SUCCESS) {
            try {
                return Engine.word(inputBuffer, inputPassword, firstPage, lastPage,
                    outputDocumentFormat == OPT_OUTPUT_DOCX);
            } catch (Engine.Failure f) {
                code = f.kind;
            }
        }
        throw converterException(code);
    }

    public static int nativeCheckAdvancedOption(String szOptionName, String szOptionValue)
    {
        return szOptionName == null || szOptionName.isEmpty() || szOptionValue == null
            ? Engine.Failure.INVALID_PARAM : SUCCESS;
    }

    public static int nativeConvertToAbsolutePositionWord(String inputFileName, String outputFileName,
        String password, int startPage, int endPage, String oemLicenseKey, int mainChainOptions,
        int fileConversionTimeout, int jpegQuality, int conversionMethod, int documentType)
    {
        return toFile(inputFileName, outputFileName, password, startPage, endPage, oemLicenseKey,
            isDocxName(outputFileName), null);
    }

    public static int nativeConvertToAbsolutePositionWordWithAdvancedOptions(String inputFileName,
        String outputFileName, String password, int startPage, int endPage, String oemLicenseKey,
        int mainChainOptions, int fileConversionTimeout, int jpegQuality, int conversionMethod,
        int documentType, String[] advancedOptions)
    {
        return toFile(inputFileName, outputFileName, password, startPage, endPage, oemLicenseKey,
            isDocxName(outputFileName), advancedOptions);
    }

    private static boolean isDocxName(String outputFileName)
    {
        return outputFileName != null && outputFileName.toLowerCase().endsWith(".docx");
    }

    private static int toFile(String in, String out, String password, int first, int last, String key,
        boolean docx, String[] advancedOptions)
    {
        int code = checkAll(advancedOptions);
        if (code != SUCCESS)
            return code;
        if (hasKey(key))
            return ERROR_INVALID_LICENSE_KEY;
        try {
            Engine.write(out, Engine.word(in, password, first, last, docx));
            return SUCCESS;
        } catch (Engine.Failure f) {
            return f.kind;
        }
    }

    /** Alternating names and values, each pair checked as nativeCheckAdvancedOption does. */
    private static int checkAll(String[] options)
    {
        if (options == null)
            return SUCCESS;
        if (options.length % 2 != 0)
            return Engine.Failure.INVALID_PARAM;
        for (int i = 0; i < options.length; i += 2) {
            int code = nativeCheckAdvancedOption(options[i], options[i + 1]);
            if (code != SUCCESS)
                return code;
        }
        return SUCCESS;
    }

    static boolean hasKey(String key)
    {
        return key != null && !key.isEmpty();
    }

    private static RuntimeException converterException(int code)
    {
        try {
            return (RuntimeException)Class.forName("com.talletia.easyConverter.EasyConverterException")
                .getConstructor(int.class).newInstance(code);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
