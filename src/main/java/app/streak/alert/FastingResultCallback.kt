/*
 * Handles results for FastingFragment's launchers by caseIndex. Case 0 logs and notifies the
 * shared FastingViewModel, and the other cases cast the result to Boolean.
 */
package app.streak.alert

import android.util.Log
import androidx.activity.result.ActivityResultCallback

class FastingResultCallback<T>(private val owner: FastingFragment, private val caseIndex: Int) : ActivityResultCallback<T> {
    override fun onActivityResult(result: T) {
    when (caseIndex){
            0 -> {
                Log.d("FORCING_FASTING","responseFastLauncher")

                // Reading viewModel.value creates the activity-scoped ViewModel if nothing has
                // read it yet.
                owner.viewModel.value.responseFastLauncher()
            }

            1 -> {
                result as Boolean
            }
            2 -> {
                result as Boolean
            }
            else -> {
                result as Boolean
            }
        }
    }
}
