/*
 * Scrolling runs only while the banner flag is on and no earlier call has handled it.
 */
package app.progress.widgets

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerUiState

// Scrolls back to the top once so the Health Connect banner becomes visible
class HealthConnectBannerLambda(
    private val viewModel: LazyGridState,
    private val bannerShowState: MutableState<ProgressTrackerUiState>,
    private val bannerDismissed: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        if (bannerShowState.value.isHealthConnectBannerShow && !bannerDismissed.value) {
            viewModel.animateScrollToItem(0)
            // Setting the flag after the scroll makes every later call a no-op until something
            // resets it.
            bannerDismissed.value = true
        }
    }
}
