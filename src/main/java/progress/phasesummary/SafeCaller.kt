/*
 * Calls createPhase on the repository and returns its result, converting any thrown exception into
 * a failure response.
 */
package progress.phasesummary

import app.failures.toResponseFailure as toResponseError
import app.sync3.CheckInRepository

class SafeCaller(private val block: CheckInRepository) {
    suspend fun runSafely(): Any? {
        return try {
            block.createPhase()
        } catch (e: Exception) {
            e.toResponseError(e)
        }
    }
}
