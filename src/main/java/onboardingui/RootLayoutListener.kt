package onboardingui

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * OnBoardingActivity's layout listener on its root view: after each layout it works out whether the
 * soft keyboard is open and tells [onKeyboardChanged] when that changes (true: open).
 *
 * Guess: nothing in the tree says what the onboarding's root listener measured; the keyboard is
 * what a root-view global layout listener of the tree measures (KeyboardScrollListener: the keyboard
 * counts as open when the visible frame ends more than 15% of the root's height above its bottom).
 * The activity's callback (ActionCallback 12) does nothing with the value.
 */
class RootLayoutListener(
    private val root: View,
    private val activity: Activity,
    private val onKeyboardChanged: (Boolean) -> Unit,
) : ViewTreeObserver.OnGlobalLayoutListener {

    /** The last state reported; null until the first layout. */
    private var keyboardOpen: Boolean? = null

    override fun onGlobalLayout() {
        // A layout pass can arrive while the activity is closing; nothing is reported then.
        if (activity.isFinishing) return
        val frame = Rect()
        root.getWindowVisibleDisplayFrame(frame)
        val height = root.rootView.height
        val open = height - frame.bottom > height * 0.15
        if (open != keyboardOpen) {
            keyboardOpen = open
            onKeyboardChanged(open)
        }
    }
}
