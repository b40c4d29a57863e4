package app.ui.callbacks2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.calories.ConfigurePlanViewModel
import app.coroutines.observeLiveData
import app.notifications4.deepCopy
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.dataclass.AccountUIState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.ChangeProviderActivity
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.languageUnits.LanguageUnitsFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.ui.priveRia.SettingsPriveRiaFragment
import com.google.firebase.auth.FirebaseAuth
import java.util.Date

// The row and back handlers of AccountContent (AccountScreen.kt) that open other screens or save
// the working copy of the user.

/** The shortest time between two accepted taps of a debounced row, as ViewExtensions' click debounce. */
private const val ACCOUNT_CLICK_DELAY_MS = 1000L

/**
 * The system back of the account screen: when the pickers changed the height, birthday or sex of
 * the working copy ([editedUser]) against [user], they are saved (and the day's targets rebuilt)
 * through ConfigurePlanViewModel's update, as the plan's user-data screen saves them, and the
 * screen is left once it answers; otherwise it is left at once. Guess: [isKjEnergetic] is not
 * needed to save these three fields.
 */
fun onSystemBack(
    editedUser: MutableState<User>,
    user: User,
    params: ComposeParams,
    context: Context,
    isKjEnergetic: Boolean
) {
    val fragment = params.fragment ?: return
    val edited = editedUser.value
    val changed = edited.height != user.height || edited.birthday != user.birthday || edited.gender != user.gender
    if (!changed) {
        leaveAccountScreen(params)
        return
    }
    val viewModel = params.configurationPlanViewModel
        ?: ViewModelProvider(fragment.requireActivity())[ConfigurePlanViewModel::class.java]
    viewModel.getEstimatedWeightLiveData(Date(), edited)
        .observeLiveData(fragment.viewLifecycleOwner) { leaveAccountScreen(params) }
}

/** The toolbar's back arrow (hidden when the screen was opened from the coach): the same as [onSystemBack]. */
fun onToolbarBack(
    editedUser: MutableState<User>,
    user: User,
    params: ComposeParams,
    context: Context,
    isKjEnergetic: Boolean,
    accountUIState: AccountUIState
) {
    onSystemBack(editedUser, user, params, context, isKjEnergetic)
}

/**
 * Leaves the account screen: back in the navigation graph, or, when it is the graph's first screen
 * (opened on its own, e.g. from the coach), by closing the activity that shows it.
 */
private fun leaveAccountScreen(params: ComposeParams) {
    val fragment = params.fragment ?: return
    if (!fragment.isAdded) return
    if (!NavHostFragment.findNavController(fragment).popBackStack()) {
        fragment.activity?.finish()
    }
}

/**
 * The linked-accounts row: opens the change-of-provider screens (ChangeProviderActivity, no
 * extras) through [resultLauncher], whose answer [onLinkedAccountResult] handles.
 */
fun openLinkedAccounts(
    params: ComposeParams,
    context: Context,
    editedUser: MutableState<User>,
    resultLauncher: ActivityResultLauncher<Intent>
) {
    resultLauncher.launch(Intent(context, ChangeProviderActivity::class.java))
}

/**
 * The answer of the change-of-provider screens: on success ("ARGS_CHANGE_PROVIDER_RESULT" =
 * "CHANGE_EMAIL_SUCCESS") the working copy takes the signed-in account's email. Guess: the new
 * provider's address is the signed-in Firebase user's.
 */
fun onLinkedAccountResult(
    result: ActivityResult,
    params: ComposeParams,
    context: Context,
    editedUser: MutableState<User>
) {
    if (result.resultCode != Activity.RESULT_OK) return
    if (result.data?.getStringExtra("ARGS_CHANGE_PROVIDER_RESULT") != "CHANGE_EMAIL_SUCCESS") return
    val email = FirebaseAuth.getInstance().currentUser?.email ?: return
    val copy = editedUser.value.deepCopy()
    copy.email = email
    editedUser.value = copy
}

/**
 * The language row: opens the language and units settings (LanguageUnitsFragment) over the screen;
 * a tap within [ACCOUNT_CLICK_DELAY_MS] of the last accepted one ([lastClickTime]) is ignored.
 */
fun openLanguageSelector(params: ComposeParams, context: Context, lastClickTime: MutableState<Long>) {
    val fragment = params.fragment ?: return
    val now = SystemClock.elapsedRealtime()
    if (lastClickTime.value != 0L && now - lastClickTime.value < ACCOUNT_CLICK_DELAY_MS) return
    lastClickTime.value = now
    LanguageUnitsFragment().show(fragment.parentFragmentManager, "LanguageUnitsFragment")
}

/** The family plan row: the family plan sheet, shown as the coach's "manage family" action shows it. */
fun navigateToPriveRia(params: ComposeParams) {
    val fragment = params.fragment ?: return
    SettingsPriveRiaFragment().apply {
        arguments = bundleOf("is_bottom_sheet" to true)
    }.show(fragment.parentFragmentManager, "SettingsPriveRiaFragment")
}
