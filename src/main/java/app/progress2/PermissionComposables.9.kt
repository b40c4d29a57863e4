package app.progress2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dailyrecord2.ActionButton
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerExtraUiState
import app.ui.callbacks2.ButtonStyle
import app.ui.callbacks2.PriveRiaScreens
import dialogs.ButtonRow
import priveria.PriveRiaItem
import app.groups.coroutines.GroupResult
import app.groups.coroutines.ProfileResult
import history.ProgressHistoryContent
import illustrations.EmptyPlanImage
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import paywall.MealPlanHolder
import mealplan.openMealPlanList
import app.plan.coroutines.PlanViewModel
import app.progress.chart.ProgressTrackerViewModel
import app.meal.DataSource
import app.widgets.WidgetCatalog
import app.plan.ui.showFoodItem

object PermissionComposables {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context

    @Composable
    fun ChartScreen(
        vmPt: ProgressTrackerViewModel?,
        progressVm: PlanViewModel?,
        onBack: () -> Unit
    ) {
        // Both states are null when vmPt is null. The title then falls back to an empty string,
        // and the chart body below is skipped.
        val uiState = vmPt?.fullScreenState?.collectAsState()
        val extraState = vmPt?.extraUiState?.collectAsState()
        WidgetCatalog.getDefaultWidgets()
        // This effect is keyed on both view models, so the chart reloads only when either instance
        // changes, not on every recomposition.
        LaunchedEffect(progressVm, vmPt) {
            vmPt?.loadFullScreenChart(progressVm)
        }
        Box(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.fillMaxSize()) {
                // This spacer keeps the header below the status bar, and the extra 11dp adds a gap
                // before the title row.
                Spacer(Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
                Spacer(Modifier.height(11.dp))
                PriveRiaScreens(
                    buttonStyle = ButtonStyle.EMPTY,
                    onBack = { onBack() },
                    title = uiState?.value?.title?.let { stringResource(it) } ?: "",
                    fontRes = 2131296271,
                    fontSize = 18.sp
                )

                uiState?.let { state ->
                    val selectedWidgetId = state.value.selectedWidgetId
                    // Weight widgets, and every catalog widget except lean body mass, show the plan progress
                    val showUserPlanProgress = listOf(
                        WidgetCatalog.TRUE_WEIGHT,
                        WidgetCatalog.WEIGHT
                    ).any { it.id == selectedWidgetId } || WidgetCatalog.getAllWidgets()
                        .any { it.id == selectedWidgetId && it.id != "leanBodyMass" }
                    // Steps is the one id added on top of the plan-progress widgets. For example,
                    // "leanBodyMass" takes the plan-progress branch only if it matches TRUE_WEIGHT
                    // or WEIGHT.
                    val partDay = showUserPlanProgress || selectedWidgetId == "steps"
                    showFoodItemChart(
                        modifier = Modifier.weight(1f),
                        vm = vmPt,
                        progressVm = progressVm,
                        list = state.value.historyData,
                        extraState = extraState?.value ?: ProgressTrackerExtraUiState(),
                        id = state.value.selectedWidgetId,
                        partDay = partDay,
                        showUserPlanProgress = showUserPlanProgress,
                        userLanguage = extraState?.value?.userLanguage
                    )
                }
            }
        }

        // Each prompt below is composed only while its state field is non-null. Closing a prompt
        // is left to the view model, which is expected to clear that field.
        uiState?.value?.showHistoryBodyFatFromAnotherSource?.let {
            // Only types 2 and 3 map to an outside source. Any other value, including unknown
            // ones, falls back to the DRALETO label in the message.
            val (htc, string) = when (it.fatPercentageType) {
                2 -> true to DataSource.HEALTH_CONNECT
                3 -> true to DataSource.HEALTH_KIT
                else -> false to DataSource.DRALETO
            }
            ButtonRow(
                titleText = stringResource(R.string.correct_body_composition_data),
                subtitleText = stringResource(R.string.this_data_is_originally_from_s_are_you_sure_you_want_to_move_to_draleto, string.label),
                labelPrincipal = stringResource(R.string.f_continue),
                labelSecondary = null,
                actionPrincipal = { vmPt?.confirmBodyFatCorrection() },
                onDismiss = { vmPt?.showErrorBodyFatFromAnotherSource() }
            )
        }

        progressVm?.let {
            ProgressHistoryContent(vm = it)
        }

        // All three exits call the same dismissal, so however the prompt is closed, the error
        // state is cleared.
        uiState?.value?.showWeightDeleteErrorMinOne?.let {
            ButtonRow(
                titleText = stringResource(R.string.cant_delete_weight),
                subtitleText = stringResource(R.string.you_must_have_at_least_one_weight_registered),
                labelPrincipal = stringResource(R.string.f_continue),
                actionPrincipal = { vmPt?.dismissWeightDeleteError() },
                actionSecondary = { vmPt?.dismissWeightDeleteError() },
                onDismiss = { vmPt?.dismissWeightDeleteError() }
            )
        }

        uiState?.value?.showHistoryWeightFromAnotherSource?.let {
            // The match is an exact, case-sensitive string comparison. Any other source, or a
            // different spelling, is labelled DRALETO.
            val (htc, string) = when (it.source) {
                "healthConnect" -> true to DataSource.HEALTH_CONNECT
                "healthKit" -> true to DataSource.HEALTH_KIT
                else -> false to DataSource.DRALETO
            }
            ButtonRow(
                titleText = stringResource(R.string.correct_body_composition_data),
                subtitleText = stringResource(R.string.this_data_is_originally_from_s_are_you_sure_you_want_to_move_to_draleto, string.label),
                labelPrincipal = stringResource(R.string.f_continue),
                labelSecondary = null,
                actionPrincipal = { vmPt?.confirmWeightCorrection() },
                onDismiss = { vmPt?.showErrorWeightFromAnotherSource() }
            )
        }

    }

