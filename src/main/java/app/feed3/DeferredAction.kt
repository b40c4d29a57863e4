/*
 * Dispatches one stored object to the behaviour chosen by an integer case, so a single small class
 * can stand in for many no-argument lambdas. These cover button clicks, paywall purchases, Health
 * Connect setup, fragment argument lookups, file registry cleanup and disposal. Callers build it
 * once with a target and a case, often remembering it in composition, and invoke it later with no
 * arguments. Side-effect cases return Unit; lookup cases return what they read, which may be null,
 * a Boolean, an iterator or a model. The target must match the type its case casts to, or invoke
 * throws ClassCastException.
 */
package app.feed3

import android.app.Activity
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.navigation3.ViewModelStoreNavEntryDecoratorDefaults
import app.billing.PurchaseMode
import app.bundles.BundleSerializables
import app.disposables.Disposable
import app.food.InjectableBottomSheetAlt
import app.food.InjectableFragment
import app.groups.coroutines.GroupFeedEvents
import app.groups.coroutines.GroupFeedViewModel
import app.haptics.HapticFeedbackHandler
import app.haptics.letters.perform
import app.permission.HealthConnectHolder
import app.permission.HealthConnectLauncher
import app.health.client.HealthClientFactory
import app.health.client.HealthConnectClients
import app.meal.ui2.SharedPrefsDialogAction
import app.onboarding.weight.AgePickerDialog
import app.onboarding.weight.HeightDialogFragment
import app.onboarding3.NavigationAction
import app.paywall.actions.PaywallActions
import app.paywall.state.SelectedProduct
import app.paywall3.PayWallViewModel
import app.progress.widgets.SwitchAction
import app.storage.ActiveFileRegistry
import app.dialogs.PremiumLockDialogFragment
import ui2.MultiActionLambda
import app.ui.callbacks2.PaywallClickHandler
import app.ui.callbacks2.PurchaseResultHandler
import app.ui.singletons.ActionRunner
import app.ui.widgets.ClickCallback
import ui.onboarding.WheelView
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.AppLifecycleListenerOnBoarding
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallUIState
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.FoodUiState
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingMealPlanBlock1Fragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.compose.plan.exercises.activityLevel.ExerciseLevelFragment
import java.io.File
import kotlin.time.AbstractLongTimeSource
import app.navdecorators.letters.shouldRemoveViewModelStore

/**
 * Runs one of several small actions on [target]; [caseIndex] selects which one.
 */
