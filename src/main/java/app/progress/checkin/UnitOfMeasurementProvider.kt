/*
 * Supplies a unit of measurement on demand from the adapter user's metric preferences: kind 0
 * gives the mass unit for user weight, and any other kind gives the length unit for body measures.
 */
package app.progress.checkin

import app.ui.textlist.CheckInMultiAdapter

class UnitOfMeasurementProvider(val owner: CheckInMultiAdapter, val kind: Int) : Function0<Any?> {
 
    override operator fun invoke() : Any? {
        when (kind) {
            0 -> {
                // The !! throws NullPointerException when the user has no preferences.
                val preferences = owner.user.preferences
                return preferences!!.metricPreferences
                    .massUnitOfMeasurementForUserWeight(owner.context)
                    
            }
            else -> {
                val preferences = owner.user.preferences
                return preferences!!.metricPreferences
                    .lengthUnitOfMeasurementForBodyMeasures(owner.context)
                    
            }
        }
    }
    
}
