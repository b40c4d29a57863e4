/*
 * Fills a lazy list for a daily record screen with two leading items, then one block per meal,
 * then a footer item. Meals come from the record in dailyrecordState and are sorted with
 * MealOrderComparator before layout. The same state also decides, for each meal, whether a heading
 * item is added.
 */
package app.progress.actions

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.currentComposer
import app.compose.actions.DailyRecordUserItem
import app.taldaria.ShareSheetActionSupplier
import social.onboarding.IndexedConsumer
import app.ui.ComposeContentLambda
import app.ui.ContentLambda
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.share.dataclass.DailyrecordTemplate

class DailyRecordLazyColumnContent(
    private val dailyrecordState: MutableState<DailyrecordTemplate?>,
    private val heightPx: Float,
    private val userState: MutableState<*>,
    private val shareCallback: ShareSheetActionSupplier,
    private val lazyColumnState: LazyListState,
    private val composeParams: ComposeParams,
    private val count: Int,
    private val initialItems: SnapshotStateList<MealItem>,
    private val heightFooter: MutableIntState
) : (LazyListScope) -> Unit {
    override fun invoke(mm: LazyListScope) {
        mm.item {
            FatProperty(
                heightPx,
                0,
                dailyrecordState,
                userState,
                shareCallback
            )
        }
        // This one value goes to both the user item and the meal comparator, so changing it here
        // changes both.
        val sections = 1
        mm.item {
            DailyRecordUserItem(
                sections,
                dailyrecordState,
                userState
            )
        }
        // A null at any step of this chain means no meal blocks, and the list then holds only the
        // two leading items and the footer.
        val meals = dailyrecordState.value?.dailyrecord?.mealProgress?.meals
        if (meals != null) {
            meals.sortedWith(MealOrderComparator(sections)).forEach { meal ->
                val items = meal.mealItems
                // Only the "day" variant gets a heading item for each meal; any other variant, or
                // a null record, skips it.
                if (dailyrecordState.value?.variant == "day") {

                    mm.item {
                        ComposeContentLambda(
                            8,
                            userState,
                            meal
                        )(this, currentComposer, 0)
                    }
                }
                // Each meal item becomes one row keyed through IndexedConsumer(8). For example,
                // with variant "day" and two meals of 3 and 1 items, the list holds 2 + (1+3+1) +
                // (1+1+1) + 1 = 11 items; without heading items it holds 9.
                mm.items(items, key = IndexedConsumer(8)) { mealItem ->
                    ManganeseProperty(
                        items,
                        mealItem,
                        items,
                        lazyColumnState,
                        composeParams,
                        meal,
                        count,
                        initialItems
                    )
                }
                mm.item {
                    ComposeContentLambda(
                        9,
                        composeParams,
                        meal
                    )(this, currentComposer, 0)
                }
            }
        }
        // The footer is added last in every case, including when there are no meals.
        mm.item {
            ContentLambda(
                heightFooter,
                6
            )(this, currentComposer, 0)
        }
    }
}
