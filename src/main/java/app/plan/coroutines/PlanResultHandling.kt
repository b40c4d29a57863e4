package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment

/**
 * The plan-generation result as PlanFragmentAction kind 6 hands it on: [PlanResultHandler] shows
 * the alert or state that [response] calls for on [fragment].
 */
fun planResultHandler(response: Response<*>?, fragment: PlanFragment) {
    PlanResultHandler(fragment, response).handle()
}
