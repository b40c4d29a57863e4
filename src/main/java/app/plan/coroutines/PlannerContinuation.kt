/*
 * Resumes daily record processing on the owner view model, passing null.
 */
package app.plan.coroutines

/** Continuation that resumes [PlanViewModel.processDailyRecord]. */
internal class PlannerContinuation(
    private val owner: PlanViewModel
) {
    suspend fun resume(): Any? = owner.processDailyRecord(null)
}
