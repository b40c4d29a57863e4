/*
 * Turns one untyped callback value into a reaction on the plan screen, choosing the reaction by
 * the actionId fixed when the object is built. Each branch of invoke casts the single argument to
 * the type it expects, then works through the fragment's view models, shared preferences,
 * navigation controller, activity launchers and dialog helpers. Many branches reset the value they
 * were handed, for example setOpenView(""), setNotificationId(-100) or a postValue(null), so that
 * a later delivery of the same value is skipped by that branch's own guard. Some branches register
 * further observers or build a new PlanFragmentAction with id 15, and three hand off to the
 * private helpers below.
 */
package app.plan.coroutines

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import ui2.MultiActionLambda
import app.contracts.DraletoContract
import app.coroutines.observeLiveData
import app.dialogs.NpsDialogFragment
import app.dialogs.PurchaseMigrationDialogFragment
import app.dialogs.RealtimeMigrationDialogFragment
import app.meal.DialogResult
import app.meal.DiscountType
import app.meal.SpecialOffer
import app.notifications4.DateUtils
import app.notifications4.isFragmentAttached
import app.notifications4.isFragmentUsable
import app.notifications4.showAlertDialog
import app.notifications4.showDialogFragment
import app.notifications4.showDialogFragmentSafely
import app.notifications4.showSnackbar
import app.notifications4.showToast
import app.notifications4.startPayWallFromFragment
import fasting.dialog.FastTimeDialog
import app.mappers.MealSaveResult
import app.meals.NewMealDialogFragment
import app.menu.MenuSheetAction
import app.menu.MenuSheetState
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController as findNavigationController
import app.observers.MealShareObserver
import app.observers.ResultObserver
import app.fenromex.FenroMexDialog
import app.taldaria.ShareDialogFragment
import app.model.meal.MealShare
import androidx.work.WorkInfo as WorkStatus
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import bundles.BundleUtils.createBundle
import com.dalrivo.technologies.Draleto.refactor.core.bases.printAndReport as reportException
import com.dalrivo.technologies.Draleto.refactor.core.bases.setWindowColor as setWindowBackground
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.DailyRecordsWithRelations
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.OpenViewData
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.PaymentStartDate
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallActivity
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.FasticActivity
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Implements (Any?) -> Unit, so an instance can be passed anywhere a one-argument callback is
 * accepted. The pairing of actionId with argument type is a contract with the caller: a value of
 * the wrong type for the chosen id throws ClassCastException at the cast inside that branch.
 */
