package app.menu.coroutines

import app.onboarding3.FlowObserver
import app.usecase.PurchaseMigrationLambda
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.channelFlow

suspend fun LoadProgressTask(viewModel: UserDataViewModel) {
    // Suspends until the migration's channel flow completes, passing each value to FlowObserver.
    channelFlow<Response<Pair<Int, ArrayList<Any>>>> { PurchaseMigrationLambda(viewModel.authService).run(this) }.collect(FlowObserver(viewModel, 7))
}
