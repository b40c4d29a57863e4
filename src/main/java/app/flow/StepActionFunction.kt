/*
 * Defines one single-argument function whose behaviour comes entirely from `caseId`. It covers
 * eight cases: semantics setup, a guarded callback, merging a loaded page of profiles, lifecycle
 * toggling, removing a planned recipe from a sheet, forwarding bounds, routing the splash screen
 * after a login check, and filling an analytics bundle. `captured` and `flag` are fixed when the
 * object is built, and `arg` changes with each call. In every case, the values must have the types
 * that case casts them to, or the cast throws.
 */
package app.flow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import app.callbacks.CallbackHolder
import app.callbacks.CallbackStopResult
import app.feed4.ProfileConnectionsTabUIState
import app.social.network.ActionCallback as ConnectionsData
import app.notifications4.isSessionActive
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.geometry.Rect as Bounds
import profilemodel.Profile
import subscription.PurchaseData2
import app.recipe.RecipeDescriptionBottomSheet
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.activities.MigrationLoadingActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.OnBoardingActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallActivity
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.ResponseMealItemPlanner
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.ResponseMealItemPlannerType
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderActivity
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.login.dataclass.ResponseCheckUserIsLogged

class StepActionFunction(val captured: Any?, val flag: Boolean, val caseId: Int) : (Any?) -> Any? {

    /**
     * Builds the same object as the primary constructor, with the first two parameters in swapped
     * order.
     */
    constructor(flag: Boolean, captured: Any?, caseId: Int) : this(captured, flag, caseId)

