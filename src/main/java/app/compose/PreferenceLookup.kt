/*
 * Returns a preference on demand, by kind: a new AppPreferences, the calorie unit to show, whether
 * energy is in "kj", or whether mass/volume is "imperial".
 */
package app.compose

import app.migrations.AppPreferences

class PreferenceLookup(
    val owner: PlanAdapter,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            AppPreferences(owner.context)
        }
        1 -> {
            // The !! throws when user preferences or metric preferences are missing, for kinds 1
            // to 3.
            owner.user.preferences?.metricPreferences?.fetchUnitOfCalorieToShow()!!
        }
        2 -> {
            owner.user.preferences?.metricPreferences?.let { it.energyUnit == "kj" }!!
        }
        else -> {
            owner.user.preferences?.metricPreferences?.let { it.massVolumeUnit == "imperial" }!!
        }
    }
}
