/*
 * Discards the current recording, then releases the recorder, in that order.
 */
package app.ui.timers

class ResetTallariaVoiceState(private val fragment: TallariaVoiceFragment) {
    operator fun invoke() {
        fragment.discardRecording()
        fragment.releaseRecording()
    }
}
