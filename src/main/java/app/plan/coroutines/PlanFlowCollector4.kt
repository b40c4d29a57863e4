/*
 * Routes values from many flows into one PlanFragment: each instance is built with a collectorId,
 * and emit casts the incoming value to the type that id expects and then acts on the fragment.
 * Most branches read the fragment's view models, show a snackbar, dialog or bottom sheet, or start
 * PayWallActivity, and then write null or an idle state back into the source so the same event is
 * not handled again. The fragment holds the state shared between emissions, such as
 * isSyncRequested, winbackPaywallShown and loadingDialog. Several branches also read
 * SharedPreferences flags that other screens set.
 */
package app.plan.coroutines

import android.content.Intent
import android.util.Log
import app.ui.hiltbase.LoadingDialog as LoadingDefaultDialog
import app.notifications4.deepCopy
import app.notifications4.isFragmentUsable as isFragmentActive
import app.extensions.openPaywall
import app.extensions.openShareMenu
import app.notifications4.showDialogFragment as showSafely
import app.notifications4.showSnackbar
import app.paywall.PriveRiaOffer
import app.paywall.PaywallStrategy
import app.plan.meals.ConsumedGoals
import app.plan.meals.MealsUiState
import app.plan.state.AuthAuthenticated
import app.plan.state.AuthIdle
import app.plan.state.AuthState
import app.plan.state.AuthUnauthenticated
import app.plan.state.ChallengeResult
import app.plan.state.ChallengeResultIdle
import app.plan.state.ChallengeResultReady
import app.plan.state.PerfectWeekIdle
import app.plan.state.PerfectWeekLoaded
import app.plan.state.PerfectWeekState
import app.plan.streaks.StreaksBottomSheet
import app.prefs.PrefsUtils
import app.subscription.PaywallOrigin
import bundles.BundleUtils
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.disccount.TemporaryDiscount
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ShareMenuFunctionalities
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallActivity
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Each collectorId must be paired with the flow whose value type its branch casts to. Ids 0 to 16
 * have their own branches; every other id, including negatives, falls to the last branch, which
 * expects a TemporaryDiscount.
 */
class PlanFlowCollector4(private val fragment: PlanFragment, private val collectorId: Int) : FlowCollector<Any?> {

