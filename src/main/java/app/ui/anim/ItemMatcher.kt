/*
 * Wraps one Int into one of eleven single-argument callbacks: a character content transition,
 * offsets, a fragment container factory, meal-id predicates over plan items, and an index error.
 * The kind fixed at construction selects the branch. Input is cast to whatever that branch needs,
 * so an input of another type throws ClassCastException. Several kinds ignore input.
 */
package app.ui.anim

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterCopyFromYesterday
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterMain
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterViewSuggestions
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import plan.MealSection
import transitions.SlideOffsets
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.ui.unit.IntOffset
import androidx.compose.animation.AnimatedContentTransitionScope

/** One-argument callbacks selected by [kind], all parameterised by [value]. */
class ItemMatcher(private val value: Int, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = input as AnimatedContentTransitionScope<*>
                // The two Char casts only check the states and their results are discarded, so a
                // non-Char state throws here.
                scope.targetState as Char
                scope.initialState as Char
                // value is the duration in milliseconds of all four tweens, so the slides and
                // fades run in step.
                val enter = slideInVertically(tween(value), initialOffsetY = SlideOffsets(3) as (Int) -> Int) + fadeIn(tween(value))
                val exit = slideOutVertically(tween(value), targetOffsetY = SlideOffsets(4) as (Int) -> Int) + fadeOut(tween(value))
                ContentTransform(enter, exit)
            }
            // Offset packed as x in the high 32 bits and y in the low 32 bits.
            1 -> IntOffset(0, value)
            2 -> {
                val view: View = FragmentContainerView(input as Context)
                view.id = value
                // -1 is MATCH_PARENT, so the container fills its parent in both directions.
                view.layoutParams = ViewGroup.LayoutParams(-1, -1)
                view
            }
            3 -> value
            4 -> (input as MealSection).meal.id == value
            5 -> {
                val main = input as PlanAdapterMain
                // An item that is not the copy-from-yesterday subtype gives false rather than
                // throwing. Only an input that is not a PlanAdapterMain throws.
                main is PlanAdapterCopyFromYesterday &&
                    main.copyFromYesterdayData.meal.mealTypeModel.id == value
            }
            6 -> {
                val main = input as PlanAdapterMain
                main is PlanAdapterViewSuggestions &&
                    main.viewSuggestionsRecyclerItem.mealTypeId == value
            }
            // Packs 0 into the upper 32 bits and value's bits into the lower 32. For example,
            // value = -1 gives 0x00000000FFFFFFFF, a positive Long, not -1.
            7 -> j_2((0L shl 32) or (value.toLong() and 0xffffffffL))
            8 -> throw IndexOutOfBoundsException("Collection doesn't contain element at index $value.")
            9 -> j_2((0L shl 32) or (value.toLong() and 0xffffffffL))
            else -> j_2((0L shl 32) or (value.toLong() and 0xffffffffL))
        }
    }
}
