/*
 * Marks the phase-completed state visible, then fetches the phase summary for request. The user
 * lookup runs alongside it, and a successful summary hides the state and stores both results
 * together. The user is started with async before the summary, so the two requests overlap. An
 * error only prints the stack trace.
 */
package app.progress.chart

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import progress.phasesummary.PhaseSummaryData
import phases.DateRange

class ProfileSaveLambda(
    private val owner: ProgressTrackerViewModel,
    private val request: DateRange
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val state = owner.phaseCompletedState
        while (true) {
            val current = state.value
            // A null state copies to null, so the loop stores null again and nothing is shown.
            val next = current?.copy(isVisible = true)
            if (state.compareAndSet(current, next)) break
        }
        val pending = scope.async { UserProviderLambda(owner)(this) }
        val response = coroutineScope(PhaseSummaryLambda(owner.cacheStore, request, null))
        when (val result = response) {
            is Response.Error -> result.failure.printStackTrace()
            is Response.Success<*> -> {
                val profile = result.data as PhaseSummaryData
                // Awaited only after the summary succeeds, so summary and user land in one
                // compareAndSet update with isVisible cleared.
                val userResult = pending.await()
                while (true) {
                    val s = state.value
                    val updated = s?.copy(
                        isVisible = false,
                        phaseSummaryData = profile,
                        user = userResult,
                    )
                    if (state.compareAndSet(s, updated)) break
                }
            }
        }
    }
}
