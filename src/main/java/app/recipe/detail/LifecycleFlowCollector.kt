/*
 * Collects pendingMealChange only while the fragment is at least STARTED, and passes each emission
 * to a BranchingCollector with mode 7.
 */
package app.recipe.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.fasting.BranchingCollector

suspend fun RechangeFoodFragment.collectPendingMealChange() {
    foodViewModel.pendingMealChange
        .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
        .collect(BranchingCollector(this, 7))
}
