package profile.callbacks

import androidx.lifecycle.LiveData
import app.plan.coroutines.PlanViewModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * [ProfileObserver] under the name ProfileActivityResultHandler builds it by: the same
 * (fragment, actionId) observer, whose ids 1 (the reloaded user), 2 (a day record) and the default
 * (the uploaded picture's url) are the streams that handler observes.
 */
typealias ProfileLiveDataObserver = ProfileObserver

/**
 * The profile screen's reload of the signed-in user after the fasting screen returns (result codes
 * 0 and 101): [PlanViewModel.reloadPlanData], the call the plan screen makes for the same results.
 */
fun PlanViewModel.loadProfileData(): LiveData<User?> = reloadPlanData()
