package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.StepsData

/**
 * The action of the steps snackbar that the plan shows after a steps change (StepsSyncJob,
 * ShowConfirmationDialogJob): it stores [steps] back as the steps of [record]'s day and shows
 * it, undoing the change. Guess: the undo that StepsSyncJob's comment describes (the action gets
 * the record from before the edit); [kind] is the compiled case number and is not read.
 */
class StepsSnackbarAction(
    private val viewModel: PlanViewModel,
    private val record: DailyRecord,
    private val steps: StepsData,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        viewModel.saveDailyRecord(record.copy(stepsData = steps))
    }
}

/** [StepsSnackbarAction] in the form StepsSyncJob builds it. */
fun stepsDialogAction(viewModel: PlanViewModel, record: DailyRecord, steps: StepsData, kind: Int): () -> Unit =
    StepsSnackbarAction(viewModel, record, steps, kind)
