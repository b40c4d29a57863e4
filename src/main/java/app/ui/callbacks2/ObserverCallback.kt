/*
 * Reacts to observed values on the plan screens. Kind 0 ignores the value, pops the back stack
 * when the fragment is usable, and hides the optional group in either case. Any other kind deletes
 * the emitted DailyRecord through planViewModel, then hides the group.
 */
package app.ui.callbacks2

import androidx.lifecycle.Observer

import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

import app.notifications4.isFragmentUsable
import app.notifications4.setOptionalGroupVisible
import app.plan.coroutines.deleteDailyRecords
import androidx.navigation.fragment.NavHostFragment

// Observer shared by the plan screens; `kind` selects between closing the screen and deleting a daily record.
class ObserverCallback(val composeParams: ComposeParams, val kind: Int) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when(kind){
            0 -> {
                // A null fragment throws here, before the usability check.
                if (composeParams.fragment!!.isFragmentUsable(composeParams.fragment!!)) {
                    val navController = NavHostFragment.findNavController(composeParams.fragment!!)
                    navController.popBackStack()
                }
                // Runs whether or not the pop happened.
                composeParams.fragment.setOptionalGroupVisible(false)
            }
            else -> {
                // Throws if the value is null or not a DailyRecord.
                val record = data as DailyRecord
                println("deleteItems")
                deleteDailyRecords(composeParams.planViewModel, record)
                composeParams.fragment!!.setOptionalGroupVisible(false)
            }
        }
    }

}