    /**
     * The corners go to RoundRect in clockwise order starting top-left. Swapping bottomRight and
     * bottomLeft would mirror the bottom corners.
     */
    fun roundRect(
        rect: Rect,
        topLeft: CornerRadius,
        topRight: CornerRadius,
        bottomRight: CornerRadius,
        bottomLeft: CornerRadius
    ): RoundRect =
        RoundRect(rect.left, rect.top, rect.right, rect.bottom, topLeft, topRight, bottomRight, bottomLeft)

    fun roundRectUniform(left: Float, top: Float, right: Float, bottom: Float, uniformRadius: CornerRadius): RoundRect {
        // One radius is reused for all four corners. If x and y differ, every corner is
        // elliptical, e.g. (8, 4) gives corners 8 wide and 4 tall.
        val radius = CornerRadius(uniformRadius.x, uniformRadius.y)
        return RoundRect(left, top, right, bottom, radius, radius, radius, radius)
    }

    fun roundRectWithRadius(uniformRadius: CornerRadius, rect: Rect): RoundRect {
        val radius = CornerRadius(uniformRadius.x, uniformRadius.y)
        return RoundRect(rect.left, rect.top, rect.right, rect.bottom, radius, radius, radius, radius)
    }

    @Composable
    fun HistoryItem(
        item: PriveRiaItem,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // An item of neither type draws nothing here.
        when (item) {
            is GroupResult -> showFoodItem(modifier, item.group, onClick)
            is ProfileResult -> ClickableCard(modifier, item.profile, onClick)
        }
    }

    @OptIn(ExperimentalSerializationApi::class)
    fun wrapSerialDescriptor(serialName: String, original: SerialDescriptor): SerialDescriptor {
        // Each check throws IllegalArgumentException before anything is built. The blank-name
        // check runs first.
        require(!serialName.isBlank()) {
            "Blank serial names are prohibited"
        }
        val descriptor = original

        // Primitive kinds are rejected because they have their own descriptor factory.
        require(descriptor.kind !is PrimitiveKind) {
            "For primitive descriptors please use 'PrimitiveSerialDescriptor' instead"
        }

        // Wrapping a descriptor named "A" under the name "A" fails here. The new name must differ
        // from the original.
        require(serialName != descriptor.serialName) {
            "The name of the wrapped descriptor ($serialName) cannot be the same as the name of the original descriptor (${descriptor.serialName})"
        }

        return SerialDescriptor(serialName, descriptor)
    }

    /* ----------------------   EMPTY MEALPLAN COMPOSABLE   ---------------------- */
    @Composable
    fun EmptyState(holder: MealPlanHolder = MealPlanHolder(16)) {
        // The context is read here during composition because composition locals cannot be read
        // inside the onClick lambda.
        val c = LocalContext.current
        Column(
            modifier = Modifier.background(colorResource(2131099995), RectangleShape)
        ) {
            EmptyPlanImage()
            Spacer(Modifier.height(30.dp))
            BasicText(
                text = stringResource(R.string.no_plan_loaded),
                modifier = Modifier.padding(horizontal = 40.dp),
                style = LocalTextStyle.current.copy(
                    color = colorResource(2131099869),
                    fontSize = 22.sp,
                    fontFamily = FontFamily(Font(2131296271)),
                    textAlign = TextAlign.Center
                )
            )
            Spacer(Modifier.height(16.dp))
            BasicText(
                text = stringResource(R.string.you_don_t_have_a_plan_assigned_in_this_profile_please_select_a_plan_to_continue),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 40.dp),
                style = LocalTextStyle.current.copy(
                    color = colorResource(2131099869),
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(2131296270)),
                    textAlign = TextAlign.Center
                )
            )
            Spacer(Modifier.height(30.dp))
            ActionButton(
                modifier = Modifier.padding(horizontal = 50.dp),
                text = stringResource(R.string.draleto_view_view_plan),
                onClick = { openMealPlanList(c, holder) }
            )
            Spacer(Modifier.height(15.dp))
            // This spacer keeps the button clear of the navigation bar on edge-to-edge layouts.
            Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
        }
    }

}
