/*
 * Builds the check-in list for a liveData builder. It reads the current preferences and weight
 * values from the view model and passes them with the context to setupCheckIns. It then emits
 * either the resulting list or, on error, an empty list, so both branches hand observers a list
 * rather than null.
 */
package app.progress.chart

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInData as CheckIn

class CheckinsLiveDataBlock(
    private val repository: ProgressViewModel,
    private val context: Context
) : suspend (LiveDataScope<List<CheckIn?>?>) -> Unit {
    override suspend fun invoke(liveData: LiveDataScope<List<CheckIn?>?>) {
        // Falls back to an empty list when the LiveData has no value yet, so setupCheckIns gets a
        // list instead of null.
        val preferences = repository.preferencesLiveData.value ?: mutableListOf<Any?>()
        val weights = repository.weightLiveData.value ?: mutableListOf()
        when (val result = repository.checkInUseCase.setupCheckIns(context, preferences, weights)) {
            is Response.Success<*> -> {
                val checkIns = result.data as List<CheckIn>
                liveData.emit(checkIns)
            }
            is Response.Error -> {
                Log.e("setupcheckins", "fail", result.failure)
                val empty = mutableListOf<CheckIn>()
                liveData.emit(empty)
            }
        }
    }
}
