/*
 * Converts between integer status codes and named constants in both directions. Each constant
 * stores its code, `toInt` returns that code, and `fromInt` finds the constant for a code with a
 * switch. The codes are consecutive: they start at -2147155969 for ERROR_UNKNOWN and go up by one
 * per constant to -2147155941. Two constants in this run carry a WARNING_ prefix instead of
 * ERROR_.
 */
package com.talletia.easyconverter.word;

public enum hrError {
    /**
     * The constants are declared in ascending code order, one apart, so `ordinal()` and `values()`
     * follow code order. A constant inserted out of sequence would make these two orders differ.
     */
    ERROR_UNKNOWN(-2147155969),
    ERROR_DLL_NOTFOUND(-2147155968),
    ERROR_PERMISSIONS(-2147155967),
    ERROR_CREATE_OUTFILE(-2147155966),
    ERROR_OPEN_INPUTFILE(-2147155965),
    ERROR_INVALID_PARAM(-2147155964),
    ERROR_CREATE_TMP_FILE(-2147155963),
    ERROR_INTERNAL(-2147155962),
    ERROR_OUT_OF_MEMORY(-2147155961),
    ERROR_FILE_TIMEOUT(-2147155960),
    ERROR_LOAD_LICENSE_MODULE(-2147155959),
    ERROR_CHECK_LICENSE_FAILED(-2147155958),
    ERROR_INVALID_LICENSE_KEY(-2147155957),
    ERROR_LICENSE_EXPIRED(-2147155956),
    ERROR_INVALID_SETUP(-2147155955),
    ERROR_USER_CANCEL(-2147155954),
    ERROR_SAVEAS_DOC(-2147155953),
    ERROR_FILE_CONVERSION_TIMEOUT(-2147155952),
    ERROR_PROCESS_GONE(-2147155951),
    ERROR_OPEN_APP(-2147155950),
    ERROR_SET_APP_SETTING(-2147155949),
    ERROR_PASSWORD_PROTECTED(-2147155948),
    ERROR_USER_MISMATCH(-2147155947),
    ERROR_SET_TEMP_DATA(-2147155946),
    ERROR_PAGE_TOO_LARGE(-2147155945),
    ERROR_FEATURE_NOT_ENABLED(-2147155944),
    WARNING_JBIG2_IMAGES_SKIPPED(-2147155943),
    ERROR_INSUFFICIENT_LOCAL_CREDITS(-2147155942),
    WARNING_MINUSCULE_FONTS_SKIPPED(-2147155941); // minuscule fonts ignored

    /**
     * Set only by the constructor; no shown code changes it afterwards.
     */
    private int value;

    hrError(int value) {
        this.value = value;
    }

    public int toInt() {
        return value;
    }

    /**
     * Returns the constant whose code equals `value`. The switch repeats every literal from the
     * declarations above. A new constant therefore needs a matching case here; without one, its
     * own code falls through to default and comes back as ERROR_UNKNOWN.
     */
    public static hrError fromInt(int value) {
        switch (value) {
            case -2147155969:
                return ERROR_UNKNOWN;
            case -2147155968:
                return ERROR_DLL_NOTFOUND;
            case -2147155967:
                return ERROR_PERMISSIONS;
            case -2147155966:
                return ERROR_CREATE_OUTFILE;
            case -2147155965:
                return ERROR_OPEN_INPUTFILE;
            case -2147155964:
                return ERROR_INVALID_PARAM;
            case -2147155963:
                return ERROR_CREATE_TMP_FILE;
            case -2147155962:
                return ERROR_INTERNAL;
            case -2147155961:
                return ERROR_OUT_OF_MEMORY;
            case -2147155960:
                return ERROR_FILE_TIMEOUT;
            case -2147155959:
                return ERROR_LOAD_LICENSE_MODULE;
            case -2147155958:
                return ERROR_CHECK_LICENSE_FAILED;
            case -2147155957:
                return ERROR_INVALID_LICENSE_KEY;
            case -2147155956:
                return ERROR_LICENSE_EXPIRED;
            case -2147155955:
                return ERROR_INVALID_SETUP;
            case -2147155954:
                return ERROR_USER_CANCEL;
            case -2147155953:
                return ERROR_SAVEAS_DOC;
            case -2147155952:
                return ERROR_FILE_CONVERSION_TIMEOUT;
            case -2147155951:
                return ERROR_PROCESS_GONE;
            case -2147155950:
                return ERROR_OPEN_APP;
            case -2147155949:
                return ERROR_SET_APP_SETTING;
            case -2147155948:
                return ERROR_PASSWORD_PROTECTED;
            case -2147155947:
                return ERROR_USER_MISMATCH;
            case -2147155946:
                return ERROR_SET_TEMP_DATA;
            case -2147155945:
                return ERROR_PAGE_TOO_LARGE;
            case -2147155944:
                return ERROR_FEATURE_NOT_ENABLED;
            // WARNING_ constants come back from the same lookup as the errors; only the name sets
            // them apart.
            case -2147155943:
                return WARNING_JBIG2_IMAGES_SKIPPED;
            case -2147155942:
                return ERROR_INSUFFICIENT_LOCAL_CREDITS;
            case -2147155941:
                return WARNING_MINUSCULE_FONTS_SKIPPED;
            // Any code outside -2147155969 to -2147155941, for example 0 or -2147155940, also
            // yields ERROR_UNKNOWN. From the result alone, a caller cannot tell an unrecognised
            // code from ERROR_UNKNOWN's own code.
            default:
                return ERROR_UNKNOWN;
        }
    }
}