class DeferredAction(val target: Any?, val caseIndex: Int) : () -> Any? {
    /**
     * Indices 0 through 28 are handled explicitly. Any other value, including a negative one,
     * falls into the final branch.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            // This cast only checks that target is a Function0; calling it runs whatever that
            // function does.
            0 -> {
                (target as () -> Unit).invoke()
                return Unit
            }
            1 -> {
                (target as PaywallClickHandler).invoke()
                return Unit
            }
            2 -> {
                (target as SwitchAction).invoke()
                return Unit
            }
            3 -> {
                (target as HapticFeedbackHandler).perform(13)
                return Unit
            }
            4 -> {
                // A purchase starts only when the UI state holds a selected product and a billing
                // view model is present; otherwise nothing happens and Unit is returned. storeId
                // can still be null when selectedProduct or its billing product is missing, and it
                // is passed on as is.
                val actions = target as PaywallActions
                @Suppress("UNCHECKED_CAST")
                val storeId = (actions.selectedProduct as MutableState<SelectedProduct?>?)?.value?.billingProduct?.storeID
                @Suppress("UNCHECKED_CAST")
                val productSelected = (actions.uiState as MutableState<PaywallUIState>).value.productSelected
                if (productSelected != null) {
                    val billing = actions.billing as PayWallViewModel?
                    if (billing != null) {
                        // The activity is force-unwrapped, so a null activity throws
                        // NullPointerException here. Results go to a PurchaseResultHandler bound
                        // to the fragment with case 4.
                        billing.purchase(
                            (actions.activity as Activity?)!!,
                            storeId,
                            productSelected,
                            PurchaseMode.REACTIVATE,
                            PurchaseResultHandler(actions.fragment as Fragment, 4)
                        )
                    }
                }
                return Unit
            }
            5 -> {
                (target as ClickCallback).invoke()
                return Unit
            }
            6 -> {
                val holder = target as HealthConnectHolder
                val factory = HealthConnectClients.factory
                val context = holder.context
                // A client is returned only when the SDK status for this context equals 3. Any
                // other status yields null, so callers must handle a missing client.
                return if (HealthClientFactory.sdkStatus(factory, context) == 3) {
                    HealthClientFactory.getOrCreate(factory, context)
                } else {
                    null
                }
            }
            7 -> {
                (target as HealthConnectLauncher).launch()
                return Unit
            }
            8 -> {
                // Cases 8 and 9 return a fresh iterator over the array or iterable held in target.
                return (target as Array<out Any?>).iterator()
            }
            9 -> {
                return (target as Iterable<Any?>).iterator()
            }
            10 -> {
                (target as WheelView).recyclerView.stopScroll()
                return Unit
            }
            11 -> {
                (target as ActionRunner).invoke()
                return Unit
            }
            12 -> {
                (target as MultiActionLambda).invoke()
                return Unit
            }
            13 -> {
                // Null arguments and a missing key both give false, the same as in cases 17 and
                // 18.
                return (target as PremiumLockDialogFragment).arguments?.getBoolean(
                    "IS_TRYING_TO_SHOW_MEAL_ITEM_FOR_FREE_USERS",
                    false
                )
                    ?: false
            }
            14 -> {
                (target as NavigationAction).invoke()
                return Unit
            }
            15 -> {
                (target as GroupFeedViewModel).onEvent(GroupFeedEvents.resetSearch)
                return Unit
            }
            16 -> {
                return ViewModelStoreNavEntryDecoratorDefaults.shouldRemoveViewModelStore(target as Activity)
            }
            17 -> {
                return (target as AgePickerDialog).arguments?.getBoolean("ARGS_IS_FROM_MENU_ACTIVITY", false)
                    ?: false
            }
            18 -> {
                return (target as HeightDialogFragment).arguments?.getBoolean("ARGS_IS_FROM_MENU_ACTIVITY", false)
                    ?: false
            }
            19 -> {
                val file = target as File
                // The removal runs under the registry's shared lock, so it cannot interleave with
                // other code that holds the same lock. Entries are keyed by the file's absolute
                // path.
                synchronized(ActiveFileRegistry.lock) {
                    ActiveFileRegistry.activeFiles.remove(file.absolutePath)
                }
                return Unit
            }
            20 -> {
                (target as Disposable).dispose()
                return Unit
            }
            21 -> {
                (target as SharedPrefsDialogAction).invoke()
                return Unit
            }
            22 -> {
                return AppLifecycleListenerOnBoarding.sharedPreferencesOf(target as AppLifecycleListenerOnBoarding)
            }
            23 -> {
                val bundle = (target as InjectableFragment).arguments
                return if (bundle == null) {
                    null
                } else if (Build.VERSION.SDK_INT >= 33) {
                    BundleSerializables.getRegularItem(bundle) as RegularItem?
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable("REGULAR_ITEM_SELECTED") as? RegularItem
                }
            }
            24 -> {
                val bundle = (target as InjectableBottomSheetAlt).arguments
                val foodItem = if (bundle != null) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        BundleSerializables.getFood(bundle) as Food?
                    } else {
                        @Suppress("DEPRECATION")
                        bundle.getSerializable("ARGS_FOOD_ITEM") as? Food
                    }
                } else {
                    null
                }
                // The arguments must carry a Food. If the bundle or the item is missing, the !!
                // throws NullPointerException before copyFood runs.
                return foodItem!!.copyFood()
            }
            25 -> {
                target as AbstractLongTimeSource
                return 0L
            }
            26 -> {
                (target as MultiActionLambda).invoke()
                return Unit
            }
            27 -> {
                (target as FoodUiState).onClickCompareFoodBtn.invoke()
                return Unit
            }
            28 -> {
                // Returns the openSpecificScreen extra from the host activity's intent. The result
                // is null when the fragment has no activity or the extra is absent.
                return (target as ExerciseLevelFragment).activity?.intent?.getStringExtra("openSpecificScreen")
            }
            else -> {
                // A missing activity or extra gives false.
                return (target as InitialOnboardingMealPlanBlock1Fragment).activity?.intent?.getBooleanExtra("isRedoingDiet", false)
                    ?: false
            }
        }
    }
}
