/*
 * Builds a body-measurement record from text-field states and hands it to a view model for saving,
 * run as a no-argument callback. invoke reuses the given ZalreTecImmutable, or else creates a new
 * ZalreTec keyed by the date and the current user's ID. Each field's text becomes a Double,
 * heightValue is cleared, and the record goes to upsertZalreTec on whatever pendingSave holds at
 * call time. Completion is passed on through a SwitchedAction carrying the scope, the saved
 * record, and the onSuccess and onFailure callbacks.
 */
package zalretec

import androidx.compose.runtime.MutableState
import app.dispatch.SwitchedAction
import app.notifications4.extractNumbers
import app.progress.chart.ProgressTrackerViewModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WeightModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ZalreTec
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import java.util.Date

class ZalreTecSaver(
    val zalreTec: ZalreTecImmutable?,
    val date: Date?,
    val userState: MutableState<User?>?,
    val pendingSave:  Ref.ObjectRef<ProgressTrackerViewModel?>,
    val neckValue: MutableState<TextFieldValue>,
    val waistValue: MutableState<TextFieldValue>,
    val hipValue: MutableState<TextFieldValue>,
    val armValue: MutableState<TextFieldValue>,
    val thighValue: MutableState<TextFieldValue>,
    val calfValue: MutableState<TextFieldValue>,
    val chestValue: MutableState<TextFieldValue>,
    val shoulderValue: MutableState<TextFieldValue>,
    val heightValue: MutableState<Boolean>,
    val coroutineScope: CoroutineScope,
    val measureSaveCallback: MutableState<*>,
    val onSuccess:()-> Unit,
    val onFailure:()-> Unit
    ):()-> Unit{
    override fun invoke() {
        val scope = coroutineScope
        val measureSaveCallBack = measureSaveCallback
        val immutable = zalreTec
        val currentLocalDate = date
        // Without an existing measure, a new one is created for the date and the current user
        val baseMeasure = immutable?.toZalreTec() ?: run {
            currentLocalDate ?: return
            val user = userState!!.value ?: return
            val userId = user.userID ?: return
            ZalreTec(
                uid = WeightModel.generateWeightID(currentLocalDate, userId),
                registrationDateUTC = currentLocalDate,
                fatPercentageType = 1
            )
        }

        // With an existing measure, a null date ends invoke here, before heightValue changes. Text
        // that gives no number after extractNumbers becomes 0.0 and overwrites any previous value;
        // forearm is filled from shoulderValue.
        val finalMeasure = baseMeasure.copy(
            registrationDateUTC = currentLocalDate ?: return,
            arm = armValue.value.text.extractNumbers().toDoubleOrNull() ?: 0.0,
            thigh = thighValue.value.text.extractNumbers().toDoubleOrNull() ?: 0.0,
            calf = calfValue.value.text.extractNumbers().toDoubleOrNull() ?: 0.0,
            chest = chestValue.value.text.extractNumbers().toDoubleOrNull() ?: 0.0,
            forearm = shoulderValue.value.text.extractNumbers().toDoubleOrNull() ?: 0.0,
            waist = waistValue.value.text.extractNumbers().toDoubleOrNull() ?: 0.0,
            hip = hipValue.value.text.extractNumbers().toDoubleOrNull() ?: 0.0,
            neck = neckValue.value.text.extractNumbers().toDoubleOrNull() ?: 0.0
        )

        heightValue.value = false

        // If pendingSave holds no view model, nothing is saved, although heightValue was already
        // set to false; onDone builds the SwitchedAction and invokes it at once.
        pendingSave.element?.upsertZalreTec(
            zalreTec = finalMeasure,
            autoAddEnabled = true,
            onDone = { SwitchedAction(
                scope = scope,
                state = measureSaveCallBack,
                target = pendingSave,
                extra = finalMeasure,
                callback = onSuccess,
                value = onFailure
            )() }
        )
    }
    }
