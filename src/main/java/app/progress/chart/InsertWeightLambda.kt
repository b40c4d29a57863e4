/*
 * Imports a weight from Health Connect for the range DateUtils derives from date, and writes the
 * outcome into widgetsState. It first marks the state as loading. On success it may raise the
 * congratulations popup, then either records HealthConnectNoData or fills in the weight, its label
 * and a cursor position. Those later writes use compareAndSet loops, so a concurrent change to
 * widgetsState causes a retry instead of being overwritten.
 */
package app.progress.chart

import androidx.compose.ui.text.TextRange
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.CoroutineScope
import app.notifications4.DateUtils
import java.util.Date

class InsertWeightLambda(
    private val viewModel: ProgressTrackerViewModel,
    private val unit: String,
    private val date: Date
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val prev = viewModel.widgetsState.value
        // Plain assignment, so isFromHealthConnect is already true while the import is still
        // running.
        viewModel.widgetsState.value = prev.copy(isLoading = true, isFromHealthConnect = true)
        val fromDate = DateUtils.rangeStart(date)
        val toDate = DateUtils.rangeEnd(date)
        val healthResp = viewModel.healthConnectUseCase.importWeight(fromDate, toDate)
        when (healthResp) {
            is Response.Error -> return
            is Response.Success -> {
                val data = healthResp.data
                val insert = data.insertWeightResponse
                if (insert != null && insert.showCongratulationsPopup) {
                    viewModel.congratulationsState.value = insert
                }
                // No weight came back: the loop clears loading, sets HealthConnectNoData, and the
                // method returns without touching the weight or text.
                val weight = data.weight ?: run {
                    while (true) {
                        val s = viewModel.widgetsState.value
                        val u = s.copy(
                            isLoading = false,
                            error = Failure.HealthConnectNoData,
                            isFromHealthConnect = true
                        )
                        if (viewModel.widgetsState.compareAndSet(s, u)) break
                    }
                    return
                }
                val imm = weight.toWeightImmutable()
                val valueInLbs = imm?.valueInLbs
                // Label is the pounds value, a space, then the unit, e.g. 150.0 with unit "lb"
                // gives "150.0 lb"; a missing value gives an empty label.
                val selectionLabel = if (valueInLbs == null) "" else "${imm!!.valueInLbs} $unit"
                while (true) {
                    val s = viewModel.widgetsState.value
                    // Cursor goes right before the unit suffix
                    val pos = maxOf(selectionLabel.length - unit.length - 1, 0)
                    val tr = TextRange(pos, pos)
                    val u = s.copy(
                        weight = imm,
                        isLoading = false,
                        text = selectionLabel,
                        selection = tr,
                        isFromHealthConnect = true
                    )
                    if (viewModel.widgetsState.compareAndSet(s, u)) break
                }
            }
        }
    }
}
