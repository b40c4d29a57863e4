/*
 * Bundles several unrelated Compose and fragment callbacks into one function object. Its id picks
 * the branch, and its two captured values and flag are cast to the types that branch needs. The
 * branches copy a meal from its menu, copy a calendar day's meals, draw a rotated circle, clear a
 * text field on focus, record a measured height, sanitise a calorie entry, report changed bounds
 * and set pager accessibility actions. Every branch returns Unit, and a value of the wrong type
 * makes its cast throw.
 */
package app.mealplan

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.calorie.CaloriePlan
import app.compose.PlanRecipeAdapter
import app.food.FoodViewModel
import app.goals.applyCalorieWarning
import app.goals.getCalorieWarningText
import app.compose3.StringFormatter
import app.planner.DailyRecordEntry
import app.notifications4.DateUtils
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import java.util.Date
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.semantics.SemanticsActions
import kotlinx.coroutines.launch

/**
 * Single-argument callback whose behaviour is selected by [id]; [first], [second] and [flag]
 * are the values captured for that callback.
 */
class MealUiActionHandler(
    private val first: Any?,
    private val second: Any?,
    private val flag: Boolean,
    private val id: Int
) : (Any?) -> Any? {

    /**
     * Same handler with flag given first; only the parameter order differs.
     */
    constructor(flag: Boolean, first: Any?, second: Any?, id: Int) : this(first, second, flag, id)

    override fun invoke(argument: Any?): Any? {
        when (id) {
            0 -> {
                val fragment = first as MealPlanBuilderDayFragment
                val meal = second as Meal
                // Skipped while the view model's hasData is set. flag only decides which analytics
                // event is sent before the meal is copied and the menu is closed.
                if (!fragment.mealPlanBuilderViewModel.hasData) {
                    StringFormatter.log(meal.uid, text = "Copy Meal Clicked. Meal ID: ", tag = "MenuAction")
                    if (flag) fragment.draletoAnalyticsManager.trackCopyMealSelected("mealThreeDots") else fragment.draletoAnalyticsManager.trackCopyMealClicked("mealThreeDots")
                    fragment.mealPlanBuilderViewModel.copyMeal(meal = meal, user = fragment.mUserViewModel!!)
                    fragment.dismissMenu()
                }
            }
            // Ignores taps outside the adapter's date range when flag is set, taps on the day
            // already shown, and taps on days before the first allowed date when past days are
            // restricted. Otherwise it copies that day's meals onto the selected date, or onto the
            // current time if no date is selected.
            1 -> {
                val adapter = first as PlanRecipeAdapter
                val entry = second as DailyRecordEntry
                if (flag) {
                    val minDate = adapter.minDate()
                    val maxDate = adapter.maxDate()
                    val compareDate = DateUtils.normalizeDate(entry.record.realRegistrationDate)

                    if ((compareDate < minDate || compareDate > maxDate)) {
                        return Unit
                    }
                }

                val calendarViewModel = adapter.source as CalendarViewModel
                // Tapping the day already shown does nothing.
                if (calendarViewModel.currentRecordFlow.value!!.dailyRecordID == entry.record.dailyRecordID) return Unit
                if (adapter.preferences.value.restrictsPastDays() && DateUtils.normalizeDate(entry.record.realRegistrationDate) < DateUtils.normalizeDate(calendarViewModel.firstAllowedDate())) return Unit

                val calendarFragment = adapter.context as CalendarFragment

                calendarFragment.draletoAnalyticsManager.trackCalendarDaySelected()

                calendarFragment.calendarViewModel.copyDayMeals(date = calendarFragment.calendarViewModel.dateState.value ?: Date(), dateMeal = entry.record.realRegistrationDate, user = calendarFragment.mMenuSharedViewModels.currentUser.value!!, fromRecommend = false, viewModel = calendarFragment.mPlanViewmodel)
            }
            2 -> {
                val scope = argument as ContentDrawScope
                val degrees = first as State<Float>
                val brush = second as Brush
                // With flag the content is drawn first and the circle over it; without it only the
                // circle is drawn. The circle's radius is the full width, it is centred by
                // default, and it turns with the degrees state.
                if (flag) {
                    scope.drawContent()
                }
                scope.rotate(degrees.value) {
                    drawCircle(brush = brush, radius = size.width, blendMode = BlendMode.SrcOver)
                }
            }
            3 -> {
                val focusState = argument as FocusState
                val isFocusedState = first as MutableState<Boolean>
                val textState = second as MutableState<TextFieldValue>
                // Only when flag is false: gaining focus empties the field and puts the caret at
                // 0, while losing focus only records the state.
                if (!flag) {
                    isFocusedState.value = focusState.isFocused
                    if (isFocusedState.value) {
                        val length = textState.value.text.length
                        TextRange(length, length)
                        textState.value = TextFieldValue("", TextRange(0, 0))
                    }
                }
            }
            4 -> {
                val size = argument as IntSize
                val density = first as Density
                val foodViewModel = second as FoodViewModel
                // For example, a height of 300 px at density 2 gives 150.dp. Both values are
                // updated on every call, but initialMeasuredHeight is set only while it is still
                // zero or less and flag is false.
                val measuredHeight = with(density) { size.height.toDp() }
                val measuredHeightPx = size.height

                foodViewModel.measuredHeightPx.update { measuredHeightPx }
                foodViewModel.measuredHeight.update { measuredHeight }

                if (!flag && foodViewModel.initialMeasuredHeight.value <= 0.dp) {
                    foodViewModel.initialMeasuredHeight.update { measuredHeight }
                }
            }
            5 -> {
                val updatedValue = argument as TextFieldValue
                val onValueChange = first as (TextFieldValue) -> Unit
                // Keeps the text before the first space, takes its digits, keeps at most four of
                // them and drops leading zeros. So "0125 kcal" gives 125, "12345" gives 1234 and
                // "000" gives "0". The caret goes one position past the digits, which is 4 for
                // 125.
                val text = updatedValue.text.substringBefore(" ")
                val filter = text.filter { it.isDigit() }
                val numberString = filter.take(4).trimStart('0').ifEmpty { "0" }
                val calories = numberString.toIntOrNull() ?: 0
                val warning = getCalorieWarningText(second as CaloriePlan, flag, calories)
                val caretPos = numberString.length + 1
                onValueChange(TextFieldValue(
                    applyCalorieWarning(numberString, warning),
                    selection = TextRange(caretPos, caretPos)
                ))
            }
            6 -> {
                val coords = argument as LayoutCoordinates
                val onStepsCardBoundsUpdated = first as (Rect) -> Unit
                val lastBounds = second as MutableState<Rect>
                // The callback fires only when the bounds in root differ from the last ones
                // stored, so layout passes with unchanged bounds report nothing.
                if (flag) {
                    val next = coords.boundsInRoot()
                    if (next != lastBounds.value) {
                        lastBounds.value = next
                        onStepsCardBoundsUpdated(next)
                    }
                }
            }
            else -> {
                val semantics = argument as SemanticsPropertyReceiver
                val state = first as PagerState
                val scope = second as CoroutineScope
                // flag chooses vertical actions (PageUp back, PageDown forward) over horizontal
                // ones (PageLeft back, PageRight forward); the odd index is the forward direction.
                if (flag) {
                    semantics.set(SemanticsActions.PageUp, AccessibilityAction(null, pagerPageAction(state, scope, 0)))
                    semantics.set(SemanticsActions.PageDown, AccessibilityAction(null, pagerPageAction(state, scope, 1)))
                } else {
                    semantics.set(SemanticsActions.PageLeft, AccessibilityAction(null, pagerPageAction(state, scope, 2)))
                    semantics.set(SemanticsActions.PageRight, AccessibilityAction(null, pagerPageAction(state, scope, 3)))
                }
            }
        }
        return Unit
    }
}

/**
 * Page action of a pager's semantics: even [index] pages back, odd pages forward; returns false
 * when the pager cannot move that way.
 */
private fun pagerPageAction(state: PagerState, scope: CoroutineScope, index: Int): () -> Boolean = {
    val forward = index % 2 == 1
    if (if (forward) state.canScrollForward else state.canScrollBackward) {
        // The scroll runs in the launched coroutine, so the action reports true at once without
        // waiting for the animation; going forward from page 2 targets page 3.
        scope.launch { state.animateScrollToPage(state.currentPage + if (forward) 1 else -1) }
        true
    } else {
        false
    }
}
