/*
 * Registers an observer on the fragment's check-in UI state LiveData for the given lifecycle
 * owner, choosing the observer variant from kind.
 */
package app.progress.chart

import androidx.lifecycle.LifecycleOwner
import app.coroutines.UiHelpers
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.ProgressFragment

class ProgressObserverRegistrar(
    private val kind: Int,
    private val fragment: ProgressFragment,
    private val lifecycleOwner: LifecycleOwner
) {
    operator fun invoke() {
        // Only kind 0 yields observer variant 0; any other value yields 1.
        when (kind) {
            0 -> UiHelpers.observeLiveData(
                fragment.checkInsViewModel.checkInUiState,
                lifecycleOwner,
                ProgressFragmentObserver(fragment, 0)
            )

            else -> UiHelpers.observeLiveData(
                fragment.checkInsViewModel.checkInUiState,
                lifecycleOwner,
                ProgressFragmentObserver(fragment, 1)
            )
        }
    }
}
