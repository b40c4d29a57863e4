package app.planner

/**
 * The remembered click wrapper that ComposableLambda's case 6 (kind 18) keeps for the onClick it hands to
 * ZalreTecContent, rebuilt only when onClick changes: invoking it runs [onClick]. [kind] is kept as the callers pass
 * it.
 */
class PlannerFoodItem(private val kind: Int, private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() = onClick()
}
