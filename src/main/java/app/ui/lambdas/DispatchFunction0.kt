/*
 * Bundles many unrelated parameterless callbacks into one class, where the constructor's kind
 * picks the body that invoke runs against the single target. Each branch first casts target to the
 * type it expects, so a kind must be created with a matching target or the cast throws
 * ClassCastException. Most branches do one of four things: read a fragment argument or intent
 * extra with a fallback, build ComposeParams from a screen's view models, pop a navigation back
 * stack, or run a wrapped callback and return Unit.
 */
package app.ui.lambdas

import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.os.Build
import android.util.Log
import android.widget.Button
import app.fasting.FastingViewModel
import app.streak.alert.FastingFragment
import androidx.compose.foundation.gestures.Orientation
import app.functions.BackStackAction
import app.media.anim.RecipesBookmarkAdapter
import app.menu.coroutines.UserDataViewModel
import app.migrations.AppPreferences
import app.rechange.MealSuggestionsBottomSheet
import app.rechange.RechangeLambda
import app.rechange.RechangeSavedDialog
import app.routes.Route
import app.ui.callbacks2.ActionLambda
import app.ui.callbacks2.BackstackCloseLambda
import app.ui.callbacks2.ClickLambda
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.freeTrial.FreeTrialNotificationPermissionFragment
import com.dalrivo.technologies.Draleto.refactor.ui.activities.updateDescription.UpdateDescriptionFragment
import com.dalrivo.technologies.Draleto.refactor.ui.cameraDefault.CameraDefaultActivity
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.ChooseFastFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.FastingLiveActivityService
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.languageUnits.LanguageUnitsFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.ProfileDetailsFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.SettingsNotificationWaterFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.WhatsNewFragment
import kotlin.jvm.internal.Ref
import androidx.navigation.fragment.NavHostFragment
import androidx.compose.ui.unit.IntRect
import app.progress.chart.ProgressViewModel

