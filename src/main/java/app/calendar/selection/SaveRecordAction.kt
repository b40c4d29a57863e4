/*
 * Coroutine body that finishes a save when pendingSave is true: it dismisses the loading dialog if
 * shown, runs onSaved, reloads the activity's current daily record, shows a resource message
 * through the database view model and clears saveEvent. create and invoke rebuild the instance
 * around the completion and run the body once without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.calendar.selection

import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import app.database.coroutines.DatabaseViewModel
import app.ui.hiltbase.LoadingDialog
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import main.MainActivity
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

@Suppress("EXPOSED_SUPER_CLASS")
class SaveRecordAction(
    val onSaved: Function0<*>,
    val activity: MainActivity,
    val databaseViewModel: DatabaseViewModel,
    val context: Context,
    val pendingSave: MutableState<Boolean?>,
    val loadingDialog: MutableState<Any?>,
    continuation: Continuation<Any?>?,
) : SuspendLambda(
        2,
        continuation,
    ),
    Function2<Any?, Any?, Any?> {
    override fun create(
        value: Any?,
        completion: Continuation<*>,
    ): Continuation<Unit> =
        SaveRecordAction(
            onSaved,
            activity,
            databaseViewModel,
            context,
            pendingSave,
            loadingDialog,
            completion as Continuation<Any?>,
        )

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<*>) as SaveRecordAction).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        if (pendingSave.value == true) {
            val dialogState = loadingDialog
            // loadingDialog.value must hold a LoadingDialog or the cast throws; dismiss is called
            // only while isAdded reports true.
            if ((dialogState.value as LoadingDialog).isAdded) {
                (dialogState.value as LoadingDialog).dismiss()
            }
            onSaved.invoke()
            val record = activity.currentDailyRecord.value
            // The activity must have a current daily record, since !! throws on null; its ID is
            // used for the reload.
            activity.reloadDailyRecord((record!! as DailyRecord).dailyRecordID)
            val message = context.getString(2132085739)
            databaseViewModel.showMessage(message)
            // Reset only after the dismiss, the callback, the reload and the message have all run,
            // so an exception in any earlier step leaves saveEvent set.
            databaseViewModel.saveEvent.value = null
        }
        return Unit
    }
}
