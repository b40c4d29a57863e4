package app.mealplan

import androidx.activity.OnBackPressedCallback

/**
 * A back-press callback that captures nothing and only swallows the press while it is enabled:
 * kind 9 holds the password-change screen while its request runs (SubmitPasswordAction), kind 3
 * holds the voice-logging screen while it records (TallariaVoiceFragment turns it off when the
 * recording is released). Neither kind carries a screen to act on, so a press has no other effect.
 */
class BackPressedCallback(val kind: Int, enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
    }
}
