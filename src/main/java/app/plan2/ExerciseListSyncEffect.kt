package app.plan2

import android.util.Log
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.Exercise
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import app.planner.ExerciseRow

/**
 * Keeps the state list in step with the daily record's exercises while touching as few entries as
 * possible, so unchanged rows are not recomposed.
 */
fun ExerciseListSyncEffect(
    currentDailyRecord: DailyRecord,
    exercises: SnapshotStateList<ExerciseRow>,
): suspend CoroutineScope.() -> Unit = {
    Log.d("PlanScreen", "launch effect currentDailyRecordPage - Exercises")

    val new = Exercise.toLazyColumnAdapter(currentDailyRecord.exercises, currentDailyRecord.dailyRecordID)

    when {

        /* Primera vez / lista vacía */
        exercises.isEmpty() -> {
            exercises.addAll(new)
        }

        /* Cambio de tamaño → reemplazo total */
        exercises.size != new.size -> {
            // A size change rebuilds the whole list, because index-wise matching no longer lines
            // up.
            exercises.clear()
            exercises.addAll(new)
        }

        /* Mismo tamaño → actualiza solo lo que cambió */
        else -> {
            for (i in new.indices) {
                // Equal lengths replace only entries that differ by equality; with an equal list
                // nothing is written.
                if (exercises[i] != new[i]) {
                    exercises[i] = new[i]
                }
            }
        }
    }
}

/**
 * [ExerciseListSyncEffect] in the compiled call form DailyPagerContent uses: the captured values, then the
 * continuation (null there, as the effect is built for LaunchedEffect).
 */
@Suppress("UNUSED_PARAMETER")
fun ExerciseListSyncEffect(
    currentDailyRecord: DailyRecord,
    exercises: SnapshotStateList<ExerciseRow>,
    completion: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = ExerciseListSyncEffect(currentDailyRecord, exercises)
