package app.streams

import com.google.firebase.crashlytics.internal.common.CommonUtils
import java.io.Closeable
import java.io.InputStream

/**
 * The stream helpers the cached-settings reader uses, under the names its callers give them: Crashlytics'
 * [CommonUtils] stream and close helpers.
 */
object StreamUtils {

    fun readToString(stream: InputStream?): String = CommonUtils.streamToString(stream)

    fun closeQuietly(closeable: Closeable?, message: String) = CommonUtils.closeOrLog(closeable, message)
}
