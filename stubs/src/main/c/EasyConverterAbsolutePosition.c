/*
 * Stand-in for the vendor's libEasyConverterAbsolutePosition.so: the three natives of 005's
 * com.talletia.easyConverter.EasyConverterWord.PDF2AbsolutePositionWord, each handed on to
 * stubs.NativeConverter.
 */
#include "bridge.h"

#define FN(name) Java_com_talletia_easyConverter_EasyConverterWord_PDF2AbsolutePositionWord_##name

JNIEXPORT jint JNICALL FN(nativeCheckAdvancedOption)(JNIEnv *env, jobject self,
    jstring name, jstring value)
{
    BRIDGE("nativeCheckAdvancedOption", "(" S S ")I", 0)
    return (*env)->CallStaticIntMethod(env, cls, m, name, value);
}

JNIEXPORT jint JNICALL FN(nativeConvertToAbsolutePositionWord)(JNIEnv *env, jobject self,
    jstring inputFileName, jstring outputFileName, jstring password, jint startPage, jint endPage,
    jstring oemLicenseKey, jint mainChainOptions, jint fileConversionTimeout, jint jpegQuality,
    jint conversionMethod, jint documentType)
{
    BRIDGE("nativeConvertToAbsolutePositionWord", "(" S S S "II" S "IIIII)I", 0)
    return (*env)->CallStaticIntMethod(env, cls, m, inputFileName, outputFileName, password,
        startPage, endPage, oemLicenseKey, mainChainOptions, fileConversionTimeout, jpegQuality,
        conversionMethod, documentType);
}

JNIEXPORT jint JNICALL FN(nativeConvertToAbsolutePositionWordWithAdvancedOptions)(JNIEnv *env,
    jobject self, jstring inputFileName, jstring outputFileName, jstring password, jint startPage,
    jint endPage, jstring oemLicenseKey, jint mainChainOptions, jint fileConversionTimeout,
    jint jpegQuality, jint conversionMethod, jint documentType, jobjectArray advancedOptions)
{
    BRIDGE("nativeConvertToAbsolutePositionWordWithAdvancedOptions", "(" S S S "II" S "IIIII[" S ")I", 0)
    return (*env)->CallStaticIntMethod(env, cls, m, inputFileName, outputFileName, password,
        startPage, endPage, oemLicenseKey, mainChainOptions, fileConversionTimeout, jpegQuality,
        conversionMethod, documentType, advancedOptions);
}
