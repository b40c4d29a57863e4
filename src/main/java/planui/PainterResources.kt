package planui

import androidx.compose.runtime.MutableState
import app.migrations.AppPreferences
import bundles.BundleUtils

/** The plan screen's internal-tester ("Dobby") dialog actions (SharedPrefsDialogAction kinds 1 and 2). */
object PainterResources {
    /**
     * Guess: the dialog's environment switch. Stores whether the API calls go to the internal host
     * ("ARGS_IS_INTERNAL_MODE", which BaseUrlInterceptor reads together with isDobby) and closes the
     * dialog ([state] false), as the dialog's dismiss action does.
     */
    fun switchEnvironment(sharedPreferences: AppPreferences, state: MutableState<Boolean>, internalMode: Boolean) {
        BundleUtils.putBoolean(sharedPreferences.prefs, "ARGS_IS_INTERNAL_MODE", internalMode)
        state.value = false
    }
}
