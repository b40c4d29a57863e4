/*
 * Runs the buttons of the leave-screen dialog. Selectors 0 and 2 pop the back stack when the
 * fragment is usable. Selector 1 and any other value show the optional group, then request an
 * estimated weight for the current date and the edited copy. They observe the result on the view
 * lifecycle with UserDataObserver, which pops the back stack once a value arrives.
 */
package app.calories

import app.notifications4.isFragmentUsable
import app.notifications4.setOptionalGroupVisible
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.UserDataFragment
import app.coroutines.observeLiveData
import java.util.Date
import androidx.navigation.fragment.NavHostFragment

class UserDataConfirmAction(
    private val fragment: UserDataFragment,
    private val selector: Int
) : () -> Unit {
    override fun invoke() {
        when (selector) {
            0 -> {
                if (fragment.isFragmentUsable(fragment)) NavHostFragment.findNavController(fragment).popBackStack()
            }
            1 -> {
                // The group is shown before the usability check, so it stays visible if the
                // fragment cannot be used.
                fragment.setOptionalGroupVisible(true)

                if (fragment.isFragmentUsable(fragment)) {
                    fragment.viewModel.getEstimatedWeightLiveData(Date(), fragment.mUserCopy)
                        .observeLiveData(fragment.viewLifecycleOwner, UserDataObserver(fragment, 0))
                }
            }
            2 -> {
                if (fragment.isFragmentUsable(fragment)) NavHostFragment.findNavController(fragment).popBackStack()
            }
            else -> {
                fragment.setOptionalGroupVisible(true)

                if (fragment.isFragmentUsable(fragment)) {
                    fragment.viewModel.getEstimatedWeightLiveData(Date(), fragment.mUserCopy)
                        .observeLiveData(fragment.viewLifecycleOwner, UserDataObserver(fragment, 1))
                }
            }
        }
    }
}
