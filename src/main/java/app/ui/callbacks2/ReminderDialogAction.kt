/*
 * Runs one of three click actions chosen by mode: mode 0 opens a custom dialog asking for a
 * reason, and the other modes open a time picker started at the time held in state. Picked times
 * go to TimeSetListener with sub-mode 0 for mode 1 and 1 for any other mode; a sent reason goes to
 * SendReasonClickListener.
 */
package app.ui.callbacks2

import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.view.Window
import android.widget.Button
import android.widget.EditText
import androidx.compose.runtime.MutableState
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.core.bases.setWindowColor
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import app.notifications4.isFragmentResumed
import java.util.Calendar
import kotlin.jvm.functions.Function0

class ReminderDialogAction(
    private val state: MutableState<Any?>,
    private val context: Context,
    private val dialogState: MutableState<Any?>,
    private val composeParams: ComposeParams,
    private val mode: Int
) : Function0<Unit> {

    /**
     * Fixes mode at 0 and reorders the arguments into the primary constructor.
     */
    constructor(
        composeParams: ComposeParams,
        context: Context,
        state: MutableState<Any?>,
        dialogState: MutableState<Any?>
    ) : this(state, context, dialogState, composeParams, 0)

    override fun invoke() {
        when (mode) {
            0 -> {
                // Mostrar el diálogo personalizado
                if (composeParams.fragment!!.isFragmentResumed()) {
                    val user = state.value as User
                    // In mode 0 state must hold a User and dialogState a Boolean; once a reason is
                    // sent the flag is set to false.
                    val receptedCancel = dialogState.value as Boolean
                    val onReasonSent: () -> Unit = { dialogState.value = false }
                    val dialog = Dialog(context)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(2131624113)
                    dialog.window?.let { setWindowColor(0, it) }
                    dialog.show()

                    val textRason = dialog.findViewById<EditText>(2131431372)
                    // The send and cancel buttons must exist in the layout or these lines throw,
                    // while the text field may be null.
                    val buttonSend = dialog.findViewById<Button>(2131428021)!!
                    val buttonCancel = dialog.findViewById<Button>(2131427872)!!

                    // Cancel only dismisses, leaving dialogState unchanged.
                    buttonCancel.setOnClickListener { dialog.dismiss() }

                    buttonSend.setOnClickListener(
                        SendReasonClickListener(
                            textRason, buttonSend, receptedCancel, user, composeParams, context, onReasonSent
                        )
                    )
                }
            }
            1 -> {
                // state must hold a Calendar here; the picker opens at its hour and minute in
                // 12-hour view.
                val calendar = state.value as Calendar
                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                val minute = calendar.get(Calendar.MINUTE)

                val timePickerDialog = TimePickerDialog(
                    context, 2132149148,
                    TimeSetListener(dialogState, state, composeParams, 0), hour, minute, false
                )
                timePickerDialog.show()
            }
            else -> {
                val calendar = state.value as Calendar
                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                val minute = calendar.get(Calendar.MINUTE)

                val timePickerDialog = TimePickerDialog(
                    context, 2132149148,
                    TimeSetListener(dialogState, state, composeParams, 1), hour, minute, false
                )
                timePickerDialog.show()
            }
        }
    }
}
