/*
 * Collects mealSuggestion into a RechangeCollector built from this sheet and 3, but only while the
 * view lifecycle is at least STARTED; below that state, upstream collection is cancelled and it
 * restarts on return.
 */
package app.rechange

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

internal suspend fun RechangeBottomSheet.collectLifecycleFlow() {
    viewModel.mealSuggestion
        .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .collect(
            RechangeCollector(
                this,
                3
            )
        )
}
