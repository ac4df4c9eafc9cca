/*
 * Stand-in for the native satellite library "NIMSGFornitore4"
 * (Experience.Lib.Suppliers.Drops.MSG.MSGFileBrowser). The file listing is done in Java; the only
 * native call, setMsgPath, has nothing to keep the path for here and does nothing.
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_Experience_Lib_Suppliers_Drops_MSG_MSGFileBrowser_setMsgPath(JNIEnv *env, jobject self,
	jstring sPath)
{
}
