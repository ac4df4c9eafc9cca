/*
 * Stand-in for the native library "Utils" (loaded by Experience.NativeInterfaces.Utils on 32-bit
 * x86 and by Experience.Lib.Suppliers.Drops.AcroFourSuppliers.CIdrogrammiSupplier).
 * getHostName returns this machine's host name (gethostname); INT3, a debugger break, does nothing.
 */
#include <jni.h>
#include <unistd.h>
#include <limits.h>

#ifndef HOST_NAME_MAX
#define HOST_NAME_MAX 255
#endif

JNIEXPORT void JNICALL Java_Experience_NativeInterfaces_Utils_INT3(JNIEnv *env, jclass cls)
{
}

JNIEXPORT jstring JNICALL Java_Experience_NativeInterfaces_Utils_getHostName(JNIEnv *env, jclass cls)
{
	char sName[HOST_NAME_MAX + 1];
	if (gethostname(sName, sizeof(sName)) != 0)
		return NULL;
	sName[HOST_NAME_MAX] = 0;
	return (*env)->NewStringUTF(env, sName);
}
