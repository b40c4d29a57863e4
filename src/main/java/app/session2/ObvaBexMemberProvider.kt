/*
 * Each kind casts target to the type that kind expects, so a target of the wrong type throws at
 * the cast when invoke runs. Action kinds run a callback and return Unit. Lookup kinds return a
 * value such as a Boolean, a String, a random UUID string, a Compose state holder or a newly built
 * object. Kind 0 supplies the per-process UUID that ProcessDataMapBuilder stores.
 */
package app.session2

import android.os.Build
import android.util.Log
import app.actions.ActionDispatcher
import app.compat.ObvaBexBundleReader
import app.dailyprogress.CaloriesRangeProgress
import app.di.StorageModule
import app.flow.ActionHolder
import app.flow.LockableAction
import app.flow.ValueHolder
import app.format.MeasurementFormatter
import app.obvabex.ObvaBexDialogFragment
import app.providers.ProviderListFragment
import app.storage.PreferencesManager
import app.targets.ActionTarget
import app.utils.CallbackState
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBexMember
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.DatabaseBannerDraleto
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.LoggedDaysStreakFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.WelcomeFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.ui.priveRia.SettingsPriveRiaFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.ProgressFragment
import java.util.UUID
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.runtime.mutableStateOf

// Runs one of several deferred actions or value lookups, selected by [kind].
class ObvaBexMemberProvider(
    val target: Any?,
    val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // The cast only checks the target's type. Each call returns a new random UUID, so
                // ProcessDataMapBuilder wraps this kind in lazy to keep a single value.
                target as PlanNotesContinuation
                UUID.randomUUID().toString()
            }
            1 -> {
                val bannerDraleto = target as DatabaseBannerDraleto
                bannerDraleto.onClickBanner.invoke()
                Unit
            }
            2 -> {
                val record = target as DailyRecord
                val dailyRecordID = record.dailyRecordID
                // A missing mealProgress makes every logged and passed value null rather than
                // throwing, and the range object is still built.
                val targetCalories = record.mealProgress?.targetCalories
                val consumedCalories = record.mealProgress?.consumedCalories
                Log.d(
                    "FINALDAILYRECORD",
                    "DailyrecordID : $dailyRecordID\n targetcalroeis $targetCalories\nconsumedCalories $consumedCalories",
                )
                // The range takes progressCalories, not consumedCalories, as its progress value,
                // together with the target and the min and max range.
                CaloriesRangeProgress(
                    record.mealProgress?.targetCalories,
                    record.mealProgress?.progressCalories,
                    record.mealProgress?.getCaloriesMinRange(),
                    record.mealProgress?.getCaloriesMaxRange(),
                )
            }
            3 -> {
                (target as () -> Unit).invoke()
                Unit
            }
            4 -> {
                (target as () -> Unit).invoke()
                Unit
            }
            5 -> {
                (target as () -> Unit).invoke()
                Unit
            }
            6 -> {
                (target as () -> Unit).invoke()
                Unit
            }
            7 -> {
                (target as () -> Unit).invoke()
                Unit
            }
            8 -> {
                // Kind 8 passes the target to ActionDispatcher instead of calling it directly.
                ActionDispatcher.dispatch(target as ActionTarget)
                Unit
            }
            9 -> {
                val state = target as CallbackState
                // A null onAction makes this a no-op.
                state.onAction?.invoke()
                Unit
            }
            10 -> {
                (target as ActionHolder).action.invoke()
                Unit
            }
            // Returns the holder's value as it is, whatever its type.
            11 -> (target as ValueHolder).value
            12 -> {
                val lockableAction = target as LockableAction
                // The action runs only while isLocked's value is false; a locked call does nothing
                // but still returns Unit.
                if (!lockableAction.isLocked.value) {
                    lockableAction.onAction?.invoke()
                }
                Unit
            }
            13 -> {
                val fragment = target as LoggedDaysStreakFragment
                // Unlike kind 14, this lookup has no false default, so a missing activity or
                // intent returns null.
                fragment.activity?.intent?.getBooleanExtra("ARGS_IS_FORCING_GO_TO_PLANNER_TUTORIAL", false)
            }
            14 -> {
                val fragment = target as WelcomeFragment
                // A missing activity or intent yields false.
                fragment.activity?.intent?.getBooleanExtra("ARGS_DO_NOT_SHOW_WELCOME_BACK", false) ?: false
            }
            15 -> {
                val arguments = (target as ObvaBexDialogFragment).arguments
                var obvaBexMember: ObvaBexMember? = null
                if (arguments != null) {
                    // API 33 and above read through ObvaBexBundleReader. Older releases use the
                    // string-keyed getSerializable.
                    obvaBexMember = if (Build.VERSION.SDK_INT >= 33) {
                        ObvaBexBundleReader.readMember(arguments) as ObvaBexMember?
                    } else {
                        // The safe cast yields null when the stored value is not an ObvaBexMember.
                        arguments.getSerializable("ARGS_PLAN_SYNC_MEMBER") as? ObvaBexMember
                    }
                }
                // This throws NullPointerException when arguments are absent or hold no
                // ObvaBexMember.
                obvaBexMember!!
            }
            16 -> {
                (target as (() -> Unit)?)?.invoke()
                Unit
            }
            17 -> {
                (target as (() -> Unit)?)?.invoke()
                Unit
            }
            18 -> {
                val fragment = target as SettingsPriveRiaFragment
                // Returns an empty string when the key is absent, but null when the fragment has
                // no arguments.
                fragment.arguments?.getString("is_bottom_sheet", "")
            }
            19 -> {
                val fragment = target as ProgressFragment
                val mMenuSharedViewModels = fragment.mMenuSharedViewModels
                val progressViewModel = fragment.progressViewModel
                val planViewModel = fragment.planViewModel
                val profileViewModel = fragment.profileViewModel
                val exerciseViewModel = fragment.exerciseViewModel
                val shoppingViewModel = fragment.shoppingViewModel
                // The session is read through progressViewModel's sessionHolder, and only its
                // preferencesManager is passed on.
                val session = fragment.progressViewModel.sessionHolder.session
                val draletoUtilsRefactor = fragment.draletoUtilsRefactor
                val draletoAnalyticsManager = fragment.draletoAnalyticsManager
                val preferencesManager = session.preferencesManager
                // The fourth, tenth, eleventh and thirteenth ComposeParams slots are passed as
                // null.
                ComposeParams(
                    fragment,
                    mMenuSharedViewModels,
                    progressViewModel,
                    null,
                    planViewModel,
                    profileViewModel,
                    exerciseViewModel,
                    draletoUtilsRefactor,
                    shoppingViewModel,
                    null,
                    null,
                    preferencesManager,
                    null,
                    draletoAnalyticsManager,
                )
            }
            20 -> {
                val text = target as String
                // Wraps the string in a TextFieldValue inside a new Compose mutable state, so each
                // call creates a separate state.
                mutableStateOf(TextFieldValue(text))
            }
            21 -> {
                (target as () -> Unit).invoke()
                Unit
            }
            22 -> {
                (target as () -> Unit).invoke()
                Unit
            }
            23 -> {
                (target as () -> Unit).invoke()
                Unit
            }
            24 -> {
                (target as (Boolean) -> Unit).invoke(false)
                Unit
            }
            25 -> {
                val formatter = target as MeasurementFormatter
                formatter.unitPreferences.isImperialMassVolume
            }
            26 -> {
                val fragment = target as ProviderListFragment
                // Reads the flag from the fragment's arguments and defaults to false when the
                // arguments or the key are absent.
                fragment.arguments?.getBoolean("ARGS_CUSTOM_PROVIDER", false) ?: false
            }
            27 -> {
                val module = target as StorageModule
                // Each invoke builds a new PreferencesManager from the module's context.
                PreferencesManager(module.context)
            }
            28 -> {
                (target as () -> Unit).invoke()
                Unit
            }
            else -> {
                (target as () -> Unit).invoke()
                Unit
            }
        }
    }
}
