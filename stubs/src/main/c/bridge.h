/*
 * Part of the stand-ins for the vendor's native converter libraries: each native method hands
 * its arguments to the static method of the same name and signature in stubs.NativeConverter.
 * Where that class or method can't be found, the JVM's exception is left pending.
 */
#include <jni.h>

#define S "Ljava/lang/String;"

static jmethodID bridge(JNIEnv *env, jclass *cls, const char *name, const char *sig)
{
    *cls = (*env)->FindClass(env, "stubs/NativeConverter");
    if (*cls == NULL)
        return NULL;
    return (*env)->GetStaticMethodID(env, *cls, name, sig);
}

/* Declares the local cls and m, and returns fail when the bridge method is missing. */
#define BRIDGE(name, sig, fail) \
    jclass cls; \
    jmethodID m = bridge(env, &cls, name, sig); \
    if (m == NULL) \
        return fail;
