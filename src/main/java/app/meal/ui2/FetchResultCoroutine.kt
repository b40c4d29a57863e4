/*
 * Coroutine body that refreshes fasts on Dispatchers.IO through LoadResponseCoroutine, then
 * handles the Response back on the caller's context. A success does nothing. An error prints the
 * failure's stack trace and shows the error_status string as an information snackbar through the
 * PlanViewModel's snackbar state.
 */
package app.meal.ui2

import android.content.Context
import app.fasting.FastingViewModel
import app.format.SnackbarType
import app.format.ToastController
import app.plan.coroutines.PlanViewModel
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchResultCoroutine(
    val viewModel: PlanViewModel,
    val context: Context,
    val source: FastingViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // withContext suspends until the IO work ends, and a result that is not a Response makes
        // the cast throw.
        val fastingResult = withContext(Dispatchers.IO, LoadResponseCoroutine(source)) as Response<*>
        when (fastingResult) {
            is Response.Success -> Unit
            is Response.Error -> {
                fastingResult.failure.printStackTrace()
                val errorMessage = context.getString(R.string.error_status)
                ToastController.show(viewModel.snackbarState, errorMessage, SnackbarType.INFORMATION)
            }
        }
    }
}
