package app.menu.coroutines

import app.onboarding3.FlowObserver
import app.usecase.PurchaseMigrationLambda

suspend fun LoadProgressTask(viewModel: UserDataViewModel) {
    // Suspends until the flow from mm.v_2.h completes, passing each value to FlowObserver.
    mm.v_2.h(PurchaseMigrationLambda(viewModel.authService)).collect(FlowObserver(viewModel, 7))
}
