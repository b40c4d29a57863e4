/*
 * Opens the sheet when the plan state's gate is OPEN; any other gate, missing state or wrong type
 * closes it.
 */
package app.billing.flow

import androidx.compose.runtime.State
import sheet.SheetController

suspend fun waitForOpenGate(
    billingController: SheetController,
    stateHolder: State<*>?
) {
    val uiState = stateHolder?.value as? PlanUiState
    val openGate = uiState?.gateState
    if (openGate == GateState.OPEN) {
        billingController.open()
    } else {
        billingController.close()
    }
}
