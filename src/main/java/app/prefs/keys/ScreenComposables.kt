package app.prefs.keys

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.weightprogress.calculateProgressPercent as weightGoalProgressPercent
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Weight

/**
 * The weight-progress helpers that WeightProgressRepository reads under this name. The other
 * members that files import from app.prefs.keys.ScreenComposables (composables, preference keys)
 * are not held here.
 */
object ScreenComposables {

    /** Whole percent 0..100 from the diet's initial weight toward its target (app.weightprogress). */
    fun calculateProgressPercent(newWeight: Weight, oldWeight: Double, user: User): Int =
        weightGoalProgressPercent(newWeight, oldWeight, user)

    /**
     * True when [newPercent] reaches a higher milestone than [lastPercent]: InsertWeightUseCase's
     * buckets (25..49 -> 1, 50..74 -> 2, 75..99 -> 3, 100 -> 4, anything else 0), upward moves only.
     */
    fun isProgressChanged(newPercent: Int, lastPercent: Int): Boolean =
        milestoneOf(newPercent) > milestoneOf(lastPercent)

    private fun milestoneOf(percent: Int): Int = when {
        percent in 25..49 -> 1
        percent in 50..74 -> 2
        percent in 75..99 -> 3
        percent == 100 -> 4
        else -> 0
    }

    /** DataStore's key for the Boolean preference [name] (ImportStateCombiner copies imported preferences with it). */
    fun namedItemOf(name: String): Preferences.Key<Boolean> = booleanPreferencesKey(name)

    /** DataStore's key for the string-set preference [name] (ImportStateCombiner copies imported preferences with it). */
    fun newNamedItem(name: String): Preferences.Key<Set<String>> = stringSetPreferencesKey(name)
}
