/*
 * Composes the plan screen and the meals section together in one full-screen Box with a themed
 * background. PlanContent comes first and MealsContent second, so MealsContent draws above it.
 * Both read the current view model from `permissionFlow` on each composition. That view model
 * supplies the notification banner's visibility and click handler to PlanContent and is also
 * passed straight to MealsContent. The three Dp states hold the card heights that
 * TooltipStepsContent measures. Their current values go to MealsContent, so a new measurement
 * recomposes it.
 */
package app.meal.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import calendar.CalendarState
import com.dalrivo.technologies.Draleto.refactor.data.local.models.disccount.TemporaryDiscount
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBex
import goals.GoalInfo
import plan.PlanContent
import app.planner.PlanUIState
import session.SessionHandle
import theme.themeColor

/**
 * Holds all inputs for one composition. The class is built and called once per recomposition by
 * TooltipStepsContent, which passes its own AnimatedVisibilityScope.
 */
internal class PlanAndMealsContent(
    private val uiState: PlanUIState,
    private val obvaBex: ObvaBex,
    private val sessionHandle: SessionHandle,
    private val spacing: Float,
    private val viewModel: CameraViewModel,
    private val ratio: Double,
    private val goal: GoalInfo,
    private val isLoading: Boolean,
    private val isPremium: Boolean,
    private val isVisible: Boolean,
    private val secondaryGoal: GoalInfo,
    private val isExpanded: Boolean,
    private val discount: TemporaryDiscount?,
    private val items: List<Any?>,
    private val isEnabled: Boolean,
    private val onDismiss: () -> Unit,
    private val onSelect: (Any?) -> Unit,
    private val onShare: (Any?) -> Unit,
    private val onDelete: (Any?) -> Unit,
    private val listState: CalendarState,
    private val isSelected: Boolean,
    private val isReadOnly: Boolean,
    private val user: User?,
    private val entries: List<Any?>,
    private val tooltipState: TooltipStepsState,
    private val sizeState: StepsCardState,
    private val onCloseTooltip: () -> Unit,
    private val onAction: () -> Unit,
    private val onStepClick: (Any?) -> Unit,
    private val permissionFlow: MutableState<CameraViewModel>,
    private val alphaState: MutableState<Dp>,
    private val offsetState: MutableState<Dp>,
    private val stepAlphaState: MutableState<Dp>,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Box(
            modifier = Modifier.fillMaxSize().background(themeColor(currentComposer, 2131101859)),
        ) {
            // Reading `permissionFlow.value` here subscribes this composition to the state, so
            // storing a different view model recomposes the banner visibility and the handler
            // below.
            val notificationsPermission = permissionFlow.value.isNotificationPermissionBannerVisible()
            val bannerViewModel = permissionFlow.value
            // Keying remember on the view model instance keeps the same method reference across
            // recompositions. A new reference is made only when `permissionFlow` holds a different
            // object.
            val onBannerClick = remember(bannerViewModel) { bannerViewModel::onNotificationPermissionBannerClick }
            PlanContent(
                uiState,
                obvaBex,
                sessionHandle,
                spacing,
                viewModel,
                ratio,
                goal,
                isLoading,
                isPremium,
                isVisible,
                null,
                null,
                secondaryGoal,
                isExpanded,
                discount,
                items,
                isEnabled,
                notificationsPermission,
                onBannerClick,
                onDismiss,
                onSelect,
                onShare,
                onDelete,
                listState,
                isSelected,
                isReadOnly,
            )
            // The three height values are read at composition time. Each one is 0.dp until its
            // hidden card in TooltipStepsContent has been positioned.
            MealsContent(
                uiState,
                user,
                entries,
                sessionHandle,
                tooltipState,
                sizeState,
                alphaState.value,
                offsetState.value,
                stepAlphaState.value,
                onCloseTooltip,
                onAction,
                onStepClick,
                permissionFlow.value,
            )
        }
    }
}
