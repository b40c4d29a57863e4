package app.plan.coroutines

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

class PremiumFlowBlock(private val viewModel: PlanViewModel, private val user: User) {
    // liveData block: saves the user, then emits true
    suspend fun run(scope: LiveDataScope<Boolean>) {
        // true is emitted only after saveUser returns, so observers never see it before the user
        // is stored.
        viewModel.saveUser(user)
        scope.emit(true)
    }
}
