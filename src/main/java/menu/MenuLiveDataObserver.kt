package menu

import app.menu.coroutines.MenuObserver
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity

/**
 * MenuActivity's observers of its view models' LiveData, picked by [code]:
 * - 0: the signed-in user; the social tab follows the user's age (updateSocialMenuVisibility).
 * - 1: the plan changed (PlanViewModel.planUpdates); the current daily record is fetched again
 *   (MenuObserver's record refresh).
 * - 2: the paywall's temporary discount (PayWallViewModel.purchaseEvents); MenuObserver 3 shows it
 *   once the products are known.
 * - 8: an authentication error (true); MenuObserver 6 restarts at the onboarding.
 * Codes 3 (record updates), 4 (navigation events) and 5 (restore results) have no reaction in the
 * tree: they do nothing.
 */
class MenuLiveDataObserver(private val activity: MenuActivity, private val code: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (code) {
            0 -> activity.updateSocialMenuVisibility(value as User?)
            1 -> if (value != null) MenuObserver(activity, RECORD_REFRESH).onChanged(value)
            2 -> MenuObserver(activity, 3).onChanged(value)
            8 -> if (value == true) MenuObserver(activity, 6).onChanged(true)
        }
    }

    private companion object {
        /** MenuObserver's last branch (any code past 13): refetches the current daily record. */
        const val RECORD_REFRESH = 14
    }
}
