/*
 * Adds containerCount, which may be negative, to a daily record's water progress and saves the
 * record. The mutex serializes calls, so two updates cannot both read the same record before
 * either saves.
 */
package app.plan.coroutines

import kotlinx.coroutines.sync.withLock
import kotlin.math.max
import app.plan.coroutines.PlanViewModel

internal class WaterProgressUpdate(
    private val viewModel: PlanViewModel,
    private val recordDate: String,
    private val containerCount: Int
) {

    suspend operator fun invoke() { viewModel.waterProgressMutex.withLock {
        viewModel.fetchDailyRecord(recordDate)?.let {
            var waterProgress =
                it.waterProgress.copy()
            val importedAmount =
                waterProgress.fetchImportedConsumedNumberOfContainers(false)
            val mlByContainer = waterProgress.containerVolumeInMl
            val consumedNumberOfContainersWithImported =
                waterProgress.fetchRealConsumedNumberOfContainers(true) + containerCount
            // Example: if fetchRealConsumedNumberOfContainers(true) gives 5, containerCount is -7
            // and the imported amount is 2, then -2 is clamped to 0 and minus 2 gives -2. So the
            // count becomes 0 and offsetMl is -2 times the container volume.
            var rawConsumedNumberOfContainers = (if (
                consumedNumberOfContainersWithImported < 0) 0 else consumedNumberOfContainersWithImported) - importedAmount
            // A non-negative result is stored as the count and any offset is cleared.
            if (rawConsumedNumberOfContainers >= 0) {
                waterProgress.consumedNumberOfContainers =
                    max(0, rawConsumedNumberOfContainers)
                waterProgress.offsetMl = null
            } else {
                waterProgress.consumedNumberOfContainers = 0
                waterProgress.offsetMl =
                    rawConsumedNumberOfContainers * mlByContainer
            }
            viewModel.updateDailyRecord(
                it.copy(waterProgress = waterProgress)
            )
        }
    }
    }
}
