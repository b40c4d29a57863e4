/*
 * Navigates onward from the calorie flow once a target calorie configuration exists, choosing the
 * next screen from the source string.
 */
package app.ui.callbacks3

import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.location.permission.push
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

class CaloriesLifestyleCheck(
    private val user: User,
    private val source: String?,
    private val eventSink: NavBackStack<NavKey>
) {
    fun check() {
        // A null anywhere along the preferences chain skips navigation entirely.
        if (user.preferences
                ?.caloriesAndMacrosPreference
                ?.targetCaloriesConfiguration != null) {
            // Only the two known source strings push a screen, and a null or any other source
            // pushes nothing.
            when(source){
                "lifestyle"-> { eventSink.push(LifestyleNeatObject.INSTANCE) }
                "levelScreen"-> { eventSink.push(ExerciseLevelObject.INSTANCE) }
            }
        }
    }
}
