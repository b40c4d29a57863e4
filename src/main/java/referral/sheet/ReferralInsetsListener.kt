/*
 * Applies window insets to the referral sheet's views, choosing the layout change by caseIndex.
 * Case 0 moves the footer's bottom margin clear of the navigation bar. Any other value pushes the
 * two top images below the system bars and clears the root's vertical padding. It reads views
 * through the fragment's binding, so it must only run after onCreateView has set it.
 */
package referral.sheet

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import app.insets.marginWithInset
import app.notifications4.dpToPx

class ReferralInsetsListener(
    private val fragment: ReferralBottomSheetFragment,
    private val caseIndex: Int
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return when (caseIndex) {
            0 -> {
                val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                // The margin combines the 10 base value with the navigation bar's bottom inset.
                val bottomMargin = marginWithInset(10f, navigationBars.bottom)
                val params = fragment.binding!!.footerText.layoutParams as ConstraintLayout.LayoutParams
                params.bottomMargin = bottomMargin
                fragment.binding!!.footerText.layoutParams = params
                // The insets are returned unconsumed, so child views still receive them.
                insets
            }
            else -> {
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                
                // Ajustar íconos
                (fragment.binding!!.iconImage.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // The icon sits 10 dp below the top system bar and the secondary image 30 dp
                    // below it.
                    topMargin = dpToPx(10f) + systemBars.top
                    fragment.binding!!.iconImage.layoutParams = this
                }
                
                (fragment.binding!!.secondaryImage.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = dpToPx(30f) + systemBars.top
                    fragment.binding!!.secondaryImage.layoutParams = this
                }
                
                // Vertical padding is zeroed, so the top inset is applied only once, through the
                // image margins.
                view.updatePadding(top = 0, bottom = 0)
                insets
            }
        }
    }
}
