package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of layout_type_of_planner_and_tracker_selection.xml that InitialOnboardingTypeOfPlannerFragment
 * reads after looking them up itself: the planner and tracker cards with their check marks, the planner's
 * advantages list and the continue button.
 */
class LayoutTypeOfPlannerAndTrackerSelectionBinding(
    val continueButton: AppCompatButton,
    val plannerSelect: ImageView,
    val trackerSelect: ImageView,
    val buttonTracker: ConstraintLayout,
    val buttonPlanner: ConstraintLayout,
    val listSuperiority: ConstraintLayout,
    val trackerTextView: TextView,
    val plannerTitle: TextView,
    val middleVerticalV2: View,
    val view10: View
) {
    /** The cards and their check marks under the names PlannerOptionClickAction reads. */
    val mealPlanLayout: ConstraintLayout get() = buttonPlanner
    val mealPlanCheckIcon: ImageView get() = plannerSelect
    val trackCaloriesLayout: ConstraintLayout get() = buttonTracker
    val trackCaloriesCheckIcon: ImageView get() = trackerSelect
}
