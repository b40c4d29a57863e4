/*
 * Reacts to profile-related results in one of three modes chosen at construction: a saved user, a
 * plan update outcome, or a connection check. The connection check decides between restarting into
 * a coach chat, reapplying the app language and reloading the weekly plan, or showing a toast. The
 * shared state holds a different type per mode (User, LoadingDialog or ProfileUIState), so each
 * branch casts it before use. Every branch reaches the fragment through params.fragment!!, which
 * must be set.
 */
package app.ui.callbacks2

import android.app.LocaleManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.LocaleList
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.MutableState
import androidx.core.content.edit
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.Observer
import app.ui.hiltbase.LoadingDialog
import app.notifications4.setKeepScreenOn
import app.notifications4.setOptionalGroupVisible
import app.notifications4.showAlertDialog
import app.notifications4.showMessageBanner
import app.notifications4.showToast
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dataclass.ProfileUIState
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProfileCallback(
    private val mode: Int,
    private val state: MutableState<Any?>,
    private val context: Context,
    private val params: ComposeParams,
) : Observer<Any?> {

    /**
     * Shorthand for mode 0, the saved-user path.
     */
    constructor(context: Context, state: MutableState<Any?>, params: ComposeParams) :
        this(0, state, context, params)

    override fun onChanged(it: Any?) {
        when (mode) {
            0 -> {
                // A null user is ignored; a non-null one replaces state and triggers a success
                // banner with bottomMargin 80.
                val user = it as User?
                if (user != null) {
                    state.value = user
                    params.fragment!!.showMessageBanner(
                        params.fragment!!.requireView(),
                        context.getString(com.dalrivo.technologies.Draleto.R.string.userConfigurationSavedSuccessfully),
                        com.dalrivo.technologies.Draleto.R.drawable.money,
                        false,
                        null,
                        bottomMargin = 80
                    )
                }
            }

            1 -> {
                // The loading dialog is dismissed before either outcome dialog is shown; both
                // dialogs format their body with the plan string and can be cancelled.
                val result = it as Boolean
                (state.value as LoadingDialog).dismiss()
                if (result) {
                    // Success and failure differ only in their title and body strings.
                    params.fragment!!.showAlertDialog(
                        AlertDialobOject(
                            title = context.getString(com.dalrivo.technologies.Draleto.R.string.configurationUpdated),
                            body = context.getString(
                                com.dalrivo.technologies.Draleto.R.string.theConfigurationHasBeenUpdatedSuccessfully,
                                context.getString(com.dalrivo.technologies.Draleto.R.string.plan)
                            ),
                            positiveButtonText = context.getString(
                                com.dalrivo.technologies.Draleto.R.string.ok
                            ),
                            isCancelable = true
                        )
                    )
                } else {
                    params.fragment!!.showAlertDialog(
                        AlertDialobOject(
                            title = context.getString(com.dalrivo.technologies.Draleto.R.string.error),
                            body = context.getString(
                                com.dalrivo.technologies.Draleto.R.string.anErrorHasOccurredWhileUpdatingThePlan,
                                context.getString(com.dalrivo.technologies.Draleto.R.string.plan)
                            ),
                            positiveButtonText = context.getString(
                                com.dalrivo.technologies.Draleto.R.string.ok
                            ),
                            isCancelable = true
                        )
                    )
                }
            }

            else -> {
                val connected = it as Boolean
                params.fragment!!.setOptionalGroupVisible(false)
                params.fragment!!.setKeepScreenOn(false)
                // In this mode state must hold a ProfileUIState or null, and pending coach data
                // takes priority over the connection result.
                val open = (state.value as ProfileUIState?)?.openDraletoCoachData
                if (open != null) {
                    val intent = Intent(context, SplashActivity::class.java).apply {
                        // NEW_TASK combined with CLEAR_TASK drops the current task, so the app
                        // starts again from SplashActivity.
                        flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                    params.fragment!!.startActivity(intent)
                    params.sharedPreferencesDraleto?.let { prefs ->
                        val linkChatId =
                            (state.value as ProfileUIState?)?.openDraletoCoachData?.chatId ?: -1L
                        prefs.prefs.edit { putLong("openFitiCoachInLastChat", linkChatId).apply() }
                    }
                } else if (connected) {
                    // Android 13 and later set per-app locales through LocaleManager, and older
                    // versions go through AppCompatDelegate. Both use the saved language tag
                    // lowercased with Locale.ROOT, so the result does not depend on the device
                    // locale.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        context.getSystemService(LocaleManager::class.java)!!
                            .applicationLocales =
                            LocaleList(
                                Locale.forLanguageTag(
                                    params.sharedPreferencesDraleto!!.getAppLanguage()
                                        .lowercase(Locale.ROOT)
                                )
                            )
                    } else {
                        AppCompatDelegate.setApplicationLocales(
                            LocaleListCompat.forLanguageTags(
                                params.sharedPreferencesDraleto!!.getAppLanguage()
                                    .lowercase(Locale.ROOT)
                            )
                        )
                    }

                    // The weekly plan reload runs in a new IO-dispatcher scope. requireActivity is
                    // passed as a function reference, so it is resolved only when the view model
                    // calls it, and nothing runs if planViewModel is null.
                    CoroutineScope(Dispatchers.IO).launch {
                        params.planViewModel
                            ?.getWeeklyPlanLambda(params.fragment!!::requireActivity)
                    }
                } else {
                    // Reached only when there is no coach data and connected is false.
                    params.fragment!!.showToast(
                        context.getString(2132082856)
                    )
                }
            }
        }
    }
}
