/*
 * Renders a single list or pager item. invoke takes an item scope, an index, the composer and
 * flags, and emits the row that caseId selects. items, extra and callback are untyped, and each
 * case casts them to the types it needs. A caller must therefore pair a caseId with matching
 * arguments, or the casts throw ClassCastException. The same slot means different things per case:
 * extra may be a FocusManager, PagerState, Context, String or handler, and callback is sometimes a
 * handler and sometimes a list read only for its last index.
 */
package app.ui

import android.content.Context
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import kotlin.math.absoluteValue
import app.notes.ui.DailyRecordItem
import app.coroutines.RankingItem
import rank.RankListItem
import foodcategory.FoodCategory
import app.meal.ui.NutrientListItem
import chatmodel.ContactItem
import androidx.compose.runtime.Composable

// Item content shared by several lazy lists and a pager; caseId picks which one.
class WidgetListLambda(
    private val items: List<Any?>,
    private val extra: Any?,
    private val callback: Any?,
    private val caseId: Int
) : Function4<Any, Int, Composer, Int, Unit> {
    /**
     * p2 is the position looked up in items; p1 is read only in case 4, where it must be a
     * LazyItemScope.
     */
    override fun invoke(
        p1: Any,
        p2: Int,
        p3: Composer,
        p4: Int
    ) {
        (@Composable {
        val index = p2
        when (caseId) {
            0 -> {
                val item = items[index] as ChatHistoryEntry
                val items = items
                val focusManager = extra as FocusManager
                val onNavigate = callback as (Any?) -> Unit
                ChatHistoryItem(item, {
                    // Focus is cleared before onNavigate runs, so any focused field gives up focus
                    // before the entry is handed on.
                    focusManager.clearFocus()
                    onNavigate(items[index])
                })
            }
            1 -> {
                val c = items[index] as ContactItem
                // The profile handler receives the contact together with callback; this row passes
                // that lambda on without calling it.
                val onViewProfile = extra as (ContactItem, (Any?) -> Unit) -> Unit
                val onRemove = callback as (Any?) -> Unit
                ContactRow(
                    Modifier
                        .clickable { onViewProfile(c, onRemove) }
                        .padding(horizontal = 18.dp, vertical = 12.dp),
                    c
                )
            }
            2 -> {
                val state = extra as PagerState
                val images = callback as ArrayList<Pair<Any?, Painter>>
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .graphicsLayer {
                            // Distance of this page from the visible position: for example,
                            // currentPage 2, index 3 and fraction 0.4 give |(2 - 3) + 0.4| = 0.6.
                            val pageOffset =
                                ((state.currentPage - index) + state.currentPageOffsetFraction).absoluteValue
                            // Clamping keeps alpha between 0.5 and 1: an offset of 0.6 gives 0.7,
                            // the settled current page gives 1, and any page one or more away
                            // gives 0.5.
                            alpha = 1f - pageOffset.coerceIn(0f, 1f) * 0.5f
                        },
                    contentAlignment = Alignment.Center
                ) {
                    val spotColor = colorResource(2131102768)
                    val ambientColor = colorResource(2131102660)
                    Image(
                        painter = images[index].second,
                        contentDescription = "Widget image ${index + 1}",
                        modifier = Modifier.shadow(
                            elevation = 20.dp,
                            shape = RoundedCornerShape(20.dp),
                            ambientColor = ambientColor,
                            spotColor = spotColor
                        ),
                        contentScale = ContentScale.Fit
                    )
                }
            }
            3 -> {
                val str = items[index] as Pair<FoodCategory, *>
                val onSelect = callback as (Any?) -> Unit
                // Keyed on onSelect, so the wrapper is recreated only when the handler changes,
                // not on every recomposition.
                val onClick = remember(onSelect) { { value: Any? -> onSelect(value) } }
                CategoryItem(str.first, extra as Context, onClick)
            }
            4 -> {
                val item = items[index] as NutrientListItem
                // animateItem needs the LazyItemScope receiver; it gives 500 ms fades when the
                // item enters or leaves the list.
                val modifier = with(p1 as LazyItemScope) {
                    Modifier.animateItem(fadeInSpec = tween(500), fadeOutSpec = tween(500))
                }
                // The !! throws NullPointerException for an item whose nutrient is null.
                val nutrient = item.nutrient!!
                val onItemAction = extra as (Any?, Any?) -> Unit
                val onClick = remember(onItemAction, item) { { onItemAction(item, item.nutrient) } }
                // The last-item flag compares the index with callback's lastIndex: a 5-entry list
                // gives 4, so only index 4 is marked, and an empty list gives -1, so none is
                // marked.
                NutrientRow(modifier, nutrient, onClick, index, index == (callback as List<*>).lastIndex)
            }
            5 -> {
                val record = items[index] as DailyRecord
                val date = extra as String
                val callback = callback as (DailyRecord) -> Unit
                val onItemClicked = remember(callback, record) { { callback(record) } }
                DailyRecordItem(
                    dailyRecord = record,
                    language = date,
                    onClick = onItemClicked
                )
            }
            6 -> {
                // This case requires items to be a java.util.ArrayList, not just any List.
                val rankItem = (items as java.util.ArrayList<RankListItem>)[index]
                val selectedId = extra as String?
                val isSelected = selectedId != null && selectedId == rankItem.id
                val callback = callback as (RankListItem) -> Unit
                val onItemClicked = remember(callback, rankItem) { { callback(rankItem) } }
                RankingItem(
                    item = rankItem,
                    highlighted = isSelected,
                    goToProfile = onItemClicked
                )
            }
            7 -> {
                val item = items[index] as UiState
                val state = extra as ChatUiState
                // Each entry gets 16 dp above it, and the last gets another 16 dp below, so the
                // list is padded at both ends.
                Spacer(Modifier.height(16.dp))
                UiStateHeader(
                    item = item,
                    uiState = state
                )
                if (index == (callback as List<*>).lastIndex) {
                    Spacer(Modifier.height(16.dp))
                }
            }
            else -> {
                // Every caseId outside 0 to 7 lands here, with the same spacing rule as case 7.
                val item = items[index] as WeightEntry
                val state = extra as WeightListUiState
                Spacer(Modifier.height(16.dp))
                com.facebook.appevents.g_2.b(item, state)
                if (index == (callback as List<*>).lastIndex) {
                    Spacer(Modifier.height(16.dp))
                }
            }
        }
        } as (Composer, Int) -> Unit)(p3, 0)
    }
}
