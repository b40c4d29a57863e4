/*
 * Builds the body of the insights bottom sheet. It reads the dashboard, insight and meal states
 * and passes them to NutritionScoreComposables.InsightsSheet, together with callbacks built from
 * repositoryRef, scope, sheetState and onDismiss. Because each state's value is read during
 * composition, the sheet recomposes whenever any of the three states is replaced.
 */
package app.calendar.pager

import androidx.compose.material3.SheetState
import app.ui.callbacks3.ComposeLambdaDispatcher
import app.ui.lambdas2.SheetActionLauncher
import createfood.AnalyticsLogger2
import handlers.RefCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import nutrition.model.InsightSheetState
import state.DashboardUiState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

class InsightSheetContent(
    val uiState: MutableState<DashboardUiState>,
    val insightsState: MutableState<InsightSheetState>,
    val mealsState: MutableState<List<*>>,
    val scope: CoroutineScope,
    val sheetState: SheetState,
    val onDismiss: () -> Unit,
    val repositoryRef: Ref.ObjectRef<*>,
    val dailyRecordId: String
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // The whole body is skipped only when the masked change bits equal 16 and the composer
        // reports it may skip. Otherwise every callback below is rebuilt on this pass.
        if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
        } else {
            val uiState = this.uiState.value
            val insights = this.insightsState.value
            val meals = this.mealsState.value
            val onClose = SheetActionLauncher(scope, sheetState, onDismiss, 16)
            val registrarCompra = RefCallback(repositoryRef, 19)
            // LoadInsightSummaryLambda reads repositoryRef.element only when it is invoked, so it
            // uses whatever the ref holds at that moment rather than at composition time.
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
