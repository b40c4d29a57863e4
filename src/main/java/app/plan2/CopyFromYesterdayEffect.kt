/*
 * Returns a suspend block that rebuilds the plan rows so that a FooterRow follows each MealRow
 * that ends a section. The FooterRow carries the MealWithItems whose meal type id matches that
 * row. The block writes the result back into the snapshot list only when it differs. The
 * four-argument overload ignores its Continuation and delegates to this form.
 */
package app.plan2

import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.collections.immutable.ImmutableList
import app.planner.MealWithItems
import app.planner.PlanRow

fun CopyFromYesterdayEffect(
    planRows: SnapshotStateList<PlanRow>,
    mealsDb: ImmutableList<MealWithItems>,
    isDragging: State<Boolean>,
): suspend CoroutineScope.() -> Unit = merge@{

    Log.d("PlanScreen", "launch effect copyFromYesterday merge")

    // While a drag is in progress nothing runs, so rows being dragged are not cleared and
    // re-added.
    if (isDragging.value) {
        Log.d("PlanScreen", "launch effect copyFromYesterday merge skipped - dragging")
        return@merge
    }
    // Existing footers are dropped and then rebuilt, which keeps repeated runs stable. For
    // example, [Header, Meal, Footer, Header] first becomes [Header, Meal, Header] and then gets
    // one fresh footer.
    val baseRows = planRows
        .filter { it !is PlanRow.FooterRow }

    // If two entries share a meal type id, associateBy keeps the last one.
    val yesterdayByType = mealsDb.associateBy {
        it.meal.mealTypeModel.id
    }

    val rebuilt = buildList {
        baseRows.forEachIndexed { index, row ->

            add(row)

            if (row is PlanRow.MealRow) {
                val yesterdayItems = yesterdayByType[row.meal.mealTypeModel.id]

                val nextIsHeader =
                    baseRows.getOrNull(index + 1) is PlanRow.HeaderRow

                // A footer needs both a matching entry and a HeaderRow right after the meal. The
                // last row has no next row, since getOrNull returns null, so it never gets a
                // footer.
                if (yesterdayItems != null && nextIsHeader) {
                    add(
                        PlanRow.FooterRow(
                            yesterdayItems,
                            row.meal
                        )
                    )
                }
            }
        }
    }

    // A size difference already proves a change, so the per-index comparison is skipped.
    if (planRows.size != rebuilt.size) {
        planRows.clear()
        planRows.addAll(rebuilt)
        return@merge
    }

    // When the sizes are equal, the list is replaced only if some position differs by equals. This
    // avoids a needless snapshot write.
    val hasChanges = rebuilt.indices.any { index ->
        planRows[index] != rebuilt[index]
    }

    if (hasChanges) {
        planRows.clear()
        planRows.addAll(rebuilt)
    }
}

/**
 * [CopyFromYesterdayEffect] in the compiled call form DailyPagerContent uses: the captured values, then the
 * continuation (null there, as the effect is built for LaunchedEffect).
 */
@Suppress("UNUSED_PARAMETER")
fun CopyFromYesterdayEffect(
    planRows: SnapshotStateList<PlanRow>,
    mealsDb: ImmutableList<MealWithItems>,
    isDragging: State<Boolean>,
    completion: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = CopyFromYesterdayEffect(planRows, mealsDb, isDragging)