     /**
      * The early returns below end only the handling of this one value, not the collection.
      */
     override suspend fun emit(value: Any?) {
       val plan = fragment
        when (collectorId){
            0 ->
            {
                // The cast is non-null, so a null emission throws here. Idle only logs,
                // Authenticated marks a sync as requested, and Unauthenticated shows the confirm
                // dialog.
                when (val authState = value as AuthState) {
                    is AuthIdle -> Log.d("AuthCheck", "State Idle")
                    is AuthAuthenticated -> {
                        plan.isSyncRequested = true
                        Log.d("AuthCheck", "Estado: Autenticado. Usuario: ${authState.user.uid}")
                    }
                    is AuthUnauthenticated -> {
                        Log.d("AuthCheck", "Estado: No Autenticado.")

                        // The confirm dialog is shown on both paths; the flag is cleared only when
                        // it was set, so the next Authenticated state sets it again.
                        if (plan.isSyncRequested) {
                            plan.showConfirmDialog()
                            plan.isSyncRequested = false
                        } else {
                            plan.showConfirmDialog()
                        }
                    }
                }
            }
            1 -> {
                // A null state and every state other than PerfectWeekLoaded are ignored.
                val uiState = value as PerfectWeekState?
                Log.d("PERFECTWEEK", "STATE (in STARTED): $uiState")
                if (uiState is PerfectWeekLoaded) {
                    // Writing PerfectWeekIdle back into the manager's state consumes the reset, so
                    // collecting the same loaded state again cannot show the streak sheet a second
                    // time.
                    if (uiState.shouldReset) {
                        plan.planViewModel.perfectWeekManager.state.update {
                            PerfectWeekIdle
                        }
                        val canShowStreakSheet = uiState.canShowStreakSheet
                        if (canShowStreakSheet) {
                            val bottomSheet =
                                StreaksBottomSheet()
                            showSafely(
                                bottomSheet,
                                plan.parentFragmentManager,
                                "StreaksBottomSheetTag"
                            )
                        }
                    }

                    // The id of the record on screen is read once before the loop. Every record of
                    // the week is pushed through setDailyRecord, and only the record whose id
                    // matches is also reloaded with isInitialLoad = false. With no record loaded,
                    // idCurrent is null.
                    val mealsLoaded = plan.planViewModel.dailyRecordState.value

                    val idCurrent = mealsLoaded?.dailyRecordID

                    (uiState.dailyRecords as List<DailyRecord>).forEach { dailyRecord ->

                        plan.planViewModel.setDailyRecord(dailyRecord)

                        if (idCurrent == dailyRecord.dailyRecordID){
                            plan.planViewModel.loadDailyRecord(dailyRecord, isInitialLoad = false)
                        }

                    }

                }
            }
            2 -> {
                // Any non-null string triggers the refresh; its content is never read.
                if((value as String?) != null){
                    // Stops before any view model is touched when the fragment is not usable.
                    if (!isFragmentActive(plan, plan)) return
                    val viewModel = plan.mPlanViewmodel
                    // With a loaded record, it is refreshed by id and the goal record id is
                    // cleared. Without one, nothing happens and the goal id stays set.
                    plan.mPlanViewmodel.dailyRecordState.value?.dailyRecordID?.let {
                        viewModel.refreshDailyRecord(idDailyRecord = it)
                        plan.planViewModel.setGoalDailyRecordId(null
                        )
                    }

                }
            }
            3 -> {
                // Only a ChallengeResultReady loads its record, as an initial load. The holder is
                // then reset to idle so the same result is not loaded twice.
                val result = value as ChallengeResult?
                if (result != null && result is ChallengeResultReady) {
                    plan.planViewModel.loadDailyRecord(result.dailyRecord, isInitialLoad = true)
                    plan.planViewModel.challengeResultHolder.state.update {
                        ChallengeResultIdle
                    }

                }
            }
            4 -> {
                val postRecipe = value as Pair<ShareMenuFunctionalities, Boolean?>?
                if(postRecipe != null){
                    // The post value is cleared before the share menu opens, so the request is
                    // handled once. The fragment's root view is given to the post as the view to
                    // share.
                    plan.planViewModel.post.value = null
                    val post = postRecipe.first

                    post.setViewToShare(plan.binding.root)
                    openShareMenu(
                        plan,
                        post,
                        postRecipe.second,
                        -1
                    )

                }
            }
            5 -> {
                val consumedGoals = value as ConsumedGoals?
                if (consumedGoals != null) {
                    // If the copy, either forced unwrap or the snackbar throws, the trace is
                    // printed and the consumed goals are still cleared, so the event is removed on
                    // both paths.
                    try {
                        val goals = consumedGoals

                        val lastDailyRecord = goals.lastDailyRecord
                        // Prefers the record carried by the event, otherwise the view model's
                        // current record. The snackbar's lambda returns the copy, not the live
                        // record.
                        val dailyRecord = if (lastDailyRecord != null) {
                            deepCopy(lastDailyRecord)
                        } else {
                            val planViewModel = plan.composeParams.planViewModel!!
                            deepCopy(planViewModel.currentDailyRecord.value!!)
                        }

                        val day = dailyRecord as DailyRecord
                        showSnackbar(
                            plan,
                            plan.binding.root,
                            consumedGoals.message(plan.requireContext()),
                            R.drawable.shape_rounded_background_challenge_achieved,
                            true,
                            { day },
                        )
                        plan.planViewModel.clearConsumedGoals()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        plan.planViewModel.clearConsumedGoals()
                    }
                }
            }
            6 -> {
                val result = value as Boolean?
                if (result != null) {
                    // A null user view model counts as not premium, so the paywall still opens.
                    // Only non-nullness of the Boolean is checked, not its value, and nothing is
                    // written back afterwards.
                    if (plan.mUserViewModel?.isPremium == true) {
                        return
                    }
                    val intent = Intent(plan.requireContext(), PayWallActivity::class.java)
                    // openPaywall gets no prepared intent, a lambda that starts PayWallActivity,
                    // and "banner" as the origin label.
                    openPaywall(plan, null, { plan.startActivity(intent) }, "banner")
                }
            }
            7 -> {
                // Non-null cast. Meal items are replaced only when a plan has at least one meal,
                // so an empty or missing plan leaves the previous items in place.
                val mealsState = value as MealsUiState
                val mealPlan = mealsState.mealPlan
                if (mealPlan != null) {
                    val meals = mealPlan.meals
                    if (!meals.isNullOrEmpty()) {
                        plan.fastingViewModel.mealItems.value = meals
                    }
                }
            }
            8 -> {
                // The Boolean's value is ignored. When a record is loaded, its id becomes the goal
                // record id and the event is cleared; when none is loaded, the event stays set.
                val openGoalEvent = value as Boolean?
                if (openGoalEvent != null) {
                    val viewModel = plan.planViewModel
                    val mealsLoaded = plan.planViewModel.dailyRecordState.value
                    val idCurrent = mealsLoaded?.dailyRecordID
                    idCurrent?.let {
                        viewModel.setGoalDailyRecordId(it)
                        plan.goalsViewModel.openGoalEvent.value = null
                    }
                }
            }
            9 -> {
                val eventCode = value as Int?
                if (eventCode != null) when (eventCode) {
                    0 -> showSnackbar(plan, plan.binding.root,
                        plan.getString(R.string.pay_wall_challenges_bottom_banner_textitem1_challenge), R.drawable.ic_toast_check_challenge)
                    1 -> showSnackbar(plan, plan.binding.root,
                        plan.getString(R.string.pay_wall_challenges_bottom_banner_textitem1_additionalrecipesaie), R.drawable.ic_toast_check_challenge)
                }
            }
            10 -> {
                val paywallEvent = value as Boolean?
                if (paywallEvent != null) {
                    // Only true acts: the toast is shown, the record stored as lastDailyRecordId
                    // is refreshed, and the event is nulled. A false value is left in place.
                    if (paywallEvent) {
                        showSnackbar(plan, plan.binding.root,
                            plan.getString(R.string.challenge_completed_toast),
                            R.drawable.ic_toast_check_challenge)
                        plan.planViewModel.refreshDailyRecord(plan.planViewModel.lastDailyRecordId)
                        plan.menuViewModel.challengeCompletedEvent.value = null
                    }
                }
            }
            11 -> {
                val subscriptionExpired = value as Boolean?
                if (subscriptionExpired != null) {
                    Log.d(
                        "SUBSCRIPTIONEXPIRED",
                        "  subscriptionexpiredBEFORE ${
                            plan.mSharedPreferences.prefs.getBoolean(
                                "ARGS_FORCE_EXPIRED_VIEW",
                                false
                            )
                        }"
                    )
                    // The expired screen needs four things: the force flag, a free-trial response
                    // in the expired state, the cooldown, and the local purchase flag. With no
                    // stored timestamp the default is -1, so the difference equals the current
                    // time plus one, which is far above the limit; the first check therefore
                    // always passes the cooldown.
                    if (plan.mSharedPreferences.prefs.getBoolean(
                            "ARGS_FORCE_EXPIRED_VIEW",
                            false
                        )
                    ) {

                        val subscriptionManager = plan.mSharedPreferences.getFreeTrialResponse()
                        // Show the expired screen at most once every 48 hours
                        val cooldownExpired = (System.currentTimeMillis() - plan.mSharedPreferences.prefs.getLong(
                            "lastSubscriptionExpiredShown",
                            -1
                        )) >= 172_800_000L

                        if (subscriptionManager != null &&
                            subscriptionManager.isStateExpired() && cooldownExpired && plan.mSharedPreferences.prefs.getBoolean(
                                "hasPurchaseLocal", false
                            )
                        ) {

                            Log.d(
                                "SUBSCRIPTIONEXPIRED",
                                "  subscriptionexpired ${
                                    plan.mSharedPreferences.prefs.getBoolean(
                                        "ARGS_FORCE_EXPIRED_VIEW",
                                        false
                                    )
                                }"
                            )
                            // The timestamp is saved and the pending flag cleared before the
                            // activity starts. The force flag is turned off afterwards, so this
                            // screen does not open again until something sets the flag anew.
                            plan.mSharedPreferences.setLastSubscriptionExpiredShown(BundleUtils.currentTimeMillis())
                            plan.mSharedPreferences.setSubscriptionExpiredPending(false)
                            val intent =
                                Intent(plan.requireContext(), PayWallActivity::class.java).apply {
                                    putExtra("SHOW_SUBSCRIPTION_EXPIRED", true)
                                    putExtra(
                                        "ARGS_SOURCE", "PLAN"
                                    )
                                }
                            plan.startActivity(
                                intent
                            )

                            PrefsUtils.putBoolean(
                                plan.mSharedPreferences.prefs,
                                "ARGS_FORCE_EXPIRED_VIEW",
                                false
                            )
                        }
                    }

                    // This check is independent of the expired screen, so both can start in one
                    // emission. The winback paywall opens at most once per fragment instance,
                    // guarded by winbackPaywallShown, and only when the fragment is usable and the
                    // cancelling flag is true.
                    if (isFragmentActive(plan, plan) && plan.mSharedPreferences.prefs.getBoolean(
                            "SWITCH_ONE_YEAR_SHOWN_MUST_BESHOWN_CANCELLING", false
                        ) && !plan.winbackPaywallShown
                    ) {

                        plan.winbackPaywallShown = true

                        val intent = Intent(plan.requireContext(), PayWallActivity::class.java)
                        intent.putExtra("SWITCH_ANNUAL_PLAN_CANCELLING", true)
                        openPaywall(plan, intent, null, "WINBACK_DISCOUNT")
                    }

                    // Cleared for any non-null value, whether or not a screen opened.
                    plan.mainViewModel.subscriptionExpiredEvent.value = null
                }
            }
            12 -> {
                val result = value as Recipe?
                if (result != null) {
                    val vm = plan.planViewModel
                    // Any non-null edited recipe triggers the refresh; the recipe itself is not
                    // passed on.
                    vm.refreshAfterRecipeEdit()
                }
            }
            13 -> {
                val result = value as Food?
                if (result != null) {
                    val vm = plan.planViewModel
                    // As with recipes, any non-null edited food only triggers a refresh.
                    vm.refreshAfterFoodEdit()
                }
            }
            14 -> {
                // The pair's contents are never read; it only signals that the current record
                // changed. The record is refreshed and the signal cleared, but only when a record
                // is loaded.
                val data = value as Pair<String, Int>?
                if (data != null) {
                    val viewModel = plan.mPlanViewmodel
                    val record = plan.mPlanViewmodel.dailyRecordState.value?.dailyRecordID
                    record?.let {
                        viewModel.refreshDailyRecord(idDailyRecord = it)
                        plan.recipeViewModel.dailyRecordChanged.value = null
                    }
                }
            }
            15 -> {
                val strategy = value as PaywallStrategy?
                if (strategy == PaywallStrategy.FAMILY) {
                    plan.draletoAnalyticsManager.logPaywallStrategy("family")
                    val shouldShowOffer = PriveRiaOffer
                    val intent = Intent(plan.requireContext(), PayWallActivity::class.java).apply {

                        putExtra("SHOW_FAMILY_PLAN_OFFER", shouldShowOffer)
                        putExtra("PAYWALL_STRATEGY", PaywallStrategy.FAMILY)
                    }
                    plan.startActivity(
                        intent
                    )
                } else if (strategy == PaywallStrategy.NORMAL) {
                    plan.draletoAnalyticsManager.logPaywallStrategy("normal")
                    val intent = Intent(plan.requireContext(), PayWallActivity::class.java).apply {
                        putExtra("PAYWALL_STRATEGY", PaywallStrategy.NORMAL)
                    }
                    plan.startActivity(
                        intent
                    )
                }

                // Any non-null strategy is cleared, including one that started no activity above.
                if (strategy != null) {
                    plan.mainViewModel.clearPaywallStrategy()
                }
            }
            // Non-null cast. A true value shows the loading dialog only when the fragment holds
            // none and no fragment with that tag is attached, so two dialogs cannot stack. A false
            // value dismisses the held dialog and drops the reference.
            16 -> if (value as Boolean) {
                if (plan.loadingDialog == null) {
                    if (plan.parentFragmentManager.findFragmentByTag(
                            "LoadingDefaultDialog"
                        ) == null) {
                        val loadingDialog =
                            LoadingDefaultDialog.newInstance()
                        plan.loadingDialog = loadingDialog
                        showSafely(
                            loadingDialog,
                            plan.parentFragmentManager,
                            "LoadingDefaultDialog"
                        )
                    }
                }
            } else {
                plan.loadingDialog?.dismiss()
                plan.loadingDialog = null
            }
            else -> {
                // Premium users return before the paywall opens and also before the discount is
                // cleared, so for them the value stays set.
                val discount = value as TemporaryDiscount?
                if (discount != null) {
                    if (plan.mUserViewModel?.isPremium == true) {
                        return
                    }
                    val intent = Intent(plan.requireContext(), PayWallActivity::class.java)
                    openPaywall(
                        plan,
                        null,
                        { plan.startActivity(intent) },
                        PaywallOrigin.DAY_COMPLETED.value
                    )
                    plan.planViewModel.temporaryDiscount.value = null
                }
            }
        }
    }
    }
