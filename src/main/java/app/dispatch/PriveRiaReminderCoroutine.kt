package app.dispatch

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.paywall3.PayWallViewModel
import app.paywall3.ViewModelLoadAction
import app.lambdas.ConstantProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun PriveRiaReminderCoroutine(viewModel: PayWallViewModel) {
    // The analytics event is logged only when the analytics logger is non-null, and a failure while
    // logging is printed and swallowed, so the trial activation below still runs.
    viewModel.analyticsLogger?.let { paywallEventTracker ->
        try {
            Log.d("LogEvent", " ====== priveRiaReminderShow =====")
            paywallEventTracker.firebaseAnalytics.logEvent("priveRiaReminderShow", Bundle())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    viewModel.activateTrial(ConstantProvider(27))
    // The load runs on the IO dispatcher in the view model's scope, so it is cancelled with the
    // view model.
    viewModel.viewModelScope.launch(Dispatchers.IO) {
        ViewModelLoadAction(viewModel)()
    }
}
