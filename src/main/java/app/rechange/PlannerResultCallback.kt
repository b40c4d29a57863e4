/*
 * Handles an activity result for HostFragment in one of two ways chosen by kind. With kind 0, only
 * a RESULT_OK result starts observing the plan view model's plan LiveData through a PlanObserver
 * tied to the fragment's view lifecycle; any other kind reloads the plan.
 */
package app.rechange

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.plan.coroutines.PlanViewModel
import app.coroutines.UiHelpers

class PlannerResultCallback(val fragment: HostFragment, val kind: Int) : ActivityResultCallback<ActivityResult> {
	override fun onActivityResult(result: ActivityResult) {
		run {
			when(kind) {
				0 -> {
					val host = fragment
					
					if(result.resultCode == android.app.Activity.RESULT_OK) {
						val liveData = host.mPlanViewmodel.getPlanLiveData()
						val lifecycleOwner = host.viewLifecycleOwner
						UiHelpers.observeLiveData(liveData, lifecycleOwner, PlanObserver(host, 0))
					}
					}
				else -> {
					val host = fragment
					
					// Runs whatever the result code was; reloadPlan(vm, null, 3) was its compiled
					// all-defaults form.
					host.mPlanViewmodel.reloadPlan()
					}
				}
			}
		}
	}