/** Several no-argument lambdas sharing one class; [kind] selects the body that runs on [target]. */
class DispatchFunction0(val target: Any?, val kind: Int) : Function0<Any?> {
    /**
     * The result is typed Any?, so the caller casts it to whatever its kind yields; branches run
     * only for their side effect return Unit.
     */
    override fun invoke(): Any? = when (kind) {
        // Kind 0 hands back the target itself, only checked to be a Route.
        0 -> target as Route
        1 -> (target as ProgressViewModel).currentValue()
        2 -> { OrientationOffset(target as Orientation, 0.0f) }
        3 -> { l2.j_2((target as IntRect).c()) }
        // Falls back to an empty string when the fragment has no arguments bundle or the
        // "startView" key is absent, since getString yields null in both cases.
        4 -> (target as FreeTrialNotificationPermissionFragment).arguments?.getString("startView") ?: ""
        5 -> (target as ChooseFastFragment).arguments?.getBoolean("IS_FORCING_ONBOARDING", false) ?: false
        6 -> { AppPreferences((target as FastingLiveActivityService).applicationContext) }
        // The local extension function collects the fragment's menu, plan and fasting view models
        // into one ComposeParams, reading viewModel.value and casting it to FastingViewModel.
        7 -> (target as FastingFragment).let { fragment ->
        fun FastingFragment.getComposeParams(): ComposeParams {
        val menuSharedViewModels = mMenuSharedViewModels
        val planViewModel = mPlanViewmodel
        val fastingViewModel = viewModel.value as FastingViewModel
        return ComposeParams(fragment = this, menuSharedViewModel = menuSharedViewModels, planViewModel = planViewModel, fasticViewModel = fastingViewModel)
    }
        fragment.getComposeParams()
    }
        8 -> (target as LanguageUnitsFragment).arguments?.getBoolean("ARGS_IS_BOTTOMSHEET", false) ?: false
        9 -> { (target as BackStackAction).invoke(); Unit }
        // Two similarly named properties go to different slots: mPlanViewmodel becomes
        // planViewModel, while the sheet's own planViewModel property becomes rechangeViewModel.
        10 -> (target as MealSuggestionsBottomSheet).let { bottomSheet ->
        fun MealSuggestionsBottomSheet.getComposeParams(): ComposeParams {
        val planViewModel = mPlanViewmodel
        val rechangeBottomSheetViewModel = this.planViewModel
        val userDataViewModel = menuViewModelLazy
        val sharedPreferences = sharedPreferences
        val draletoAnalyticManager = draletoAnalyticManager
        return ComposeParams(fragment = this, menuSharedViewModel = userDataViewModel, planViewModel = planViewModel, sharedPreferencesDraleto = sharedPreferences, draletoAnalyticsmanager = draletoAnalyticManager, rechangeViewModel = rechangeBottomSheetViewModel)
    }
        bottomSheet.getComposeParams()
    }
        11 -> (target as RechangeSavedDialog).arguments?.getBoolean("ARGS_IS_FROM_PLAN_FRAGMENT", false) ?: false
        // Pops the top destination from the nav controller that owns this fragment; the Boolean
        // result of popBackStack is dropped and Unit returned.
        12 -> { NavHostFragment.findNavController(target as ProfileDetailsFragment).popBackStack(); Unit }
        13 -> (target as SettingsNotificationWaterFragment).let { fragment ->
            // Hour labels from 1 to 24; the first uses the singular string.
            val list = ArrayList<String>()
            // The range 1 until 25 yields 24 labels; each is the number, a space, then a string
            // resource read through the fragment, so the fragment must be attached to a context.
            for (i in 1 until 25) {
                if (i == 1) {
                    list.add("$i " + fragment.getString(2132084953))
                } else {
                    list.add("$i " + fragment.getString(2132084954))
                }
            }
            list
        }
        14 -> { NavHostFragment.findNavController(target as WhatsNewFragment).popBackStack(); Unit }
        // Yields null when the fragment is not attached to an activity, the activity has no
        // intent, or the extra is absent.
        15 -> { (target as UpdateDescriptionFragment).activity?.intent?.getStringExtra("ARGS_FEATURE_ID") }
        16 -> AppPreferences((target as RecipesBookmarkAdapter).context)
        17 -> { (target as I0.e_2).Z() }
        18 -> { (target as E0.g_2).close(); Unit }
        19 -> { run {
            val actionIntent = (target as RemoteAction).actionIntent
            // From API 34 the PendingIntent is sent with an options bundle built from
            // ActivityOptions.makeBasic() and passed through B3.a_2.a; older versions send without
            // options.
            if (Build.VERSION.SDK_INT >= 34) {
                try {
                    actionIntent.send(B3.a_2.a(ActivityOptions.makeBasic()).toBundle())
                } catch (e: PendingIntent.CanceledException) {
                    // A cancelled PendingIntent is only logged under the "TextClassification" tag
                    // and not rethrown, so the branch still completes and returns Unit.
                    Log.e("TextClassification", "error sending pendingIntent: $actionIntent error: $e")
                }
            } else {
                try {
                    actionIntent.send()
                } catch (e: PendingIntent.CanceledException) {
                    Log.e("TextClassification", "error sending pendingIntent: $actionIntent error: $e")
                }
            }
            Unit
        } }
        // Adds an observer, built from the same owner, to that owner's lifecycle.
        20 -> { (target as G5.g_2).let { owner -> owner.lifecycle.addObserver(G5.b(owner)) }; Unit }
        21 -> { (target as RechangeLambda).invoke(); Unit }
        22 -> { run {
            // Restores the button to full opacity and makes it clickable again.
            val button = target as Button
            button.alpha = 1.0f
            button.isEnabled = true
            Unit
        } }
        23 -> { (target as () -> Unit).invoke(); Unit }
        24 -> { (target as BackstackCloseLambda).invoke(); Unit }
        25 -> { (target as ActionLambda).invoke(); Unit }
        26 -> { (target as () -> Unit).invoke(); Unit }
        27 -> { (target as H0.l_2).let { node -> if (node.Z) H0.i_2.b(node) else E0.c_2.b } }
        // False when the activity has no intent or the "ARGS_SHOW_GALLERY" extra is missing.
        28 -> (target as CameraDefaultActivity).intent?.getBooleanExtra("ARGS_SHOW_GALLERY", false) ?: false
        else -> { run {
            (target as Ref.BooleanRef).element = true
            // Every kind without its own branch, including negatives and values above 28, sets the
            // shared BooleanRef to true; any holder of the same Ref sees the flag afterwards.
            Unit
        } }
    }
}
