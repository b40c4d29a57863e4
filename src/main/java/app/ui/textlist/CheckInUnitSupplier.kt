/*
 * Supplies a unit label from the user's metric preferences. Kind 0 gives the weight mass unit, and
 * any other kind the body-measure length unit.
 */
package app.ui.textlist

class CheckInUnitSupplier(private val owner: CheckInSummaryAdapter, private val kind: Int) :
  () -> Any? {
  override fun invoke(): Any? {
    return when (kind) {
    0 -> (owner.user.preferences!!) .metricPreferences.massUnitOfMeasurementForUserWeight(owner.context)
      else -> (owner.user.preferences!!) .metricPreferences.lengthUnitOfMeasurementForBodyMeasures(owner.context)
    }
  }
}
