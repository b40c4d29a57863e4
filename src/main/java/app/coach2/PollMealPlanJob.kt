/*
 * Checks a background meal-plan job once and folds the outcome into the chat UI state. start
 * launches run on Dispatchers.IO in the view model's scope. run marks messages as loading and
 * fetches the job status. On DONE it swaps the loading placeholder for the mapped messages. On
 * RUNNING it waits two seconds and hands off to pollMealPlanAgain, so repeat polling goes through
 * the view model. On ERROR it resends the pending chat request if one exists.
 */
package app.coach2

import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.JobStatus
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.MealPlanMessageResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.ReplyResponse
import app.chat.items.CreateChatEvent
import app.chat.items.GeminiGroupMessage
import app.chat.items.Loading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class PollMealPlanJob(
    private val viewModel: CoachChatViewModel,
    private val jobId: Long
) {
    companion object {
        fun start(viewModel: CoachChatViewModel, jobId: Long) {
            // The coroutine belongs to viewModelScope, so it is cancelled when the view model is
            // cleared.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                PollMealPlanJob(viewModel, jobId).run()
            }
        }
    }

    private suspend fun run() {
       val  uiStateFlow= viewModel.uiStateFlow

       // Only the DONE branch clears isLoadingMessages. The Error, RUNNING and ERROR paths leave
       // the flag as set here.
       uiStateFlow.update { it.copy(isLoadingMessages = true) }
        when (val result = viewModel.mealPlanUseCase.fetchJob(jobId)) {
            is Response.Error -> {
                result.failure?.printStackTrace()
            }
            is Response.Success -> {
                val jobStatus = result.data
                // A null jobStatus or any other status reaches else and changes nothing further.
                when (jobStatus?.status) {
                    JobStatus.DONE -> {
                        // The payload arrives as a generic object; round-trip it through JSON to map it
                        val gson = Gson()
                        val mealPlanResponse = gson.fromJson(
                            gson.toJson(jobStatus.payload),
                            MealPlanMessageResponse::class.java
                        )

                        uiStateFlow.update { state ->
                            val mutable = state.items.toMutableList()
                            // Every group message that has a Loading child is removed before the
                            // reply is inserted.
                            mutable.removeIf {
                                (it as? GeminiGroupMessage)?.geminiMessages?.any { inner ->
                                    inner is Loading
                                } == true
                            }
                            // Messages are ordered with MealTypeComparator(3), mapped, and then
                            // put into the copied list through insertBeforeSeparator.
                            viewModel.insertBeforeSeparator(
                                mutable,
                                ReplyResponse.mapReplyResponseToUIMessage(
                                    mealPlanResponse.messages.sortedWith(MealTypeComparator(3)),
                                    false,
                                    true
                                )
                            )
                            state.copy(items = mutable, isLoadingMessages = false)
                        }
                    }
                    JobStatus.RUNNING -> {
                        delay(2000)
                        viewModel.pollMealPlanAgain(jobId)
                    }
                    JobStatus.ERROR -> {
                        viewModel.pendingChatRequest?.let {
                            viewModel.sendCreateChatRequest(CreateChatEvent(it))
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
