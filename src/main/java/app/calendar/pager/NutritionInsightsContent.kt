/*
 * Fills a lazy list for the insights screen. It adds one row per element of the current nutrients
 * list, then two fixed footer rows, then a row tied to the feedback sheet visibility state. When
 * showFooter is set, it adds a last row built from the header height. Most constructor values are
 * passed on to NutrientItemContent for the per-element rows. The list is read once per invoke, so
 * the count, key and contentType builders all work on the same snapshot.
 */
package app.calendar.pager

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.calendar.selection.MultiCaseLambda
import app.compose3.ComposableContent
import app.feed2.FeedItemLambda
import app.ui.GroupItemLambda
import app.ui.callbacks3.ComposeLambdaDispatcher
import app.ui.composables.FoodScreenLambda
import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutritionScore
import com.dalrivo.technologies.Draleto.refactor.data.local.models.dailyrecord.ObriLorSummary
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.DailyRecorDTOProgressTracker
import java.time.LocalDate
import nutrition.nutrients.NutrientType

class NutritionInsightsContent(private val showFooter: Boolean, private val nutrientsList: MutableState<List<Any>>, private val tracker: DailyRecorDTOProgressTracker?, private val nutritionScore: NutritionScore?, private val loadedInsightsCache: SnapshotStateMap<String, ObriLorSummary>, private val user: User?, private val insightLoader: suspend (java.util.Date?) -> ObriLorSummary?, private val onDismiss: () -> Unit, private val isAnimated: MutableState<Boolean>, private val date: LocalDate?, private val onClose: () -> Unit, private val context: Context, private val onNutrientClick: (NutrientType, DailyRecorDTOProgressTracker) -> Unit, private val onScoreClick: (NutrientType) -> Unit, private val isFeedbackSheetVisible: MutableState<Boolean>, private val headerHeight: Float) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
                val nutrients = nutrientsList.value
                val keyFactory = ComposeLambdaDispatcher(5)
                val size = nutrients.size
                val key = MultiCaseLambda(2, keyFactory, nutrients)
                val contentType = GroupItemLambda(nutrients, 18)

                val nutrientItemContent = NutrientItemContent(
                    nutrients,
                    showFooter,
                    tracker,
                    nutritionScore,
                    nutrientsList,
                    loadedInsightsCache,
                    user,
                    insightLoader,
                    onDismiss,
                    isAnimated,
                    date,
                    onClose,
                    context,
                    onNutrientClick,
                    onScoreClick
                )

                    // The arguments go in the order LazyListScope.items expects: count, key,
                    // contentType, then item content. The key and contentType builders wrap the
                    // same nutrients list as the count, so their index lookups match the row
                    // count.
                    lazyListScope.items(size, key, contentType, ComposableContent(nutrientItemContent, true, 2039820996))
                    // These fixed rows always follow the nutrient rows in this order, so an empty
                    // nutrients list still shows them.
                    lazyListScope.item(content = NutritionInsightsItems.firstFooterItem)
                    lazyListScope.item(content = NutritionInsightsItems.secondFooterItem)

                    lazyListScope.item(content = ComposableContent(FoodScreenLambda(isFeedbackSheetVisible, 11), true, -374216470))

                    // showFooter is also passed to NutrientItemContent above; here it decides only
                    // whether this trailing row is added.
                    if (showFooter) {
                        lazyListScope.item(content = ComposableContent(FeedItemLambda(headerHeight, 2), true, -65051635))
                    }
    }
}
