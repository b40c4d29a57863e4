/*
 * Gathers the recorded clip, its duration and the meals to match against, then hands them to
 * VoiceRecordSaver inside a LiveData builder. It first raises the submitting flag and logs the
 * send when a user view model exists. The shared plan's loading flag decides whether meals are
 * narrowed to its template's daily record.
 */
package app.ui.timers

import androidx.lifecycle.liveData
import app.nutrition.tasks.VoiceRecordSaver
import app.coroutines.observeLiveData

class LoadTallariaVoiceData(private val fragment: TallariaVoiceFragment) {
    suspend operator fun invoke() {
        fragment.tallariaViewModel._isSubmittingFlow.value = true
        val contentAudio = fragment.binding!!.timerText.text.split(":")
        // The timer text is "MM:SS", so "01:30" gives 1*60+30 = 90 seconds. An unparsable part
        // counts as 0, and the text needs at least one colon.
        val seconds =
            (contentAudio[0].toDoubleOrNull() ?: 0.0) * 60 + (contentAudio[1].toDoubleOrNull()
                ?: 0.0)
        if (fragment.mUserViewModel != null) {
            fragment.draletoAnalyticManager.setTallariaVoiceSend(
                duration = seconds.toInt(),
                fragment.mUserViewModel!!,
                fragment.planViewModel.fragmentSource
            )
        }
        val response =
            if (fragment.sharePlanViewModel.loadingFlow.value == true) {
                val mealIds = fragment.sharePlanViewModel.dailyRecordTemplate.value?.dailyrecord?.mealProgress?.meals
                    ?.map { it.id } ?: listOf()
                // Only items whose id matches a template meal are kept, so a missing template
                // keeps none.
                fragment.tallariaViewModel.getMealItems(fragment.requireContext(), null, false, false)
                    .filter { it.id in mealIds }
            } else fragment.tallariaViewModel.getMealItems(fragment.requireContext(), null, false, false)
        val tallariaViewModel = fragment.tallariaViewModel
        val audioFile = fragment.tallariaViewModel.audioRecorder.value?.outputFile!!
        val realDatetime = fragment.mPlanViewmodel.currentDailyRecord.value!!.realRegistrationDate
        val isTallariaVoice = fragment.isTallariaVoice()
        val customFoodToAddToRecipe = fragment.planViewModel.customFoodToAddToRecipe
        val fragmentSource = fragment.planViewModel.fragmentSource
        val dailyRecord =
            if (fragment.sharePlanViewModel.loadingFlow.value == true) {
                fragment.sharePlanViewModel.dailyRecordTemplate.value?.dailyrecord
            } else null
        val dataFlow = liveData(context = tallariaViewModel.coroutineContext) {
            VoiceRecordSaver(
                tallariaViewModel,
                audioFile,
                response,
                realDatetime,
                isTallariaVoice,
                customFoodToAddToRecipe,
                fragmentSource,
                dailyRecord
            ).invoke((this@liveData))
        }
        // The empty observer only keeps the LiveData active so the save block runs. It stops when
        // the view lifecycle is destroyed.
        dataFlow.observeLiveData(fragment.viewLifecycleOwner) { }
    }
}
