/*
 * Runs the pending backup on the IO dispatcher and only reports the outcome on standard output,
 * printing the failure when the backup returns an error response.
 */
package app.menu.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun dailyRecordUpdater(viewModel: MenuViewModel){
    // The result is untyped, so a value that is neither Success nor Error matches no branch and
    // nothing is printed.
    when (val result =
        withContext(Dispatchers.IO) { pendingRequestRunner(viewModel) }) {
        is Response.Success<*> -> {
            System.out.println("Se actualizo todos los daily record en firebase")
        }
        is Response.Error -> {
            System.out.println("No se actualizo los daily record en firebawse")
            val throwable = result.failure
            System.out.println(throwable)

        }
    }

}
