package app.nutrition.tasks

import app.sync3.AuthRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.TallariaResponse
import java.io.File
import java.util.Date

/**
 * Sends a voice recording for analysis, in the form VoiceRecordSaver calls it: the recording [file]
 * for the day of [date], the meal slot [mealId], the database switch state, the items to avoid, the
 * screen it was started from and the day's record, handed on to
 * [AuthRepository2.processVoiceRecording]. Guess: [itemsToAvoid] holds User.ItemToAvoid entries and
 * a missing [previousScreen] is sent as "".
 */
@Suppress("UNCHECKED_CAST")
suspend fun AuthRepository2.sendVoiceRecording(
    file: File,
    date: Date?,
    mealId: Int?,
    databaseSwitchState: Boolean,
    itemsToAvoid: ArrayList<*>,
    previousScreen: String?,
    record: DailyRecord?,
): Response<TallariaResponse> = processVoiceRecording(
    file,
    date!!,
    mealId,
    databaseSwitchState,
    itemsToAvoid as ArrayList<User.ItemToAvoid>,
    previousScreen ?: "",
    record,
)
