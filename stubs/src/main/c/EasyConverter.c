/*
 * Stand-in for the vendor's libEasyConverter.so: the six natives of 004's
 * com.talletia.easyConverter.EasyConverterWord.PDF2Word, each handed on to stubs.NativeConverter.
 */
#include "bridge.h"

#define FN(name) Java_com_talletia_easyConverter_EasyConverterWord_PDF2Word_##name

JNIEXPORT jint JNICALL FN(nativeGetNumberOfPages)(JNIEnv *env, jobject self,
    jstring inputFile, jstring inputPassword, jstring oemLicenseKey)
{
    BRIDGE("nativeGetNumberOfPages", "(" S S S ")I", 0)
    return (*env)->CallStaticIntMethod(env, cls, m, inputFile, inputPassword, oemLicenseKey);
}

JNIEXPORT jint JNICALL FN(nativeConvertToWord)(JNIEnv *env, jobject self,
    jstring inputFile, jstring outputFile, jstring inputPassword, jint firstPage, jint lastPage,
    jstring oemLicenseKey, jint options, jint fileConversionTimeout, jint jpegQuality,
    jint imageResolution, jint convertBookmarks, jint ocrOption, jint outputDocumentFormat)
{
    BRIDGE("nativeConvertToWord", "(" S S S "II" S "IIIIIII)I", 0)
    return (*env)->CallStaticIntMethod(env, cls, m, inputFile, outputFile, inputPassword,
        firstPage, lastPage, oemLicenseKey, options, fileConversionTimeout, jpegQuality,
        imageResolution, convertBookmarks, ocrOption, outputDocumentFormat);
}

JNIEXPORT jint JNICALL FN(nativeConvertToWordWithAdvancedOptions)(JNIEnv *env, jobject self,
    jstring inputFile, jstring outputFile, jstring inputPassword, jint firstPage, jint lastPage,
    jstring oemLicenseKey, jint options, jint fileConversionTimeout, jint jpegQuality,
    jint imageResolution, jint convertBookmarks, jint ocrOption, jint outputDocumentFormat,
    jobjectArray strArray)
{
    BRIDGE("nativeConvertToWordWithAdvancedOptions", "(" S S S "II" S "IIIIIII[" S ")I", 0)
    return (*env)->CallStaticIntMethod(env, cls, m, inputFile, outputFile, inputPassword,
        firstPage, lastPage, oemLicenseKey, options, fileConversionTimeout, jpegQuality,
        imageResolution, convertBookmarks, ocrOption, outputDocumentFormat, strArray);
}

JNIEXPORT jbyteArray JNICALL FN(nativeConvertToWord3)(JNIEnv *env, jobject self,
    jbyteArray inputBuffer, jstring inputPassword, jint firstPage, jint lastPage,
    jstring oemLicenseKey, jint options, jint fileConversionTimeout, jint jpegQuality,
    jint imageResolution, jint convertBookmarks, jint ocrOption, jint outputDocumentFormat)
{
    BRIDGE("nativeConvertToWord3", "([B" S "II" S "IIIIIII)[B", NULL)
    return (jbyteArray)(*env)->CallStaticObjectMethod(env, cls, m, inputBuffer, inputPassword,
        firstPage, lastPage, oemLicenseKey, options, fileConversionTimeout, jpegQuality,
        imageResolution, convertBookmarks, ocrOption, outputDocumentFormat);
}

JNIEXPORT jbyteArray JNICALL FN(nativeConvertToWord3WithAdvancedOptions)(JNIEnv *env, jobject self,
    jbyteArray inputBuffer, jstring inputPassword, jint firstPage, jint lastPage,
    jstring oemLicenseKey, jint options, jint fileConversionTimeout, jint jpegQuality,
    jint imageResolution, jint convertBookmarks, jint ocrOption, jint outputDocumentFormat,
    jobjectArray strArray)
{
    BRIDGE("nativeConvertToWord3WithAdvancedOptions", "([B" S "II" S "IIIIIII[" S ")[B", NULL)
    return (jbyteArray)(*env)->CallStaticObjectMethod(env, cls, m, inputBuffer, inputPassword,
        firstPage, lastPage, oemLicenseKey, options, fileConversionTimeout, jpegQuality,
        imageResolution, convertBookmarks, ocrOption, outputDocumentFormat, strArray);
}

JNIEXPORT jint JNICALL FN(nativeCheckAdvancedOption)(JNIEnv *env, jobject self,
    jstring szOptionName, jstring szOptionValue)
{
    BRIDGE("nativeCheckAdvancedOption", "(" S S ")I", 0)
    return (*env)->CallStaticIntMethod(env, cls, m, szOptionName, szOptionValue);
}
