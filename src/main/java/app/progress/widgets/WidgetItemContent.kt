/*
 * Draws one of two lazy-list items: the health-connect banner in mode 0 or the progress widget
 * list in mode 1. Both public constructors map their arguments onto the private constructor's
 * generic firstState and secondState slots. invoke casts those slots back to User,
 * ProgressTrackerUiState or List, so each slot must hold the type its mode expects.
 */
package app.progress.widgets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.progress.chart.ProgressTrackerViewModel
import app.ui.callbacks2.ProgressTrackerActionLambda
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressStateUpdater
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerUiState

class WidgetItemContent private constructor(
    private val mode: Int,
    private val firstState: MutableState<*>?,
    private val secondState: MutableState<*>?,
    private val showBanner: Boolean,
    private val reorderState: ProgressTrackerViewModel
) {

    /**
     * Mode 1: firstState holds the widget list and secondState holds the user.
     */
    constructor(
        widgetsState: MutableState<*>?,
        userState: MutableState<*>?,
        showBanner: Boolean,
        reorderState: ProgressTrackerViewModel
    ) : this(1, widgetsState, userState, showBanner, reorderState)

    /**
     * Mode 0 puts the user first and the progress UI state second, reversing the mode-1 order, and
     * progressState here cannot be null.
     */
    constructor(
        userState: MutableState<*>?,
        showBanner: Boolean,
        progressState: MutableState<*>,
        reorderState: ProgressTrackerViewModel
    ) : this(0, userState, progressState, showBanner, reorderState)
    
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        when (mode) {
            0 -> {
                // A null userState or user value gives a null user. The !! on secondState holds
                // because the mode-0 constructor only accepts a non-null progressState.
                val user = firstState?.value as User?
                val progressState = secondState!!
                val healthConnectBannerShow =
                    (progressState.value as ProgressTrackerUiState).isHealthConnectBannerShow

                HealthConnectBanner(
                    state = showBanner,
                    user = user,
                    uiState = healthConnectBannerShow,
                    changeShowBannerState = ProgressTrackerActionLambda(reorderState, 25),
                    onUpdateUiState = ProgressStateUpdater(reorderState, progressState, 3)
                )
            }
            else -> {
                // Every mode other than 0 lands here. The list is drawn only when both states
                // exist, and then the user value must be non-null or the !! throws.
                val widgetsState = firstState
                if (widgetsState != null) {
                    val userState = secondState
                    if (userState != null) {
                        val widgets = widgetsState.value as List<*>
                        val user = userState.value!! as User
                        ProgressWidgetList(
                            true,
                            showBanner,
                            widgets,
                            user,
                            ProgressTrackerActionLambda(reorderState, 27),
                            ProgressTrackerActionLambda(reorderState, 28)
                        )
                    }
                }
            }
        }
    }
}
