package app.recipe.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.fasting.BranchingCollector

/**
 * Collects the view-model state flow while the fragment is started.
 */
internal suspend fun RecipeDetailFragment.LifecycleFlowCollector2() {
    // flowWithLifecycle stops collection below STARTED and restarts it on return, so the collector
    // may see the latest state again.
    recipeViewModel
        .stateFlow
        .flowWithLifecycle(
            lifecycle,
            Lifecycle.State.STARTED,
        ).collect(BranchingCollector(this, 8))
}
