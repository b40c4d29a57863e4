package onboarding

import androidx.lifecycle.ViewModel

/**
 * The ids of the planner foods chosen on the onboarding foods step, kept for the activity: the
 * review of saved answers puts the saved ids here, and the step checks those foods again when it
 * shows the list.
 */
class PlannerSelectionViewModel : ViewModel() {

    private val ids = ArrayList<String>()

    fun getIds(): MutableList<String> = ids
}
