package gl

import androidx.camera.core.processing.util.GLUtils
import java.util.concurrent.atomic.AtomicBoolean

/** State checks of the GL renderer; hands on to CameraX's GLUtils. */
object GlChecks {

    /** Throws unless [initialized] holds [shouldBeInitialized]. */
    fun checkInitialized(initialized: AtomicBoolean, shouldBeInitialized: Boolean) {
        GLUtils.checkInitializedOrThrow(initialized, shouldBeInitialized)
    }

    /** Throws unless the calling thread is [glThread]. */
    fun checkGlThread(glThread: Thread) {
        GLUtils.checkGlThreadOrThrow(glThread)
    }

    /** Throws unless the calling thread is [glThread]; the same check as [checkGlThread]. */
    fun checkThread(glThread: Thread) {
        checkGlThread(glThread)
    }
}
