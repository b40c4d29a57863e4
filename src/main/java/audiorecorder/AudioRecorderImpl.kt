package audiorecorder

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import android.os.Handler
import android.util.Log
import app.ui.timers.RecorderState
import java.io.File

internal class AudioRecorderImpl(val context: Context, val onCallback: (Throwable) -> Unit) {
    var handler: Handler? = null
    var updateTask: Runnable? = null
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
                try {
                    stop()
                } finally {
                    release()
                    // Nulled after release so later calls do not touch a released recorder.
                    recorder = null
                }
            }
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

    /** The file being recorded: the voice fragment sets it under this name, the upload reads [outputFile]. */
    var audioFile: File?
        get() = outputFile
        set(value) {
            outputFile = value
        }

    /**
     * Starts recording the microphone into [file]. A recorder that can't start is released and
     * the error goes to [onCallback], which shows the fragment's recording error.
     */
    fun startRecording(file: File) {
        outputFile = file
        val mediaRecorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context) else @Suppress("DEPRECATION") MediaRecorder()
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder.setOutputFile(file.absolutePath)
            mediaRecorder.prepare()
            mediaRecorder.start()
            recorder = mediaRecorder
            isRecording = true
            isPaused = false
        } catch (e: Exception) {
            Log.e("AudioRecorderImpl", "Error starting recorder: ${e.message}")
            mediaRecorder.release()
            recorder = null
            isRecording = false
            onCallback(e)
        }
    }

    /**
     * The loudest level since the last call, in dB above the smallest step (0 for silence, about
     * 90 at full scale); null while there is no recorder or it is paused.
     */
    fun getAmplitude(): RecorderState? {
        val current = recorder ?: return null
        if (!isRecording || isPaused) return null
        val amplitude = try {
            current.maxAmplitude
        } catch (e: IllegalStateException) {
            return null
        }
        return RecorderState(20.0 * Math.log10(amplitude.coerceAtLeast(1).toDouble()))
    }
}
