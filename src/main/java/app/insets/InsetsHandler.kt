package app.insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

/**
 * The insets listener of the paywall screens' roots (PayWallFreeTrialFragment 27,
 * PaywallLosingBenefitsFragment 28): the screen draws edge to edge and its root takes the system
 * bars' insets as padding, so the content stays clear of the bars (the free-trial screen's comment).
 * [kind] is kept as the caller passes it; both kinds pad alike (guess).
 */
class InsetsHandler(val fragment: Fragment, val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        return insets
    }
}
