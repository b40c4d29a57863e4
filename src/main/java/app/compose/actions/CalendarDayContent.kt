/*
 * Draws one calendar day cell inside a ConstraintLayout scope: a label centred in the cell and,
 * for a marked day, a 6 dp round dot placed just below the label. The class takes everything it
 * needs at construction and does the work in invoke(). invoke() resets the scope and creates two
 * references. It then uses variant to pick where the set of marked days comes from: 0 observes a
 * LiveData of rechanged days, 1 reads the week held by the meal plan builder view model, and any
 * other value observes a LiveData of selected meals. After drawing, it compares the scope's
 * helpers hash with the value taken before the reset and calls onHelpersChanged if they differ.
 * The extension function at the end always builds variant 1 with a no-op callback.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.actions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel
import app.notifications4.toDayKey
import app.mealplan.MealPlanBuilderViewModel
import app.rechange.RechangeViewModel
import app.taldaria.SharePlanViewModel
import java.util.Date

/**
 * Calendar day content laid out in a ConstraintLayout: the day label and, for marked days,
 * a small dot below it.
 */
class CalendarDayContent(
    val scope: ConstraintLayoutScope,
    changed: Int,
    val onHelpersChanged: () -> Unit,
    val label: String,
    val textColor: Color,
    labelChanged: Int,
    val viewModel: BaseViewModel,
    val date: Date,
    val dotColor: Color,
    val variant: Int
) {

    @Composable
    operator fun invoke() {
        // The hash is captured before reset() so the check at the end can tell whether this pass
        // declared different constraints from the previous one.
        val previousHelpersHashCode = scope.helpersHashCode
        // reset() clears the constraints recorded by the previous composition, so the layout uses
        // only the references and constraints declared below.
        scope.reset()
        // Destructuring takes the first two references. labelRef is always constrained, but dotRef
        // is constrained only when a dot is drawn.
        val (labelRef, dotRef) = scope.createRefs()
        with(scope) {
            // Each branch casts viewModel to its own type, so viewModel must match variant. A view
            // model of another type makes the cast throw ClassCastException.
            when (variant) {
                0 -> {
                    Text(
                        text = label,
                        modifier = Modifier.constrainAs(labelRef) { centerTo(parent) },
                        color = textColor,
                        textAlign = TextAlign.End
                    )
                    // A view model of another type fails the cast. A null viewModel makes the
                    // chain null, and `!!` then throws.
                    val liveData = (viewModel as RechangeViewModel?)?.rechangedDays!!
                    // Seeding with the LiveData's current value lets the first frame show the dot
                    // before the observer delivers anything.
                    val days = liveData.observeAsState(liveData.value)
                    // Days are matched by the key from toDayKey(). A null list counts as empty, so
                    // no dot is drawn until data exists.
                    val isDayHighlighted = (days.value ?: emptyList()).contains(date.toDayKey())
                    println("mealsRechangeCalendar ${days.value?.size}  ")
                    if (isDayHighlighted) {
                        Box(
                            modifier = Modifier
                                .padding(top = 5.dp, bottom = 6.dp)
                                .constrainAs(dotRef) {
                                    // The dot is linked below the label and centred on it
                                    // horizontally. The 5 dp top padding sets the gap from the
                                    // label.
                                    top.linkTo(labelRef.bottom)
                                    centerHorizontallyTo(labelRef)
                                }
                                .size(6.dp)
                                .background(dotColor, RoundedCornerShape(100.dp))
                        ) {}
                    }
                }
                1 -> {
                    Text(
                        text = label,
                        modifier = Modifier.constrainAs(labelRef) { centerTo(parent) },
                        color = textColor,
                        textAlign = TextAlign.End
                    )
                    val vm = viewModel as MealPlanBuilderViewModel
                    // collectAsState subscribes this cell to planData, so it recomposes when the
                    // plan changes. While planData is null, no day is marked, whatever weekFlow
                    // holds.
                    val isDayMarked = if (vm.planData.collectAsState().value == null) false
                    else vm.weekFlow.value.contains(date.toDayKey())
                    if (isDayMarked) {
                        // Unlike the other two variants, this dot has no top padding, so it sits
                        // directly under the label.
                        Box(
                            modifier = Modifier
                                .padding(top = 0.dp, bottom = 6.dp)
                                .constrainAs(dotRef) {
                                    top.linkTo(labelRef.bottom)
                                    centerHorizontallyTo(labelRef)
                                }
                                .size(6.dp)
                                .background(dotColor, RoundedCornerShape(100.dp))
                        ) {}
                    }
                }
                else -> {
                    Text(
                        text = label,
                        modifier = Modifier.constrainAs(labelRef) { centerTo(parent) },
                        color = textColor,
                        textAlign = TextAlign.End
                    )
                    // observeAsState() without an initial value yields null until the LiveData
                    // emits, and the next line treats null as an empty list.
                    val selected = (viewModel as SharePlanViewModel).selectedMealsLive.observeAsState().value
                    val isSelected = (selected ?: emptyList()).contains(date.toDayKey())
                    if (isSelected) {
                        Box(
                            modifier = Modifier
                                .padding(top = 5.dp, bottom = 6.dp)
                                .constrainAs(dotRef) {
                                    top.linkTo(labelRef.bottom)
                                    centerHorizontallyTo(labelRef)
                                }
                                .size(6.dp)
                                .background(dotColor, RoundedCornerShape(100.dp))
                        ) {}
                    }
                }
            }
        }

        // Same bookkeeping as ConstraintLayout: report when the helpers changed during composition.
        if (scope.helpersHashCode != previousHelpersHashCode) {
            onHelpersChanged()
        }
    }
}

/**
 * One day of the meal plan builder's calendar inside a ConstraintLayout: the day label in
 * [circleColor] and, for a day of the plan's week, the dot in [backgroundColor] (variant 1).
 * ConstraintLayout does the helpers bookkeeping around its content itself.
 */
@Composable
fun ConstraintLayoutScope.CalendarDayContent(
    backgroundColor: Color,
    dayString: String,
    mealPlanBuilderViewModel: MealPlanBuilderViewModel,
    circleColor: Color,
    day: Date?
) = CalendarDayContent(this, 0, {}, dayString, circleColor, 0, mealPlanBuilderViewModel, day!!, backgroundColor, 1)()
