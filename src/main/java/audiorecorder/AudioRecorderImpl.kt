package audiorecorder

import android.content.Context
import android.media.MediaRecorder
import android.os.Handler
import android.util.Log
import app.ui.timers.ViewClickHandler
import com.facebook.ads.ElapsedTimeUpdater
import java.io.File

internal class AudioRecorderImpl(val context: Context, val onCallback: ViewClickHandler) {
    var handler: Handler? = null
    var updateTask: ElapsedTimeUpdater? = null
    var isRecording = false
    var isPaused = false
    var isReleased = false
    var recorder: MediaRecorder? = null
    var outputFile: File? = null
    var startTimeMillis:Long? = 0L
    var elapsedText: String = "00:00"

    fun isActive(): Boolean {
        return isRecording && !isPaused
    }

    fun pauseRecording() {
        // Pausing is ignored unless a recorder exists and is actively recording.
        if (recorder == null || !isRecording || isPaused) return
        try {
            recorder?.pause()
            isPaused = true
            // While paused isRecording is false, so isActive() reports false.
            isRecording = false
        } catch (e: IllegalStateException) {
            Log.e("AudioRecorderImpl", "Error pausing recorder: ${e.message}")
            isPaused = false
            isRecording = false
        }
    }

    fun stopRecording(file: File) {
        try {
            // Reset first, so the timer start is cleared even if stop() throws below.
            startTimeMillis = 0L
            recorder?.apply {
                stop()
                release()
            }
            // Nulled after release so later calls do not touch a released recorder.
            recorder = null
            // Throws if a handler exists without an update task; the catch below then logs it, and
            // the later fields are left as they were.
            handler?.removeCallbacks(updateTask!!)
            handler = null
            updateTask = null
            isRecording = false
        } catch (e: Exception) {
            Log.e("AudioRecorderImpl", "Error stopping recorder: ${e.message}")
        }
    }
}
