/*
 * Handles clicks for a shopping list view holder by dispatching on an integer action code. Codes 0
 * and 2 open the start date picker and codes 1 and 3 open the end date picker. Both pickers are
 * reached through holder.itemListener, which must be a ShoppingListFragment or the cast fails. Any
 * other code hides the raw weight banner for good. Because it implements Function1<View, Unit>, an
 * instance can be passed wherever a (View) -> Unit click lambda is expected.
 */
package app.shopping

import android.view.View
import app.paywall4.UiHelpers
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.ShoppingListFragment

class ShoppingClickListener(
    val holder: ShoppingItemViewHolder,
    val action: Int
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        when(action) {
            0 -> {
                (holder.itemListener as ShoppingListFragment).showStartDatePicker()
            }
            1 -> {
                (holder.itemListener as ShoppingListFragment).showEndDatePicker()
            }

            2 -> {
                (holder.itemListener as ShoppingListFragment).showStartDatePicker()
            }
            3 -> {
                (holder.itemListener as ShoppingListFragment).showEndDatePicker()
            }

            else -> {
                val fragment = holder.itemListener as ShoppingListFragment
                // The flag is stored before dismissing, so it is saved even when listener is null.
                UiHelpers.saveBooleanPreference(fragment.sharedPreferences.prefs,"SHOW_BANNER_RAW_WEIGHT_SHOPPING_LIST",false)
                fragment.listener?.dismiss()
            }
        }

    }
}