class PlanFragmentAction(
    val fragment: PlanFragment,
    val actionId: Int
) : (Any?) -> Unit {

    /**
     * Handles ids 0 to 28 explicitly. Any other id reaches the final else branch, which treats p1
     * as a template Meal to share.
     */
    override operator fun invoke(p1: Any?) {
        val item = actionId


        val location = fragment

        when (item) {
            0 -> {
                val openViewData = p1 as OpenViewData?
                if (openViewData?.openViewId != "" && openViewData != null) {
                    // Reached only with non-null data and a non-empty openViewId. The view is
                    // opened only while the navigation controller sits on one specific destination
                    // id, so a request that arrives while another screen is shown is dropped, not
                    // queued.
                    val currentDestination = findNavigationController(location).currentDestination
                    if (currentDestination != null && currentDestination.id == 2131430461) {
                        try {
                            // An exception from openView is reported and swallowed, so the reset
                            // below still runs and the request is not retried.
                            location.openView(openViewData)
                        } catch (e: Exception) {
                            reportException(e, e)
                        }
                    }
                    // Cleared whether or not the view opened. If the shared value is observed
                    // here, the "" delivery that follows fails the non-empty check above and does
                    // nothing.
                    location.mMenuSharedViewModels.setOpenView("")
                }
            }

            1 -> {
                // A null action is ignored. Any non-null action is first cleared from
                // pendingPlanAction, so a redelivery does not replay it.
                val lastAction = p1 as String?
                if (lastAction != null) {
                    location.mMenuSharedViewModels.pendingPlanAction.postValue(null)
                    // With no user loaded, nothing happens, but the pending action has already
                    // been cleared and is lost.
                    val user = location.planViewModel.uiState.value.user
                    if (user != null) {
                        when (lastAction) {
                            "CLICK_IS_EATING" -> {
                                // After the click is handled, "log_foods" is stored as the last
                                // action and the "openLastAction" view is requested. The
                                // notification branch later reads the stored last action back to
                                // choose a screen.
                                location.handleIsEatingClick()
                                location.mSharedPreferences.setLastAction("log_foods")
                                location.mMenuSharedViewModels.setOpenView("openLastAction")
                            }

                            "fasting" -> {
                                // Only the "fasting" action checks premium. Free users are sent to
                                // the paywall with source "FASTINGS", while START_FASTING and
                                // END_FASTING emit the fasting event with no premium check.
                                if (user.isPremium) {
                                    location.fastingEvent.tryEmit(true)
                                } else {
                                    startPayWallFromFragment(
                                        location,
                                        null,
                                        null,
                                        "FASTINGS"
                                    )
                                }
                            }

                            "START_FASTING" -> {
                                location.fastingEvent.tryEmit(true)
                            }

                            "END_FASTING" -> {
                                location.fastingEvent.tryEmit(true)
                            }
                        }
                    }
                }

            }

            2 -> {
                // The Boolean itself is not read here. Any non-null value triggers the launch, and
                // null is skipped.
                val hasReminderSetup = p1 as Boolean?
                if (hasReminderSetup != null) {
                    val intent = Intent(location.requireContext(), FasticActivity::class.java)
                    val user = location.planViewModel.uiState.value.user
                    if (user != null) {
                        // user.preferences must be non-null at this point. When no fast
                        // preferences exist yet, the activity is asked to force onboarding.
                        if (user.preferences!!.fastPreferences == null) {
                            intent.putExtra("IS_FORCING_ONBOARDING", true)
                        }
                        location.fastingLauncher.launch(intent, null)
                        // Emits null after launching. A null value delivered to this branch is
                        // skipped by the check above, so a single launch does not repeat on
                        // redelivery.
                        location.fastingEvent.tryEmit(null)
                    }
                }
            }

            3 -> {
                // Receives the WorkManager status list. A null or empty list is ignored.
                val list = p1 as List<WorkStatus>?
                if (!list.isNullOrEmpty()) {
                    val viewModel = location.planViewModel
                    // Only the request whose id equals the tracked syncWorkId is examined. All
                    // other work in the list is ignored, and nothing happens when the tracked id
                    // is null or absent from the list.
                    val lastOneTimeWorkId = viewModel.syncWorkId
                    val thisWorkRequest =
                        lastOneTimeWorkId?.let { id ->
                            list.find { it.id == id }
                        }
                    if (thisWorkRequest != null) {
                        val stateWork = thisWorkRequest.state
                        // Ordinals of the work state: 1 running, 2 succeeded, 3 failed
                        when (stateWork.ordinal) {
                            1 -> {
                                Log.d("SyncDailyRecord", " WORKER RUNNING ")
                                fragment.apply {
                                    planViewModel.apply {
                                        // Records the running id only while this request is still
                                        // the tracked one. The success branch depends on this id
                                        // having been recorded.
                                        if (syncWorkId == thisWorkRequest.id) {
                                            runningWorkId = thisWorkRequest.id
                                        }
                                    }
                                }
                            }
                            2 -> {
                                Log.d("SyncDailyRecord", " WORKER SUCCESS ")


                                // A missing key, or a value that is not a Boolean, reads as false,
                                // so no refetch follows.
                                val requireUpdated = thisWorkRequest.outputData.keyValueMap["KEY_REQUIRE_UPDATED"] as? Boolean ?: false

                                fragment.apply {
                                    planViewModel.apply {
                                        if (syncWorkId != null && syncWorkId == thisWorkRequest.id) {
                                            // A success is acted on only if a RUNNING delivery
                                            // recorded runningWorkId first. Clearing all three
                                            // fields ends the syncing state for this request.
                                            if (runningWorkId == thisWorkRequest.id) {
                                                syncWorkId = null
                                                runningWorkId = null
                                                isSyncing = false

                                                // lastUpdatedWorkId limits the basic plan refetch to
                                                // one per work id. Without it, a repeated SUCCEEDED
                                                // delivery for the same request could fetch twice.
                                                if (requireUpdated && lastUpdatedWorkId != thisWorkRequest.id) {
                                                    lastUpdatedWorkId = thisWorkRequest.id
                                                    Log.d("SyncDailyRecord", " WORKER SUCCESS FETCHING BASIC PLAN DATA")

                                                    fragment.planViewModel.fetchBasicPlanData()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            3 -> {
                                Log.d("SyncDailyRecord", " WORKER FAILED ")
                                fragment.apply {
                                    planViewModel.apply {
                                        // A failed run clears the tracking the same way as a
                                        // success, but does not refetch plan data.
                                        if (syncWorkId == thisWorkRequest.id) {
                                            syncWorkId = null
                                            runningWorkId = null
                                            isSyncing = false
                                        }
                                    }
                                }
                            }
                            else -> {
                                // Catches the remaining states. Among them only CANCELLED reports
                                // isFinished, so it clears tracking, while ENQUEUED and BLOCKED
                                // only log.
                                Log.d("SyncDailyRecord", " WORKER IDLE ")
                                if (stateWork.isFinished) {
                                    fragment.apply {
                                        planViewModel.apply {
                                            if (syncWorkId == thisWorkRequest.id) {
                                                syncWorkId = null
                                                runningWorkId = null
                                                isSyncing = false
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            4 -> {
                // A null failure is ignored. Any non-null failure is reset through
                // changeStateFailure(null) after handling, including types that show nothing.
                val state = p1 as Throwable?
                if (state !== null) {
                    // A network connection error shows the invalid-user alert, with accepting set
                    // to open the Play Store. A missing connection shows only a toast.
                    if (state is Failure.NetworkConnectionError) {
                        val args = AlertDialobOject(
                            title = location.getString(R.string.invalid_user),
                            message = location.getString(R.string.invalid_user_text),
                            icon = 2131231975,
                            accept = location.getString(R.string.accept),
                            openPlayStore = true
                        )
                        showAlertDialog(location, args)
                    } else if (state is Failure.NoInternetConnection) {
                        showToast(location, location.getString(R.string.NoInternetConnection))
                    }
                    location.planViewModel.changeStateFailure(null)
                }
            }

            5 -> {
                // Only logs. A null record is logged as absent, and no other state changes.
                val record = p1 as DailyRecord?
                if (record != null) {
                    Log.d("PlanFragment", "ok daily record " + record.registrationDate)
                    // Clears the flag set by the realtime list branch below, so that flag marks
                    // just one reload.
                    if (fragment.isDailyRecordUpdatedFromRealtime) {
                        Log.d("Firebasado", "dailyrecord from currentdailyrecord observer")
                        fragment.isDailyRecordUpdatedFromRealtime = false
                    }
                } else {
                    Log.d("PlanFragment", "No existe daily record")
                }
            }

            6 -> {
                // The response is passed on even when null. Any handling of null is left to
                // planResultHandler.
                val resource = p1 as Response<*>?



                fragment.lifecycleScope.launch {
                    // Runs in the fragment's lifecycleScope, so the handler coroutine is cancelled
                    // when the fragment's lifecycle is destroyed.
                    planResultHandler(
                        resource,
                        fragment
                    )
                }
            }

            7 -> {
                val p0 = p1 as List<DailyRecordsWithRelations>?
                Log.d("TAGPLAN", "DAILYRECORD REAL TIME ")
                // Runs only while a current daily record exists. In that case the list p0 must be
                // non-null.
                val thisDaily = location.planViewModel.uiState.value.dailyRecord
                if (thisDaily != null) {
                    val theDailyRecord = p0!!.find { it.dailyRecordModel.dailyRecordID == thisDaily.dailyRecordID }
                    // Reloads when the current record's id appears in the realtime list, or when
                    // the "fetching realtime" preference flag is set, even if the record is not in
                    // the list.
                    if (theDailyRecord != null ||
                        location.mSharedPreferences.prefs.getBoolean("IS_FETCHING_DAILYRECORDS_REALTIME", false)
                    ) {
                        Log.d("Firebasado", "update plan adapter")

                        // Empties the shared plan items before the reload, so stale rows are not
                        // shown while the record loads again.
                        location.mMenuSharedViewModels.planItems.value = mutableListOf()

                        location.planViewModel.reloadDailyRecord(thisDaily)
                        location.isDailyRecordUpdatedFromRealtime = true
                        Log.d("Firebasado", "dailyrecord from dailyRecordsRealTime observer")
                    }
                    // Cleared on every delivery that has a current record, so the preference flag
                    // forces at most one reload.
                    location.mSharedPreferences.setFetchingDailyRecordsRealtime(false)
                }
            }

            8 -> {
                // Cast to a non-null Boolean, so a null delivery throws here. Only true starts the
                // dialog callback, inside lifecycleScope.
                val requireAddHealthConnectValue = p1 as Boolean
                if (requireAddHealthConnectValue) {
                    println("health connect updating daily record")
                    fragment.lifecycleScope.launch {
                        dialogCallback(fragment)
                    }
                }
            }

            9 -> {
                val p0 = p1 as Int?
                var customAction = ""
                // -100 is the value this class writes to mean that no notification is pending.
                // That value is skipped, and any other id is handled.
                if (p0 == null || p0 != -100) {
                    val notificationId = p0!!
                    println("showViewByNotificationId $notificationId")
                    // Reset before the id is dispatched, so a redelivery of the shared value
                    // cannot trigger the same notification twice. Later branches set -100 again.
                    location.mMenuSharedViewModels.setNotificationId(-100)

                    // Ids 1 to 5 are meal notifications. They are acted on only when a user is
                    // loaded and that user's diet has the planner switched off.
                    if (notificationId in 1..5) {

                        location.mMenuSharedViewModels.setNotificationId(-100)
                        fragment.planViewModel.notificationOpenedDate = Date()

                        val user = location.planViewModel.userState.value
                        if (user != null) {
                            val diet = user.diet
                            if (diet != null && !diet.isPlannerOn) {
                                // Position of the meal that the notification refers to
                                val type = when (notificationId) {
                                    1 -> 0
                                    2 -> 1
                                    3 -> 2
                                    4 -> 3
                                    5 -> 4
                                    else -> -1
                                }

                                // The custom action comes from the hosting activity's launch
                                // intent. With no activity, no extras or no key, it stays "".
                                val selected = location.activity?.intent?.extras?.getString("customAction", "")
                                if (selected != null) {
                                    customAction = selected
                                }
                                println("customAction -> $customAction")
                                if (customAction == "noMealItems") {
                                    // Selects the meal before the screen opens. The else case
                                    // below then clears this selection.
                                    location.mMenuSharedViewModels.selectedMealIndex = if (type == -1) null else type

                                    // The last recorded action chooses which screen opens; with
                                    // none recorded, the meal selection is cleared and "tallaria"
                                    // opens.
                                    when (location.mSharedPreferences.getLastAction()) {
                                        "log_foods" -> {
                                            println("LastAction.LOG_FOODS")
                                            location.mMenuSharedViewModels.setOpenView("tallaria")
                                        }

                                        "search_database" -> {
                                            println("LastAction.SEARCH_DATABASE")
                                            location.mMenuSharedViewModels.setOpenView(
                                                "databaseBottomSheetMenu"
                                            )
                                        }

                                        "build_meal" -> {
                                            println("LastAction.BUILD_MEAL")
                                            location.mMenuSharedViewModels.setOpenView(
                                                "mealSuggestion"
                                            )
                                        }

                                        else -> {
                                            location.mMenuSharedViewModels.selectedMealIndex = null
                                            println("LastAction NONE")
                                            location.mMenuSharedViewModels.setOpenView(
                                                "tallaria"
                                            )
                                        }
                                    }
                                } else {
                                    // Any custom action other than the two handled here does
                                    // nothing more for a meal notification.
                                    if (customAction == "scrollToMealSelected") {
                                        location.planViewModel.scrollToMealIndex.value = type
                                    }
                                }
                            }
                        }
                    } else if (notificationId == 29) {
                        location.mMenuSharedViewModels.setNotificationId(-100)
                        if (isFragmentUsable(location, location)) {
                            // Navigation to achievements happens only when the fragment is usable.
                            // Otherwise the notification is consumed and nothing is shown.
                            findNavigationController(location)
                                .navigate(R.id.achievementsBottomSheet, null, null)
                        }
                    } else if (notificationId == 19 || notificationId == 20) {
                        val intent = Intent(location.requireContext(), PayWallActivity::class.java)
                        // Id 19 and id 20 open the same paywall intent, with different source
                        // strings. The callback built with id 15 launches that intent through
                        // payWallLauncher.
                        val val2 =
                            if (notificationId == 19) {
                                "NOTIFICATION_AFTER_INIT_24HOURS_PROMO"
                            } else {
                                "NOTIFICATION_BEFORE_ENDING_24HOURS_PROMO"
                            }

                        startPayWallFromFragment(
                            location,
                            intent,
                            PlanFragmentAction(location, 15),
                            val2
                        )
                    } else if (notificationId == 31) {
                        location.mMenuSharedViewModels.setNotificationId(-100)
                        val navController = findNavigationController(location)
                        // Opens the grocery tab with the upload-product flag set in the bundle.
                        val bundle = createBundle("NAVIGATION_UPLOAD_PRODUCT", true)
                        navController.navigate(R.id.groceryTab, bundle, null)
                    } else if (notificationId == 33) {
                        location.mMenuSharedViewModels.setNotificationId(-100)
                        // Ids 32, 33 and 34 all emit the same gamification event with true.
                        location.gamificationEvent.tryEmit(true)
                    } else if (notificationId == 32) {
                        location.mMenuSharedViewModels.setNotificationId(-100)
                        location.gamificationEvent.tryEmit(true)
                    } else if (notificationId == 34) {
                        location.mMenuSharedViewModels.setNotificationId(-100)
                        location.gamificationEvent.tryEmit(true)
                    } else if (notificationId == 40) {
                        location.mMenuSharedViewModels.setNotificationId(-100)
                        // Ids 40 and 53 both call openWithSource("MANUAL").
                        location.openWithSource("MANUAL")
                    } else if (notificationId == 53) {
                        location.mMenuSharedViewModels.setNotificationId(-100)
                        location.openWithSource("MANUAL")
                    } else if (notificationId == 52) {
                        // Id 52 logs an analytics event for opening the NPS notification. A
                        // logging failure is printed and swallowed, so the NPS dialog is still
                        // shown.
                        val draletoAnalyticsManager = location.draletoAnalyticsManager
                        try {
                            Log.d("LogEvent", "====== openNPSNotification   ======== ")
                            draletoAnalyticsManager.eventLogger.logEvent(Bundle(), "openNPSNotification")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        location.mMenuSharedViewModels.setNotificationId(-100)

                        val bundle = Bundle()
                        val df = NpsDialogFragment()
                        // NPS_SOURCE is stored as null, so the dialog receives no source for this
                        // entry point.
                        bundle.putString("NPS_SOURCE", null)
                        df.arguments = bundle
                        showDialogFragmentSafely(
                            location,
                            df,
                            "",
                            false
                        )

                    } else if (notificationId == 56) {

                        // Id 56 does no further reset, because the pending id was already reset
                        // above. Ids not listed in this chain are consumed with no other effect.
                        fragment.planViewModel.updateFromNotification(true)

                    }
                }
            }

            10 -> {
                // Must be a non-null Bundle. An empty bundle is ignored, and that is the value
                // this branch writes back at its end.
                val extras = p1 as Bundle
                if (!extras.isEmpty) {
                    val creatorId = extras.getString("creatorID")
                    val mealItemObjectId = extras.getString("mealItemObjectId")
                    // Reads false when the key is missing.
                    val isForcedUnlock = extras.getBoolean("isForcedUnlocked")
                    println("MEALITEM: viewsForDynamicsLink")
                    println("MEALITEM: objectId $mealItemObjectId")

                    println("MEALITEM: creatorID $creatorId")

                    println("MEALITEM: isForcedUnlocked $isForcedUnlock")

                    val belderiaDocumentId = extras.getString("belderiaDocumentId")
                    // Fetches the document and hands it to PlanFragmentObserver with id 2, on the
                    // view lifecycle, so delivery stops when the view is destroyed.
                    if (belderiaDocumentId != null) {
                        observeLiveData(
                            fragment.planViewModel.fetchBelderiaDocument(belderiaDocumentId),
                            fragment.viewLifecycleOwner,
                            PlanFragmentObserver(fragment, 2)
                        )
                    }

                    if (creatorId != null) {
                        val mealItemFirestoreId = extras.getString("mealItemFirestoreId") ?: ""
                        // Reads isRecipe with get() and then toString(), so either a Boolean or
                        // the String "true" gives true. A missing key or any other text gives
                        // false.
                        val mealType = extras.get("isRecipe")?.toString()?.toBoolean() ?: false
                        println("MEALITEM: CreatorId -> $creatorId")
                        println("MEALITEM: mealItemId -> $mealItemFirestoreId")
                        println("MEALITEM: isRecipe -> $mealType")

                        // Sets full-screen loading on a copy of the extra state before the fetch.
                        // With no extra state, no loading flag is set.
                        val state1 = fragment.planViewModel.uiState.value.extraState
                            ?.copy(isLoadingFullScreen = true)
                        state1?.let { fragment.mPlanViewmodel.setExtraState(it) }

                        observeLiveData(
                            fragment.planViewModel.fetchMealItemFromCreator(creatorId, mealItemFirestoreId, mealType),
                            fragment.viewLifecycleOwner,
                            MealItemObserver(
                                fragment,
                                isForcedUnlock,
                                creatorId,
                                mealItemFirestoreId,
                                mealType,
                                0
                            )
                        )
                    }
                    // Not exclusive with the creator path above. A bundle that has both keys
                    // starts both fetches.
                    if (mealItemObjectId != null) {
                        val mealType = extras.get("isRecipe")?.toString()?.toBoolean() ?: false
                        val state1 = fragment.planViewModel.uiState.value.extraState
                            ?.copy(isLoadingFullScreen = true)
                        state1?.let { fragment.mPlanViewmodel.setExtraState(it) }

                        observeLiveData(
                            fragment.planViewModel.fetchMealItem(mealItemObjectId, mealType),
                            fragment.viewLifecycleOwner,
                            MealItemUnlockObserver(fragment, isForcedUnlock, 0)
                        )
                    }
                    // Replacing the bundle with an empty one makes any redelivery fail the isEmpty
                    // check above.
                    location.mMenuSharedViewModels.dynamicLinkBundle.value = Bundle()
                }
            }

            11 -> {
                // The cast only asserts that the argument is a View. Its value is not used.
                p1 as View
                val draletoAnalyticsManager = location.draletoAnalyticsManager
                // A failure to log the tap is logged as an error and does not stop the streaks
                // screen from opening.
                try {
                    Log.d("LogEvent", "====== setTapStreaks ======== ")
                    draletoAnalyticsManager.eventLogger.logEvent(Bundle(), "tapStreaks")
                } catch (e: Exception) {
                    Log.e("logEvent", "fail", e)
                }
                location.openStreaks()
            }

            12 -> {
                val userState = p1 as User
                // Defaults to false when there is no activity, no intent or no extra.
                val isFromLogin =
                    location.activity?.intent?.getBooleanExtra("ARGS_IS_FROM_LOGIN", false) ?: false
                // Starts the user session only while the fragment is attached to an activity,
                // because requireActivity() would throw otherwise.
                if (location.activity != null) {
                    location.discountViewModel.initUserSession(
                        location.requireActivity().application,
                        isFromLogin,
                        userState,
                        DraletoContract.MENU_ACTIVITY
                    )
                }
            }

            13 -> {
                val paymentSubscription = p1 as PaymentStartDate?
                if (paymentSubscription != null) {
                    val isPremium = paymentSubscription.isPremium
                    // The realtime migration flag defaults to true when absent and is checked
                    // first. A premium user sees at most one of the two migration dialogs per
                    // delivery.
                    if (location.mSharedPreferences.prefs.getBoolean(
                            "REQUIRE_MIGRATION_REALTIME",
                            true
                        ) && isPremium
                    ) {
                        Log.d("Firebasado", "SHOWWWWW")
                        val bundle = Bundle()
                        val df = RealtimeMigrationDialogFragment()
                        df.arguments = bundle
                        showDialogFragment(
                            df,
                            location.parentFragmentManager,
                            ""
                        )
                    } else if (location.mSharedPreferences.prefs.getBoolean(
                            "HAVE_TO_MIGRATE_DATA_FOR_PURCHASE",
                            false
                        ) && isPremium
                    ) {
                        val bundle = Bundle()
                        val df = PurchaseMigrationDialogFragment()
                        df.arguments = bundle
                        showDialogFragment(
                            df,
                            location.parentFragmentManager,
                            ""
                        )
                    }

                    // Free users whose trial has expired see the expired-trial paywall once. The
                    // preference is set to false before launching, so later deliveries skip it.
                    if (!isPremium) {
                        val subscriptionManager = location.mSharedPreferences.getFreeTrialResponse()
                        if (subscriptionManager != null && subscriptionManager.isStateExpiredFreeTrial() &&
                            location.mSharedPreferences.prefs.getBoolean(
                                "ARGS_HAVE_TO_SHOW_FREE_TRIAL_EXPIRED",
                                false
                            )
                        ) {
                            val editor = location.mSharedPreferences.prefs.edit()
                            editor.putBoolean("ARGS_HAVE_TO_SHOW_FREE_TRIAL_EXPIRED", false)
                            editor.apply()
                            val intent = Intent(location.requireContext(), PayWallActivity::class.java)
                            intent.putExtra("SHOW_FREE_TRIAL_EXPIRED", true)
                            location.payWallLauncher.launch(intent, null)
                        }
                    }



                    val user = location.planViewModel.uiState.value.user
                    if (user != null) {
                        // Loads the user's plan data into PlanFragmentObserver with id 8. The
                        // snapshot is posted only while isSnapshotPosted is false.
                        observeLiveData(
                            location.planViewModel.loadUserPlanData(user),
                            location.viewLifecycleOwner,
                            PlanFragmentObserver(location, 8)
                        )

                        if (!location.planViewModel.isSnapshotPosted) {
                            observeLiveData(
                                location.mMenuSharedViewModels.postSnapshot(),
                                location.viewLifecycleOwner,
                                PlanFragmentObserver(location, 9)
                            )
                        }
                    }

                    // Reads the user again, this time through mPlanViewmodel. diet must be
                    // non-null whenever that user is not premium.
                    val user2 = location.mPlanViewmodel.uiState.value.user
                    if (user2 != null) {
                        val repository =
                            location.planViewModel.repository.localRepository.localSharedPreferences
                        // Applies to free users with the planner on, unless the deactivation
                        // preference is already set.
                        if (!user2.isPremium && user2.diet!!.isPlannerOn && !repository.prefs.getBoolean(
                                "SHOULD_DEACTIVATE_PLANNER_AFTER_ONE_WEEK",
                                false
                            )
                        ) {
                            val calendar = DateUtils.getStartOfDay(Date())

                            val startDate = DateUtils.normalizeDate(user2.accountCreationDate)
                            Log.d(
                                "todayDate",
                                DateUtils.normalizeDate(DateUtils.addDays(-7, calendar)).toString()
                            )
                            Log.d("startDate", startDate.toString())

                            // Compares the start of today minus 7 days with the normalized account
                            // creation date. An account created 10 days ago passes and gets the
                            // planner deactivated, while one created 3 days ago does not.
                            if (DateUtils.normalizeDate(DateUtils.addDays(-7, calendar)).time >= DateUtils.normalizeDate(
                                    startDate
                                ).time
                            ) {
                                // Deactivation runs through ResultObserver with id 10, and the
                                // explanation dialog is shown at the same time, without waiting
                                // for the result.
                                observeLiveData(
                                    location.planViewModel.deactivatePlanner(),
                                    location.viewLifecycleOwner,
                                    ResultObserver(10)
                                )

                                val dialog = Dialog(location.requireContext())
                                dialog.requestWindowFeature(1)
                                dialog.setContentView(R.layout.planner_explanation)
                                val window = dialog.window
                                if (window != null) {
                                    setWindowBackground(0, window)
                                }
                                dialog.show()
                                val perfectButton =
                                    dialog.findViewById<Button>(R.id.perfect)
                                val learnMoreTextView =
                                    dialog.findViewById<TextView>(R.id.learnMore)

                                // Both buttons share one listener class, told apart by index 0 and
                                // index 1, and each gets the dialog so it can act on it.
                                perfectButton?.setOnClickListener(PlannerDialogClickListener(location, dialog, 0))

                                learnMoreTextView?.setOnClickListener(PlannerDialogClickListener(location, dialog, 1))
                            }
                        }
                    }
                    // Cleared after handling, and a null delivery is skipped by the check at the
                    // top of this branch.
                    location.discountViewModel.paymentStartDate.postValue(null)
                }
            }

            14 -> {
                val bool = p1 as Boolean?
                if (bool == true) {
                    Log.d("Firebasado", "SHOWWWWW")
                    val bundle = Bundle()
                    val df = PurchaseMigrationDialogFragment()
                    df.arguments = bundle
                    showDialogFragment(
                        df,
                        location.parentFragmentManager,
                        ""
                    )
                    // Resets the flag after the dialog is shown, so the purchase migration dialog
                    // is not shown again for the same flag.
                    location.discountViewModel.setMustShowMigration(false)
                }
            }

            15 -> {
                val intent = p1 as Intent
                // Used as the paywall callback built by the notification branch. It launches
                // whatever intent it is given through payWallLauncher.
                location.payWallLauncher.launch(intent, null)
            }

            16 -> {
                val mustGoToGourmet = p1 as Boolean?
                if (mustGoToGourmet != null) {
                    if (mustGoToGourmet) {
                        val fastDialogFragment = NewMealDialogFragment.newInstance(6, false, false)
                        showDialogFragment(
                            fastDialogFragment,
                            location.parentFragmentManager,
                            ""
                        )
                        // Resetting openGourmet to false makes the next delivery skip the dialog.
                        location.mMenuSharedViewModels.openGourmet.value = false
                    }
                }
            }


            17 -> {
                val intent = p1 as Intent
                location.payWallLauncher.launch(intent, null)
            }

            18 -> {
                val showToast = p1 as Boolean
                if (showToast) {
                    // Each true delivery registers PlanFragmentObserver with id 7 on the toast
                    // event, tied to the view lifecycle.
                    observeLiveData(
                        location.mMenuSharedViewModels.toastEvent,
                        location.viewLifecycleOwner,
                        PlanFragmentObserver(location, 7)
                    )
                }
            }


            19 -> {
                val initialBundle = p1 as Bundle?
                if (initialBundle != null) {

                    // Navigates to the grocery tab with the given bundle, then clears
                    // navigationBundle so the navigation is not repeated.
                    findNavigationController(location).navigate(
                        R.id.groceryTab, initialBundle, null
                    )
                    location.planViewModel.navigationBundle.value = null
                }
            }
            20 -> {
                val previousItem = p1 as Pair<*, *>?
                val kotlinChange = location
                if (previousItem != null) {
                    println("SHOW PREVIOUS ITEM SNACK BAR")
                    // Requires the view binding to exist, meaning the view must not be destroyed.
                    // The snackbar's action hands the previous item to MultiActionLambda with id
                    // 29.
                    val root: View = kotlinChange.binding!!.root
                    showSnackbar(
                        kotlinChange,
                        root,
                        kotlinChange.getString(R.string.show_previous_item),
                        R.drawable.ic_previous_items_36dp,
                        true,
                        { MultiActionLambda(29, previousItem, kotlinChange)() },
                        50
                    )
                }
            }

            21 -> {
                val toolbarState = p1 as String?
                if (toolbarState != null && isFragmentAttached(location)) {
                    location.planViewModel.toolbarAction.value = null

                    if (toolbarState == "planThreeDotsMenu") {
                        // Opens the three-dots menu by simulating a tap on its button, so that
                        // button's own click handling runs.
                        location.binding!!.threeDotsMenuButton.performClick()
                    } else {
                        toolbarState == "planTabFiber"
                    }
                }
            }
            22 -> {
                val lastAction = p1 as String
                val source = location
                // The argument string becomes the paywall source, with no intent and no callback.
                startPayWallFromFragment(
                    source,
                    null,
                    null,
                    lastAction
                )
            }
            23 -> {
                val userData = p1 as User?
                fragment.lifecycleScope.launch {
                    location.loadDailyRecord()
                }
            }

            24 -> {
                openPaywall(p1)
            }

            25 -> {
                // Shows the fast time dialog for the given fast, passing false as its second
                // argument.
                val currentFasting = p1 as Fast
                val fragFastTime =
                    FastTimeDialog.newInstance(currentFasting, false)
                showDialogFragment(
                    fragFastTime,
                    location.parentFragmentManager,
                    ""
                )
            }

            26 -> {
                val mealToSave = p1 as Meal
                val mealId = mealToSave.uid
                val bundle = Bundle()
                // Passes the meal's uid as REPETITIVE_MEAL_ID and starts the dialog with an empty
                // item list.
                bundle.putInt("REPETITIVE_MEAL_ID", mealId)
                val dialog = FenroMexDialog()
                dialog.arguments = bundle
                dialog.items = ArrayList()
                showDialogFragment(
                    dialog,
                    location.parentFragmentManager,
                    ""
                )
            }

            27 -> {
                onMealSaved(p1)
            }

            28 -> {
                shareMeal(p1)
            }

            else -> {
                val templateMeal = p1 as Meal
                // Captures the context before the dialog is shown and the fetch starts, then
                // passes it to MealShareObserver.
                val context = location.requireContext()
                location.draletoAnalyticsManager.logShareEvent(templateMeal.fromShareEvent, "template")
                showDialogFragment(
                    location.shareTemplateDialog,
                    location.parentFragmentManager,
                    ""
                )
                val shareViewModel = location.shareViewModel
                // currentDailyRecord must hold a value here. The share data is fetched for that
                // record under type "meal" and the meal type id.
                val dailyRecord = location.planViewModel.currentDailyRecord.value!!
                val mealTypeId: Int? = templateMeal.mealTypeModel.id
                observeLiveData(
                    shareViewModel.fetchShareData(dailyRecord, "meal", mealTypeId),
                    location.viewLifecycleOwner,
                    MealShareObserver(location, templateMeal, context, 7)
                )
            }
        }
    }

    /**
     * Saves a meal only when it has no quick items. Otherwise it shows an alert listing them, and
     * the alert's accept button hands the meal to PlanActionCallback with id 0.
     */
    private fun onMealSaved(p1: Any?) {
        val location = fragment
        val mealSaved = p1 as Meal
        location.draletoAnalyticsManager.eventLogger.logEvent(Bundle(), "saveMeal")
        var compatibilityString = ""
        if (mealSaved.quickItems.isNotEmpty()) {
            for (mealItem in mealSaved.quickItems) {
                // Joins the names with ", " and puts " y " before the last one. For example, the
                // names A, B and C become "A, B y C", and a single item becomes just "A".
                compatibilityString += if (mealSaved.quickItems.indexOf(mealItem) == (mealSaved.quickItems.size) - 1) {
                    val mealItemName = mealItem.nameWithValidations(location.requireContext())
                    mealItemName
                } else if (mealSaved.quickItems.indexOf(mealItem) == (mealSaved.quickItems.size) - 2) {
                    val mealItemName = mealItem.nameWithValidations(location.requireContext())
                    "$mealItemName y "
                } else {
                    val mealItemName = mealItem.nameWithValidations(location.requireContext())
                    "$mealItemName, "
                }
            }

            // Wraps the joined names in the compatibility message resource. The string stays empty
            // when there are no quick items.
            compatibilityString =
                location.getString(R.string.view_elements_having_compatibility_text, compatibilityString)
        }
        if (compatibilityString.length > 0) {
            if (compatibilityString.length > 0) {
                showAlertDialog(
                    location,
                    AlertDialobOject(
                        title = location.getString(R.string.incompatible_elements),
                        message = compatibilityString,
                        accept = location.getString(R.string.accept),
                        positiveListener = PlanActionCallback(0, location, mealSaved),
                        openPlayStore = true
                    )
                )
            }
        } else {
            // Requires mUserViewModel to be non-null. It saves through mealsViewModel with a
            // MealSaveResult built from the meal.
            location.mealsViewModel.saveMeal(
                MealSaveResult.from(
                    mealSaved,
                    location.mUserViewModel!!,
                    location.requireContext()
                )
            )
        }
    }

    /**
     * Picks the paywall source from the current temporary discount. Offer types 3, 1 and 9 each
     * get their own SpecialOffer extra and source string, and each returns right away so that no
     * second paywall starts.
     */
    private fun openPaywall(p1: Any?) {
        val comesFrom = p1 as DialogResult
        val location = fragment

        // Get the current special offer
        val specialOffer = location.discountViewModel.temporaryDiscountLiveData?.value

        // Create the intent for PayWallActivity
        val intent = Intent(location.requireContext(), PayWallActivity::class.java)

        // Add flag to indicate this is from a plan fragment banner
        intent.putExtra("IS_FROM_PLAN_FRAGMENT_BANNER", true)

        // Handle different special offer types: 3 heavy user, 1 comeback, 9 day completed
        if (specialOffer?.type == 3) {
            intent.putExtra("SPECIAL_OFFER", SpecialOffer.HEAVY_USER)
            startPayWallFromFragment(
                location,
                intent,
                null,
                "HEAVY_USER"
            )
            return
        }

        if (specialOffer?.type == 1) {
            intent.putExtra("SPECIAL_OFFER", SpecialOffer.COMEBACK)
            startPayWallFromFragment(
                location,
                intent,
                null,
                "WELCOME_BACK"
            )
            return
        }

        if (specialOffer?.type == 9) {
            intent.putExtra("SPECIAL_OFFER", SpecialOffer.DAY_COMPLETED)
            startPayWallFromFragment(
                location,
                intent,
                null,
                "DAY_COMPLETED"
            )
            return
        }

        // With no offer, the type becomes -1 and is checked by DiscountType.showsInMenu.
        val offerType = specialOffer?.type ?: -1
        // Offers not shown in the menu open the paywall, using the DialogResult's enum name as the
        // source.
        if (!DiscountType.showsInMenu(offerType)) {
            startPayWallFromFragment(
                location,
                intent,
                null,
                comesFrom.name
            )
            return
        }

        // Offers shown in the menu open the menu sheet instead of the paywall
        val menuSharedViewModel = location.composeParams.menuSharedViewModel
        // With no menu shared view model, nothing opens at all.
        if (menuSharedViewModel != null) {
            menuSharedViewModel.menuSheetState.value = MenuSheetState(MenuSheetAction.OPEN)
        }
    }

    /**
     * Opens the share bottom sheet for a meal, after logging an image share event.
     */
    private fun shareMeal(p1: Any?) {
        val location = fragment
        val mealToShare = p1 as Meal

        Log.d("MenuAction", "Share " + mealToShare.uid + " via WhatsApp")

        location.draletoAnalyticsManager.logShareEvent(
            mealToShare.fromShareEvent,
            "image"
        )

        val mealTypeId = mealToShare.mealTypeModel.id

        // Requires userLiveData to hold a user. It resolves the meal type's name in the selected
        // language for the share payload.
        val typeName = MealType.fetchMealNameWithSelectedLanguage(
            location.requireContext(),
            location.mMenuSharedViewModels.userLiveData.value!!,
            mealTypeId
        )

        val mealShare = MealShare(mealTypeId.toString(), typeName)

        val sheet = ShareDialogFragment()

        val bundle = Bundle()
        bundle.putBoolean("IS_FROM_SCREENSHOT", false)
        // The MealShare is stored as Serializable and read back by the sheet under
        // ARGS_INPUT_SHARE_TYPE.
        bundle.putSerializable("ARGS_INPUT_SHARE_TYPE", mealShare)
        bundle.putString(
            "SHARE_BOTTOM_SHEET_SOURCE",
            "meal"
        )
        sheet.arguments = bundle

        showDialogFragment(
            sheet,
            location.parentFragmentManager,
            "ShareBottomSheet"
        )
    }
}
