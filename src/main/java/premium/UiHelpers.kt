package premium

import androidx.core.os.bundleOf
import app.dialogs.PremiumLockDialogFragment

/** The premium lock sheets that the food lists open. */
object UiHelpers {
    /**
     * The lock sheet a free user gets on tapping a restaurant food (DatabaseFragment, the Tallaria
     * results' ServingClickListener): [PremiumLockDialogFragment], whose main button opens the
     * "RESTAURANT_UNLOCK_WITH_PREMIUM" paywall, with its "IS_TRYING_TO_SHOW_MEAL_ITEM_FOR_FREE_USERS"
     * argument set to [isTryingToShowMealItemForFreeUsers].
     */
    fun createMealItemFragment(isTryingToShowMealItemForFreeUsers: Boolean): PremiumLockDialogFragment =
        PremiumLockDialogFragment().apply {
            arguments = bundleOf("IS_TRYING_TO_SHOW_MEAL_ITEM_FOR_FREE_USERS" to isTryingToShowMealItemForFreeUsers)
        }
}
