/*
 * Reacts to the estimated-weight result requested by UserDataConfirmAction. Whatever value
 * arrives, and for every selector, it pops the back stack when the fragment is usable and then
 * hides the optional group.
 */
package app.calories

import androidx.lifecycle.Observer
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.UserDataFragment
import app.notifications4.isFragmentUsable
import app.notifications4.setOptionalGroupVisible
import androidx.navigation.fragment.NavHostFragment

class UserDataObserver(
    private val fragment: UserDataFragment,
    private val selector: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (selector) {
            0 -> {
                if (fragment.isFragmentUsable(fragment)) NavHostFragment.findNavController(fragment).popBackStack()

                // Hiding runs even when navigation was skipped.
                fragment.setOptionalGroupVisible(false)
            }
            else -> {
                if (fragment.isFragmentUsable(fragment)) NavHostFragment.findNavController(fragment).popBackStack()

                fragment.setOptionalGroupVisible(false)
            }
        }
    }
}
