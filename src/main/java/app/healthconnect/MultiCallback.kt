package app.healthconnect

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * A callback whose [kind] picks what it does for [owner]. Kind 8 is OnBoardingFragment's
 * window-insets listener on its root layout. Guess: like the other onboarding screens
 * (VelocityFragment), it pads the root by the system bars so the content stays clear of the
 * status and navigation bars. No other kind is known yet: those leave the view as it is.
 */
class MultiCallback(private val owner: Any?, private val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (kind == 8) {
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        }
        return insets
    }
}
