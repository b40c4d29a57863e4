package utils

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs [action] [delayMillis] after now on [owner]'s lifecycle scope, so it is dropped when
 * [owner] is destroyed first, and only while [view] is still attached to its window.
 */
fun runWithDelay(delayMillis: Long, view: View, owner: LifecycleOwner, action: () -> Unit) {
    owner.lifecycleScope.launch {
        delay(delayMillis)
        if (view.isAttachedToWindow) action()
    }
}

/** A short haptic tick on this fragment's view, when the user's vibration setting [enabled] it. */
fun Fragment.performHaptic(enabled: Boolean) {
    if (enabled) view?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
}