    override fun invoke(arg: Any?): Any? {
        val isSet = flag
        val target = captured
        when (caseId) {
            // Sets up semantics for a sheet. A false `flag` marks the node as disabled, but the
            // state description and click action are still added. The description is the formatted
            // current state, and clicks go to `SheetCallbackAction` with index 0.
            0 -> {
                val receiver = arg as SemanticsPropertyReceiver
                if (!isSet) {
                    receiver.disabled()
                }
                val callbacks = target as SheetCallbacks
                val s = StateFormatter.format(callbacks.state.currentValue())
                val key = SemanticsProperties.StateDescription
                receiver.set(key, s)
                receiver.onClick(action = SheetCallbackAction(callbacks, 0))
                return Unit
            }
            1 -> {
                // Runs the captured lambda only when `flag` is true; `arg` is ignored.
                if (isSet) {
                    (target as Function0<*>).invoke()
                }
                return Unit
            }
            // Reduces a loaded page into the UI state. A true `flag` appends the page to the
            // existing items, while a false one replaces them with the page.
            2 -> {
                val state = arg as ProfileConnectionsTabUIState
                val success = target as Response.Success<*>
                val list: List<Profile>
                if (isSet) {
                    val combined = state.items + (success.data as ConnectionsData).profiles
                    // The set holds ids already taken, and `add` returns false for a repeat, so
                    // the first occurrence wins and order is kept. For example, items [A(1), B(2)]
                    // plus page [B'(2), C(3)] give [A, B, C], keeping the old B.
                    val set = HashSet<Any?>()
                    val result = ArrayList<Profile>()
                    for (item in combined) {
                        if (set.add((item as Profile).id)) {
                            result.add(item)
                        }
                    }
                    list = result
                } else {
                    list = (success.data as ConnectionsData).profiles
                }
                // The cursor always comes from the new page, every loading flag is cleared, and
                // `hasLoadedAtLeastOnce` becomes true. All other fields are copied unchanged.
                return state.copy(
                    items = list,
                    nextCursor = (success.data as ConnectionsData).nextCursor,
                    isLoading = false,
                    isSearching = false,
                    isLoadingMore = false,
                    hasLoadedAtLeastOnce = true
                )
            }
            // A single `flag` drives both the back callback's enabled state and the controller's
            // active state, so the two always match. The returned object is built from the scope
            // and holder.
            3 -> {
                val scope = arg as LifecycleStartStopEffectScope
                val holder = target as CallbackHolder
                holder.callback.isEnabled = isSet
                holder.controller.setActive(isSet)
                return CallbackStopResult(scope, holder)
            }
            4 -> {
                // A null record does nothing and leaves the sheet open. A non-null record always
                // dismisses the sheet, even outside a premium context.
                val record = arg as DailyRecord?
                val sheet = target as RecipeDescriptionBottomSheet
                if (record != null) {
                    if (sheet.isPremiumContext()) {
                        val recipeViewModel = sheet.getRecipeViewModel()
                        val recipe = sheet.recipeItem
                        // In a premium context, both `selectedMeal` and `mUserViewModel` must be
                        // non-null here, or `!!` throws.
                        val meal = sheet.selectedMeal!!
                        val type = ResponseMealItemPlannerType.DELETE
                        // Publishes a DELETE planner response for the current recipe and meal
                        // first. Then it logs the delete with the "trash" label, and only after
                        // that updates the daily record.
                        recipeViewModel.setMealItemPlannerResponse(
                            ResponseMealItemPlanner(recipe, meal = meal, dailyRecord = record, type = type)
                        )
                        val draletoAnalyticManager = sheet.draletoAnalyticManager
                        val loggedRecipe = sheet.recipeItem
                        val mUserViewModel = sheet.mUserViewModel!!
                        val premium = mUserViewModel.isPremium
                        val sourceRecipe = sheet.recipeItem
                        draletoAnalyticManager.logRecipeDeletePlan(loggedRecipe, "trash", premium, sourceRecipe.fetchRecipeSourceForEvent())
                        sheet.mPlanViewmodel.updateDailyRecord(record)
                        val selectedMeal = sheet.selectedMeal
                        // `selectedMeal` is read again after `updateDailyRecord`. The recipe-meal
                        // pair is published only if it is still non-null and `flag` is true.
                        if (selectedMeal != null && isSet) {
                            val mPlanViewmodel = sheet.mPlanViewmodel
                            val removedRecipe = sheet.recipeItem
                            mPlanViewmodel.setRecipeMealPair(Pair(removedRecipe, selectedMeal))
                        }
                    }
                    sheet.dismiss()
                }
                return Unit
            }
            5 -> {
                // With a true `flag`, every bounds value is forwarded, including null. With a
                // false `flag`, only null is forwarded and non-null bounds are dropped.
                val bounds = arg as Bounds?
                val callback = target as Function1<Any?, Any?>
                if (isSet) {
                    callback.invoke(bounds)
                } else if (bounds == null) {
                    callback.invoke(null)
                }
                return Unit
            }
            // Routes the splash screen from the login-check response. For a success, the first
            // matching branch wins, so the order of the branches decides the destination. A
            // response that is neither `Success` nor `Error` throws
            // `NoWhenBranchMatchedException`.
            6 -> {
                val response = arg as Response<*>
                val isSuccess = response is Response.Success<*>
                val activity = target as SplashActivity
                if (isSuccess) {
                    val triggered = activity.priveRiaTriggered
                    // `triggered` is read once for the first two branches, while later branches
                    // read `priveRiaTriggered` again. This branch needs both "not triggered" and a
                    // true `flag`.
                    if (!triggered && isSet) {
                        val prefs = activity.sharedPreferences.prefs
                        var json = ""
                        val stored = prefs.getString("purchaseDataStripe", "")
                        // A missing stored value falls back to an empty string. An empty string
                        // skips parsing, so no purchase event is logged, but the paywall still
                        // opens.
                        if (stored != null) {
                            json = stored
                        }
                        val purchaseData: PurchaseData2? =
                            if (json.isEmpty()) null else com.google.gson.Gson().fromJson(json, PurchaseData2::class.java) as PurchaseData2
                        if (purchaseData != null) {
                            val freeTrial = purchaseData.isFreeTrial
                            val currency = purchaseData.currency
                            val product = purchaseData.product
                            // The free-trial check comes before the upgrade check. A purchase
                            // marked as both is logged only as `stripeFreeTrial`, and one marked
                            // as neither is logged as `stripePurchase`.
                            if (freeTrial) {
                                val analytics = activity.getSplashViewModel().analyticsManager
                                val bundle = Bundle()
                                bundle.putString("product", product)
                                bundle.putString("currency", currency)
                                Log.d("LogEvent", " ======= stripeFreeTrial $bundle ==========")
                                analytics.firebaseAnalytics.logEvent("stripeFreeTrial", bundle)
                            } else if (purchaseData.isUpgrade) {
                                val analytics = activity.getSplashViewModel().analyticsManager
                                val bundle = Bundle()
                                bundle.putString("product", product)
                                bundle.putString("currency", currency)
                                Log.d("LogEvent", " ======= stripeUpgrade $bundle ==========")
                                analytics.firebaseAnalytics.logEvent("stripeUpgrade", bundle)
                            } else {
                                val analytics = activity.getSplashViewModel().analyticsManager
                                val bundle = Bundle()
                                bundle.putString("product", product)
                                bundle.putString("currency", currency)
                                Log.d("LogEvent", " ======= stripePurchase $bundle ==========")
                                analytics.firebaseAnalytics.logEvent("stripePurchase", bundle)
                            }
                        }
                        // Stored purchase data is cleared whether or not it parsed, so a later
                        // success won't log the same purchase again.
                        activity.sharedPreferences.setPurchaseDataStripe(null)
                        val applicationContext: Context = activity.applicationContext
                        val intent = Intent(applicationContext, PayWallActivity::class.java)
                        intent.putExtra("PURCHASE_FROM_STRIPE", true)
                        if (activity.sharedPreferences.getIsFromOnboardingPlanBuilder()) {
                            intent.putExtra("FROM_ONBOARDING", true)
                        }
                        activity.startActivity(intent)
                    } else if (!triggered && activity.sharedPreferences.getIsFromOnboardingPlanBuilder() && !((response as Response.Success<*>).data as ResponseCheckUserIsLogged).user.isPremium) {
                        val applicationContext: Context = activity.applicationContext
                        val intent = Intent(applicationContext, PayWallActivity::class.java)
                        intent.putExtra("FROM_ONBOARDING", true)
                        activity.startActivity(intent)
                    } else if (!activity.priveRiaTriggered && (activity.sharedPreferences.getIsTutorialTallariaDone() == "doLater" || activity.sharedPreferences.getIsTutorialTallariaDone() == "incompleted" || activity.sharedPreferences.getIsTutorialTallariaDone() == "paywall")) {
                        val intent = Intent(activity, OnBoardingActivity::class.java)
                        activity.addLaunchExtras(intent)
                        activity.addNotificationExtras(intent)
                        intent.putExtra("ARGS_IS_FORCING_GO_TO_PLANNER_TUTORIAL", true)
                        val message = "paywall " + (activity.sharedPreferences.getIsTutorialTallariaDone() == "paywall")
                        println(message)
                        intent.putExtra("ARGS_IS_FORCING_GO_TO_PAYWALL", activity.sharedPreferences.getIsTutorialTallariaDone() == "paywall")
                        activity.startActivity(intent)
                    } else if (!activity.priveRiaTriggered && (activity.sharedPreferences.getCurrentDailyRecordMealPlanBuilder() != null || (activity.sharedPreferences.getLastDailyRecordMealPlanBuilder() != null)) && activity.sharedPreferences.isMealPlanBuilderEnabled()) {
                        val applicationContext: Context = activity.applicationContext
                        val intent = Intent(applicationContext, MealPlanBuilderActivity::class.java)
                        intent.putExtra("IS_FROM_SPLASH_ACTIVITY", true)
                        activity.startActivity(intent)
                    } else if (activity.sharedPreferences.prefs.getBoolean("forceSubscriptionExpiredAndCancel", false)) {
                        val applicationContext: Context = activity.applicationContext
                        val intent = Intent(applicationContext, PayWallActivity::class.java)
                        intent.putExtra("SHOW_SUBSCRIPTION_EXPIRED", true)
                        intent.putExtra("IS_FROM_SPLASH", true)
                        activity.startActivity(intent)
                    } else if (isSessionActive(activity)) {
                        activity.sharedPreferences.refreshSession()
                        SplashActivity.openMenu(activity)
                    } else {
                        SplashActivity.openMenu(activity)
                    }
                } else {
                    if (response !is Response.Error) throw NoWhenBranchMatchedException()
                    val error = response
                    val failure = error.failure
                    println(failure)
                    // Two independent checks follow. Room or Realm data failures restart
                    // onboarding with launch and notification extras, and `RequireMigration` opens
                    // the migration screen. Any other failure is only printed, and no screen is
                    // started.
                    if (error.failure is Failure.RoomDatabaseError || error.failure is Failure.RealmIconsistentData) {
                        val intent = Intent(activity, OnBoardingActivity::class.java)
                        val defaultFlag = SplashActivity.DEFAULT_FLAG
                        activity.addLaunchExtras(intent)
                        activity.addNotificationExtras(intent)
                        activity.startActivity(intent)
                    }
                    if (error.failure is Failure.RequireMigration) {
                        activity.startActivity(Intent(activity, MigrationLoadingActivity::class.java))
                    }
                }
                return Unit
            }
            else -> {
                // Any `caseId` outside 0 to 6 lands here. `is_perfect` is 1 or 0 from `flag`,
                // `update_count` is the list size, and `zero_days` counts records whose consumed
                // calories equal exactly 0.0. For example, calories 0.0, 120.5 and 0.0 give an
                // `update_count` of 3 and a `zero_days` of 2.
                val bundle = arg as Bundle
                val list = target as List<DailyRecord>
                bundle.putInt("is_perfect", if (isSet) 1 else 0)
                bundle.putInt("update_count", list.size)
                val zeroDays = list.count { it.mealProgress.consumedCalories == 0.0 }
                bundle.putInt("zero_days", zeroDays)
                return Unit
            }
        }
    }
}
