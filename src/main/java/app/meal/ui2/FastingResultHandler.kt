/*
 * Saves a fast on Dispatchers.IO and reacts to the result. On success it opens FasticActivity in
 * success-only mode with the returned entry whose uid matches the input. On error it reports the
 * failure and shows a general error snackbar. The loading flag is set before the save and cleared
 * in both branches.
 */
package app.meal.ui2
import com.dalrivo.technologies.Draleto.R

import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import app.fasting.FastingViewModel
import app.format.SnackbarType
import app.format.ToastController
import app.plan.coroutines.PlanViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.FasticActivity
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs [fastSaveCoroutine] for [fast] and opens the fasting success screen
 * for the matching entry of the result.
 */
public suspend fun handleFastingResult(
    fast: Fast?,
    context: Context,
    host: PlanViewModel,
    loading: MutableState<Boolean>,
    repository: FastingViewModel,
    navigator: ActivityResultLauncher<Intent>,
) {
    // A null fast is only logged as an analytics event, and loading is never touched.
    if (fast == null) {
        FirebaseAnalytics.getInstance(context).logEvent("FASTINGPROGERESSNULL", null)
        return
    }
    loading.value = true
    // withContext returns to the caller's context after the save, so the state, launcher and toast
    // are used from there.
    when (val response = withContext(Dispatchers.IO) { fastSaveCoroutine(repository, fast) }) {
        is Response.Success -> {
            loading.value = false
            // If no returned entry has the fast's uid, no screen opens and the call ends silently.
            val cached = response.data.firstOrNull { it.uid == fast.uid }
            if (cached != null) {
                val intent = Intent(context, FasticActivity::class.java)
                intent.putExtra("IS_ONLY_FOR_SUCCESS", true)
                intent.putExtra("ARGS_FASTING_SUCCESS", cached)
                navigator.launch(intent)
            }
        }
        is Response.Error -> {
            loading.value = false
            response.failure.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(response.failure)
            val msg = context.getString(R.string.error_general)
            ToastController.show(host.toastHost, msg, SnackbarType.INFORMATION)
        }
    }
}
