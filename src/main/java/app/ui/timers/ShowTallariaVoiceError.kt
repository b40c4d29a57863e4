/*
 * Shows a recording or upload failure after a short pause. It picks the message by error type and
 * colours its first sentence apart from the rest. It then resets the session timer and record
 * button, fades in the error, buttons and hint, and hides the processing state.
 */
package app.ui.timers

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.notifications4.fadeIn
import app.notifications4.setVisibleOrGone
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.TallariaVoiceErrors
import kotlinx.coroutines.delay

class ShowTallariaVoiceError(private val error: Throwable, private val fragment: TallariaVoiceFragment) {
    suspend operator fun invoke() {
        // A no-connection failure waits 3000 ms, and any other error waits 1200 ms.
        delay(if (error is Failure.NoInternetConnection) 3000 else 1200)

        // The mic is disabled only while the recorder still reports itself active.
        if (fragment.tallariaViewModel.audioRecorder.value?.isActive() == true) {
            fragment.setMicEnabled(false)
        }
        // Empty voice data gets the content message, and every other error gets the generic upload
        // message.
        val originalText: String = fragment.getString(
            if (error is TallariaVoiceErrors.TallariaVoiceEmptyData) {
                R.string.voice_send_error_content
            } else {
                R.string.voice_upload_error
            }
        )

        val spannableText = SpannableString(originalText)
        // The text up to and including the first period gets its own colour
        val periodIndex = originalText.indexOfFirst { it == '.' }
        // With no period, periodIndex is -1. The first span then covers 0..0 and is empty, and the
        // second span colours the whole text.
        spannableText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(fragment.requireContext(), R.color.color_primary)),
            0,
            periodIndex + 1,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(fragment.requireContext(), R.color.color_primary_10)),
            periodIndex + 1,
            originalText.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        // The running timer is cancelled before a fresh SessionTimer replaces it, so it no longer
        // ticks over the "00:00" set next.
        fragment.countDownTimer.cancel()
        fragment.countDownTimer = fragment.SessionTimer()
        fragment.binding!!.timerText.text = "00:00"
        fragment.disableRecordButton()
        fragment.binding!!.apply {
            errorText.fadeIn(500)
            buttonContainer.fadeIn(500)
            hintText.fadeIn(500)
            errorText.setVisibleOrGone(true)
            buttonContainer.setVisibleOrGone(true)
            hintText.setVisibleOrGone(true)
            errorText.text = spannableText
        }
        fragment.showProcessing(false)
    }
}
