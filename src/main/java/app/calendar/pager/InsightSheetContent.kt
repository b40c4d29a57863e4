package app.calendar.pager

import S0.b3
import app.ui.callbacks3.ComposeLambdaDispatcher
import app.ui.lambdas2.SheetActionLauncher
import createfood.AnalyticsLogger2
import handlers.RefCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import nutrition.model.InsightSheetState
import state.DashboardUiState

class InsightSheetContent(
    val uiState: X0.i0_2<DashboardUiState>,
    val insightsState: X0.i0_2<InsightSheetState>,
    val mealsState: X0.i0_2<List<*>>,
    val scope: CoroutineScope,
    val sheetState: b3,
    val onDismiss: () -> Unit,
    val repositoryRef: Ref.ObjectRef<*>,
    val dailyRecordId: String
) : Function3<s0.z_2, X0.q_2, Int, Unit> {

    override fun invoke(columnScope: s0.z_2, composer: X0.q_2, changed: Int) {
        // The body is skipped only when the change bits say the arguments are unchanged and the
        // composer reports it can skip.
        if ((changed and 0x51) == 16 && (composer as X0.v_2).J()) {
            (composer as X0.v_2).d0()
        } else {
            // The states are read inside the body, so changes to any of them recompose this
            // content.
            val uiState = this.uiState.value
            val insights = this.insightsState.value
            val meals = this.mealsState.value
            val onClose = SheetActionLauncher(scope, sheetState, onDismiss, 16)
            val registrarCompra = RefCallback(repositoryRef, 19)
            // Every callback shares repositoryRef. Each reads the ref's current element when it
            // runs, not when it was built here.
            NutritionScoreComposables.InsightsSheet(
                insights,
                meals,
                onClose,
                registrarCompra,
                ActionLambda(1, dailyRecordId, repositoryRef),
                AnalyticsLogger2(repositoryRef, 1),
                AnalyticsLogger2(repositoryRef, 2),
                RefCallback(repositoryRef, 20),
                ComposeLambdaDispatcher(7),
                uiState,
                LoadInsightSummaryLambda(repositoryRef),
                composer,
                100663368
            )
        }
    }
}
