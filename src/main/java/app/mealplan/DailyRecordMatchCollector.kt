/*
 * Filters a flow so that an emitted value reaches the wrapped collector only when two daily-record
 * IDs are equal; otherwise the value is dropped. The branchIndex fixed at construction picks which
 * IDs are compared. They can be the ID in the fragment's arguments, an ID built from the selected
 * date and user, the view model's current record, or an ID carried inside the value. Several
 * branches dereference selectedDate, mUserViewModel or currentRecordFlow with !!, so these must be
 * set before any value is emitted.
 */
package app.mealplan

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import kotlinx.coroutines.flow.FlowCollector

/** Passes a value downstream only when the fragment's daily record matches the one being compared. */
class DailyRecordMatchCollector(
    private val downstream: FlowCollector<Any?>,
    private val owner: MealPlanBuilderDayFragment,
    private val branchIndex: Int,
) : FlowCollector<Any?> {
    /**
     * Both IDs are read again on every emission rather than at construction, so a later change to
     * the arguments or the view model changes which values pass.
     */
    override suspend fun emit(value: Any?) {
        when (branchIndex) {
            0 -> {
                // Branch 0 ignores the value. It compares the argument ID with an ID generated
                // from the current selected date and user ID.
                val idAtEmit = owner.getDailyRecordArgs()?.dailyRecordID
                val selectedAny = owner.mealPlanBuilderViewModel.selectedDate.value!!
                val userId = owner.mUserViewModel!!.userID
                val dbId = DailyRecordModel.generateDailyRecordIDModel(selectedAny, userId)
                if (idAtEmit == dbId) {
                    downstream.emit(value)
                }
            }
            1 -> {
                // Branch 1 requires a DailyRecord or null, and any other type throws
                // ClassCastException. A null value gives a null ID, which passes only when the
                // argument ID is also null or the arguments are absent.
                val valueAtEmit = value as DailyRecord?
                val idAtEmit = valueAtEmit?.dailyRecordID
                val dbId = owner.getDailyRecordArgs()?.dailyRecordID
                if (idAtEmit == dbId) {
                    downstream.emit(value)
                }
            }
            2 -> {
                val idAtEmit = owner.getDailyRecordArgs()?.dailyRecordID
                // Branches 2 to 5 and 7 run the same check. They ignore the value and compare the
                // argument ID with the ID of the view model's current record.
                val dbId = owner.mealPlanBuilderViewModel.currentRecordFlow.value!!.dailyRecordID
                if (idAtEmit == dbId) {
                    downstream.emit(value)
                }
            }
            3 -> {
                val idAtEmit = owner.getDailyRecordArgs()?.dailyRecordID
                val dbId = owner.mealPlanBuilderViewModel.currentRecordFlow.value!!.dailyRecordID
                if (idAtEmit == dbId) {
                    downstream.emit(value)
                }
            }
            4 -> {
                val idAtEmit = owner.getDailyRecordArgs()?.dailyRecordID
                val dbId = owner.mealPlanBuilderViewModel.currentRecordFlow.value!!.dailyRecordID
                if (idAtEmit == dbId) {
                    downstream.emit(value)
                }
            }
            5 -> {
                val idAtEmit = owner.getDailyRecordArgs()?.dailyRecordID
                val dbId = owner.mealPlanBuilderViewModel.currentRecordFlow.value!!.dailyRecordID
                if (idAtEmit == dbId) {
                    downstream.emit(value)
                }
            }
            6 -> {
                // Branch 6 requires a Pair whose second element is a DailyRecord or null. Its ID
                // is compared with the current record's ID, not with the arguments.
                val valueAtEmit = value as Pair<*, *>?
                val idAtEmit = (valueAtEmit?.second as DailyRecord?)?.dailyRecordID
                val dbId = owner.mealPlanBuilderViewModel.currentRecordFlow.value!!.dailyRecordID
                if (idAtEmit == dbId) {
                    downstream.emit(value)
                }
            }
            7 -> {
                val idAtEmit = owner.getDailyRecordArgs()?.dailyRecordID
                val dbId = owner.mealPlanBuilderViewModel.currentRecordFlow.value!!.dailyRecordID
                if (idAtEmit == dbId) {
                    downstream.emit(value)
                }
            }
            else -> {
                // Every index not listed falls here and runs the same test as branch 1 with the
                // operands swapped.
                val valueAtEmit = value as DailyRecord?
                val idAtEmit = owner.getDailyRecordArgs()?.dailyRecordID
                if (idAtEmit == valueAtEmit?.dailyRecordID) {
                    downstream.emit(value)
                }
            }
        }
    }
}
