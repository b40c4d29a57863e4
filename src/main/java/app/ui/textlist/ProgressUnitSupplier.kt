/*
 * Same unit lookup as CheckInUnitSupplier, but for CheckInMultiAdapter. Kind 0 yields the weight
 * mass unit, and any other kind the body-measure length unit.
 */
package app.ui.textlist

class ProgressUnitSupplier(private val owner: CheckInMultiAdapter, private val kind: Int) :
  () -> Any? {
  override fun invoke(): Any? {
    return when (kind) {
    0 -> (owner.user.preferences!!) .metricPreferences.massUnitOfMeasurementForUserWeight(owner.context)
      else -> (owner.user.preferences!!) .metricPreferences.lengthUnitOfMeasurementForBodyMeasures(owner.context)
    }
  }
}
