package app.plan.coroutines

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * Builder function for fetching user data as LiveData.
 */
internal fun userLiveDataBuilder(viewModel: PlanViewModel): suspend LiveDataScope<User?>.() -> Unit = {
    val user = viewModel.userRepository.fetchUser()
    emit(user)
}
