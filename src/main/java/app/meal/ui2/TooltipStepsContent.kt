/*
 * Measures three cards invisibly before showing the real plan and meals content, then fades that
 * content in. Each hidden copy is composed only while its Dp state is still 0.dp. Once it is
 * positioned, it writes its height into that state, and the next composition drops the copy. When
 * all three heights are positive, AnimatedVisibility shows PlanAndMealsContent. The same three
 * states are passed on to it, so the measured heights reach MealsContent. ActionBar is composed
 * after the padded content box, so it draws above it and sits outside the navigation bar padding.
 */
package app.meal.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import calendar.CalendarState
import com.dalrivo.technologies.Draleto.refactor.data.local.models.disccount.TemporaryDiscount
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBex
import goals.GoalInfo
import app.planner.PlanUIState
import session.SessionHandle
import tooltip.TooltipStepsCard
import androidx.compose.foundation.layout.navigationBarsPadding

/**
 * The fields combine those needed for the measuring pass with those forwarded unchanged to
 * PlanAndMealsContent. The Density field is used only to turn measured pixels into dp.
 */
internal class TooltipStepsContent(
    private val isVisible: Boolean,
    private val onClose: () -> Unit,
    private val onBack: () -> Unit,
    private val scrollState: Density,
    private val alphaState: MutableState<Dp>,
    private val tooltipState: TooltipStepsState,
    private val offsetState: MutableState<Dp>,
    private val sizeState: StepsCardState,
    private val stepAlphaState: MutableState<Dp>,
    private val uiState: PlanUIState,
    private val obvaBex: ObvaBex,
    private val sessionHandle: SessionHandle,
    private val spacing: Float,
    private val viewModel: CameraViewModel,
    private val ratio: Double,
    private val goal: GoalInfo,
    private val isLoading: Boolean,
    private val isPremium: Boolean,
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
    private val onCloseTooltip: () -> Unit,
    private val onAction: () -> Unit,
    private val onStepClick: (Any?) -> Unit,
    private val permissionFlow: MutableState<CameraViewModel>,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            // Navigation bar padding applies to the measuring copies as well as the real content,
            // so the measured heights match the space the content actually gets.
            Box(
                modifier = Modifier.fillMaxSize().navigationBarsPadding(),
            ) {
                // Hidden copies of the cards measure their heights before the content is shown
                if (alphaState.value == 0.dp) {
                    // Alpha 0 in graphicsLayer hides the copy but still lays it out, and
                    // fillMaxWidth gives it the real width so any text wrapping matches. For
                    // example, a height of 480 px at density 3 is stored as 160.dp. A card that
                    // lays out at zero height leaves the state at 0.dp, so the copy stays
                    // composed.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(1.0f)
                            .graphicsLayer { alpha = 0f }
                            .onGloballyPositioned { coordinates ->
                                alphaState.value = with(scrollState) { coordinates.size.height.toDp() }
                            },
                    ) {
                        TooltipStepsCard(state = tooltipState)
                    }
                }
                if (offsetState.value == 0.dp) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(1.0f)
                            .graphicsLayer { alpha = 0f }
                            .onGloballyPositioned { coordinates ->
                                offsetState.value = with(scrollState) { coordinates.size.height.toDp() }
                            },
                    ) {
                        // The measuring copy gets an empty click handler, so the real onStepClick
                        // is never called from it.
                        StepsProgressCard(state = sizeState, onStepClick = {})
                    }
                }
                // This is the third and last measurement, and it follows the same hide, measure
                // and store steps as the two above.
                if (stepAlphaState.value == 0.dp) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(1.0f)
                            .graphicsLayer { alpha = 0f }
                            .onGloballyPositioned { coordinates ->
                                stepAlphaState.value = with(scrollState) { coordinates.size.height.toDp() }
                            },
                    ) {
                        NutrientsSummaryCard()
                    }
                }
                // The content appears only when all three heights are positive. Any state reset to
                // 0.dp hides it again and brings back that card's measuring copy. It fades in over
                // 360 ms and out over 180 ms.
                val allMeasured = alphaState.value > 0.dp && offsetState.value > 0.dp && stepAlphaState.value > 0.dp
                AnimatedVisibility(
                    visible = allMeasured,
                    enter = fadeIn(animationSpec = tween(360)),
                    exit = fadeOut(animationSpec = tween(180)),
                ) {
                    // A new PlanAndMealsContent is built on each recomposition and called at once
                    // with this AnimatedVisibilityScope. Its arguments are positional, so their
                    // order must match its constructor.
                    PlanAndMealsContent(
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
                        secondaryGoal,
                        isExpanded,
                        discount,
                        items,
                        isEnabled,
                        onDismiss,
                        onSelect,
                        onShare,
                        onDelete,
                        listState,
                        isSelected,
                        isReadOnly,
                        user,
                        entries,
                        tooltipState,
                        sizeState,
                        onCloseTooltip,
                        onAction,
                        onStepClick,
                        permissionFlow,
                        alphaState,
                        offsetState,
                        stepAlphaState,
                    )(this)
                }
            }
            val tooltipViewModel = permissionFlow.value
            // remember keyed on the current view model keeps the hideTooltipStepsCard reference
            // stable until `permissionFlow` holds a different instance.
            val focusManager = remember(tooltipViewModel) { tooltipViewModel::hideTooltipStepsCard }
            ActionBar(
                this@TooltipStepsContent.isVisible,
                this@TooltipStepsContent.onClose,
                this@TooltipStepsContent.onBack,
                focusManager,
            )
        }
    }
}
