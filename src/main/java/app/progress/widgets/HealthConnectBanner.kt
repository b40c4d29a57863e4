package app.progress.widgets

import androidx.compose.runtime.Composable
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * The progress list's Health Connect banner as WidgetItemContent names it: [HealthConnectSyncBanner],
 * shown while [uiState] (the ui state's isHealthConnectBannerShow) is true; [changeShowBannerState]
 * is its connect tap and [onUpdateUiState] its dismiss.
 */
@Composable
fun HealthConnectBanner(
    state: Boolean,
    user: User?,
    uiState: Boolean,
    changeShowBannerState: () -> Any?,
    onUpdateUiState: () -> Any?
) {
    HealthConnectSyncBanner(
        isSyncEnabled = state,
        user = user,
        showBanner = uiState,
        onConnect = { changeShowBannerState() },
        onDismiss = { onUpdateUiState() }
    )
}
