/*
 * Sets one macro on a plan by kind: 0 sets proteins as given, 1 sets carbs, and any other kind
 * sets fats, with carbs and fats floored at zero. The action must match the kind, or the cast
 * throws.
 */
package app.calorie


class PlanUpdater(
    private val kind: Int,
    private val action: PlanAction
) : Function1<CaloriePlan, CaloriePlan> {
    override fun invoke(plan: CaloriePlan): CaloriePlan = when (kind) {
        0 -> plan.copy(proteins = (action as UpdateDayProteinsAction).value.toDouble())
        1 -> plan.copy(carbs = Math.max(0.0, (action as UpdateDayCarbsAction).value.toDouble()))
        else -> plan.copy(fats = Math.max(0.0, (action as UpdateDayFatsAction).value.toDouble()))
    }
}
