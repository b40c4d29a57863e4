package audiorecorder

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Voice logging (Tallaria voice): the recorder behind the record, pause and stop steps. */
@RunWith(RobolectricTestRunner::class)
class AudioRecorderImplTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun recordsPausesAndStopsAVoiceNote() {
        val errors = mutableListOf<Throwable>()
        val recorder = AudioRecorderImpl(context) { errors += it }
        val file = File(context.cacheDir, "voice.m4a")

        recorder.startRecording(file)
        assertTrue(recorder.isActive())
        assertEquals(file, recorder.audioFile)
        assertNotNull(recorder.getAmplitude())

        recorder.pauseRecording()
        assertFalse(recorder.isActive())
        assertNull(recorder.getAmplitude())

        recorder.stopRecording(file)
        assertNull(recorder.recorder)
        assertTrue(errors.isEmpty())
    }
}
