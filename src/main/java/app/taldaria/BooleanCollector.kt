/*
 * Handles the Boolean values that the plan bottom sheet collects from its shared view model, and
 * variant picks one of three handlers. A true item-updated value lets the sheet collapse. Any
 * share-state value locks dragging. Any second-step value reloads the current daily record, closes
 * the sheet and clears the value.
 */
package app.taldaria

import kotlinx.coroutines.flow.FlowCollector

class BooleanCollector(
    val owner: PlanBottomSheetFragment,
    val variant: Int
) : FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) {
        when (variant) {

            // ================================
            // Collector 0
            // ================================
            0 -> {
                if (value == true) {
                    // Once the item has changed, skipCollapsed is set false on the behavior, so the key and
                    // slide confirms control how the sheet closes.
                    owner.sheetBehavior?.skipCollapsed = false
                }
            }

            // ================================
            // Collector 1
            // ================================
            1 -> {
                // Any non-null value, true or false, locks dragging.
                if (value != null) {
                    owner.sheetBehavior?.isDraggable = false
                }
            }

            // ================================
            // Collector 2
            // ================================
            else -> {
                if (value != null) {
                    owner.mPlanViewmodel
                        .loadDailyRecord(
                            owner.mPlanViewmodel.currentDailyRecord.value!!.dailyRecordID,
                        )
                    owner.dismiss()
                    // The view model is activity-scoped, so the non-null value would otherwise
                    // stay in the flow, and a later sheet collecting it would get it at once and
                    // close itself.
                    owner.getSheetViewModel().secondStepDone.value = null
                }
            }
        }
    }
}
