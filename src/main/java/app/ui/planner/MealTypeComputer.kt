/*
 * Evaluates one of two computations chosen by branch, casting the untyped constructor arguments to
 * suit that branch. Branch 0 removes mealType from the user's selected types, clears the field's
 * background, resets proportions and calls setMealTypeEnabled with false, passing the refresh
 * result to the callback, then returns Unit. Any other branch returns a VisibleShareState for a
 * pager page. It records whether that page is current with no scroll in progress and whether its
 * list sits exactly at the top. When the list is not at the top, it also gives the meal type id of
 * the MealRow nearest the viewport centre.
 */
package app.ui.planner

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.water.customViews.EditTextCursorCustom
import kotlin.math.abs
import app.planner.MealRow
import app.plan2.VisibleShareState

internal class MealTypeComputer(
    private val mealType: Int,
    private val branch: Int,
    private val outer: Any,
    private val binding: Any,
    private val state: Any,
    private val extra: Any,
) : Function0<Any> {
    override fun invoke(): Any = when (branch) {
        0 -> {
            val owner = outer as MealAdapter
            val editText = binding as EditTextCursorCustom
            val holder = state as MealTypeViewHolder
            val callback = extra as Function1<*, *>
            val user = owner.user!!
            user.diet.selectedMealTypes.remove(mealType)
            editText.setBackgroundDrawable(null)
            holder.resetMealProportions()
            // The refresh result goes on to the callback, as the view holder's own toggles pass it.
            holder.setMealTypeEnabled(editText, mealType, false) { (callback as (Any?) -> Any?)(it) }
            Unit
        }
        else -> {
            val pagerState = outer as PagerState
            // Both conditions are needed, so a page passing under the user's finger mid-swipe is
            // not counted.
            val visibleState = pagerState.currentPage == mealType && !pagerState.isScrollInProgress
            val info = binding as LazyListState
            val isAtTop = info.firstVisibleItemIndex == 0 && info.firstVisibleItemScrollOffset == 0
            val typeId = if (isAtTop) {
                null
            } else {
                val layoutInfo = info.layoutInfo
                val center = (layoutInfo.viewportStartOffset + layoutInfo.viewportEndOffset) / 2f
                val result = ArrayList<Pair<Int?, Float>>()
                for (pageIndex in layoutInfo.visibleItemsInfo) {
                    // Visible indices are shifted back by the Number held in extra's State; an
                    // index out of range gives null and is skipped, as is any item that is not a
                    // MealRow.
                    val item = (state as SnapshotStateList<*>).getOrNull(pageIndex.index - ((extra as State<*>).value as Number).toInt())
                    val mealRow = item as? MealRow
                    // Distance between the item's center and the viewport's center
                    val pair = if (mealRow == null) null else mealRow.meal.mealTypeModel.id to abs(pageIndex.size / 2f + pageIndex.offset - center)
                    if (pair != null) {
                        result.add(pair)
                    }
                }
                // The viewport 0..1000 has centre 500. An item at offset 300 with size 300 is 50
                // away, and one at 600 with size 200 is 200 away, so the first item's id wins. No
                // candidates gives null.
                result.minByOrNull { it.second }?.first
            }
            VisibleShareState(visibleState, isAtTop, typeId)
        }
    }
}
