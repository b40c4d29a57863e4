/*
 * Collects the plan view model's planUpdates LiveData as a flow and hands each value to a
 * BranchingCollector tied to the fragment.
 */
package app.plan

import androidx.lifecycle.asFlow
import app.fasting.BranchingCollector
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet

internal class PlanStateCollector(private val fragment: BaseBottomSheet) {
    suspend fun collect() {
        fragment.mPlanViewmodel.planUpdates.asFlow().collect(BranchingCollector(fragment, 25))
    }
}
