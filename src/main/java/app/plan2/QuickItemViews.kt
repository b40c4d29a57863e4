package app.plan2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * The quick item card ([QuickItems.quickItemCard]) in the compiled form MealItemContent calls
 * (QuickItemViews.QuickItemCard(arguments, composer, changed)): it runs the card inside a
 * composable lambda handed the caller's composer, as UiComposables' calls do.
 */
@Suppress("UNCHECKED_CAST")
object QuickItemViews {

    /** MealItemContent's quick item row: the card with its selected and enabled flags and its click. */
    @JvmStatic
    fun QuickItemCard(
        quickItem: QuickItem,
        isSelected: Boolean,
        isEnabled: Boolean,
        user: User,
        onItemClick: Function1<Any?, Unit>,
        composer: Composer?,
        changed: Int
    ) {
        (@Composable {
            QuickItems.quickItemCard(quickItem, isSelected, isEnabled, user, onItemClick)
        } as (Composer, Int) -> Unit)(composer!!, 0)
    }
}
