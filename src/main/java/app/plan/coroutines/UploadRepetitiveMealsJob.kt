/*
 * Runs the repetitive-meals update for a date on the IO dispatcher and logs the outcome under the
 * Firebasado tag.
 */
package app.plan.coroutines

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

internal class UploadRepetitiveMealsJob(
    private val viewModel: PlanViewModel,
    private val date: Date
) {
    suspend fun collect() {
        // withContext hands the Response back to the calling dispatcher, so only the use case runs
        // on IO and the logging does not.
        when (val result = withContext(Dispatchers.IO) { viewModel.updateRepetitiveMealsUseCase.invoke(date) }) {
            is Response.Success -> Log.d("Firebasado", "SUCCESS UPDATING NEW REPETITIVE MEALS IN FRIEBASE")
            is Response.Error -> {
                result.failure.printStackTrace()
                Log.e("Firebasado", result.failure.toString())
            }
        }
    }
}
