/*
 * Resumes the notes collector by calling its emit with a null value.
 */
package app.plan.coroutines

/** Continuation that resumes [PlanNotesCollector.emit]. */
internal class PlanNotesContinuation(
    private val collector: PlanNotesCollector
) {
    suspend fun resume(): Any? = collector.emit(null)
}
