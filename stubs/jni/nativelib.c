/* Stand-in for the app's native library "nativelib" (com.torbedor.iReader.tools.TsUtil), which the first commit
 * calls but does not hold: getTimesFromJni answers the wall-clock time as {seconds, microseconds}. Built for the
 * host by the Maven build (target/native/libnativelib.so) so that the JVM under Robolectric can load it. */
#include <jni.h>
#include <sys/time.h>

JNIEXPORT jlongArray JNICALL Java_com_torbedor_iReader_tools_TsUtil_getTimesFromJni(JNIEnv *env, jclass cls) {
    struct timeval tv;
    gettimeofday(&tv, NULL);
    jlong times[2] = { (jlong) tv.tv_sec, (jlong) tv.tv_usec };
    jlongArray result = (*env)->NewLongArray(env, 2);
    (*env)->SetLongArrayRegion(env, result, 0, 2, times);
    return result;
}
