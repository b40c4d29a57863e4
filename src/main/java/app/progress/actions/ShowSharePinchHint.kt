/*
 * Plays the share pinch hint, then clears both hint flags and records in preferences that the hint
 * was shown.
 */
package app.progress.actions

import androidx.compose.runtime.MutableState
import androidx.core.content.edit
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieCompositionResult
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams

suspend fun ShowSharePinchHint(
    expandAnim: LottieAnimatable,
    composeParams: ComposeParams,
    showPinchHint: MutableState<Boolean>,
    planInfo: LottieCompositionResult,
    setPinchShowFlag: MutableState<Boolean>
) {
    // Does nothing unless the hint is requested and the Lottie composition has loaded.
    if (!showPinchHint.value || planInfo.value == null) return
    // animate suspends until all three iterations finish, so the flags and preferences change only
    // afterwards, and a cancellation here leaves them unchanged.
    expandAnim.animate(
        planInfo.value,
        iterations = 3,
        continueFromPreviousAnimate = true
    )

    showPinchHint.value = false
    setPinchShowFlag.value = false

    composeParams.sharedPreferencesDraleto?.prefs?.edit {
        putBoolean("isShareAsImagePinchShown", true).apply()
    }
}
