package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

internal suspend fun saveUserLambda(viewModel: PlanViewModel, user: User) {
    // Hands the user to userState; nothing else is done here.
    viewModel.userState.value = user
}
