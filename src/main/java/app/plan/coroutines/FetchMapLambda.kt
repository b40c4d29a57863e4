/*
 * Passes the field map and user to the view model's user fields use case and returns its result
 * unchanged.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.util.HashMap

internal suspend fun fetchMapLambda(viewModel: PlanViewModel, hashMap: HashMap<String, Any>, user: User): Any? {
    return viewModel.userFieldsUseCase.execute(hashMap, user)
}
