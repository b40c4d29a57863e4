/*
 * Dispatches one LiveData observer to five response handlers chosen by kind, with owner, extra,
 * callback and text holding untyped arguments that each branch casts to its own types. The
 * secondary constructors build the share-dialog handler (kind 2) and the paywall handler (kind 4).
 * Kinds 0, 1 and 3 come only through the primary constructor, whose caller must pass matching
 * types or the casts throw ClassCastException. Kinds 0 and 4 hand a billing Purchase to
 * handlePurchase, kind 1 chains a further record load into a BranchObserver, kind 2 builds a share
 * message for its callback, and kind 3 refreshes plan state.
 */
package app.ui.callbacks2

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.coroutines.observeLiveData
import app.format.SnackbarType
import app.meal.LanguageConstants
import app.meal.ui2.NavigationEvent
import app.meal.ui2.ObvaBexBannerRecalculate
import app.mealplan.MealPlanBuilderDayFragment
import app.menu.coroutines.UserDataViewModel
import app.notifications4.DateUtils
import app.notifications4.NotificationUtils
import app.notifications4.setVisibleOrGone
import app.paywall3.PayWallViewModel
import app.paywall3.ViewModelSyncAction
import app.planner.PlanUIState
import app.taldaria.ShareDialogFragment
import app.taldaria.SharePlanViewModel
import app.plan.coroutines.PlanViewModel
import app.popup.DialogAction
import app.sync3.AnalyticsLogger
import app.usecase.PlannerRequestOptions
import app.ui.observers.BranchObserver
import androidx.compose.runtime.MutableState
import app.compose3.StringFormatter
import k0.E0_2
import com.facebook.appevents.g_2
import com.facebook.appevents.i_2
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.DraletoApplication
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.PurchaseArguments
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallActivity
import com.android.billingclient.api.Purchase
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * Each field's meaning differs between branches, and any kind outside 0 to 3 falls through to the
 * paywall purchase branch.
 */
class ResponseObserver(
    private val owner: Any?,
    private val extra: Any?,
    private val callback: Any?,
    private val text: Any?,
    private val kind: Int
) : Observer<Any?> {

    /**
     * In the share-dialog form, extra is an optional meal type id and text is the share target
     * name. The callback receives the built message, or null on error.
     */
    constructor(
        owner: ShareDialogFragment,
        extra: Int?,
        text: String,
        callback: (String?) -> Unit
    ) : this(owner, extra, callback, text, 2)

    /**
     * In the paywall form, the callback slot holds the possibly null Purchase and extra holds the
     * optional purchase arguments. Text is passed on as the purchase source.
     */
    constructor(
        owner: PayWallActivity,
        callback: Purchase?,
        text: String,
        extra: PurchaseArguments?
    ) : this(owner, extra, callback, text, 4)

    override fun onChanged(value: Any?) {
        when (kind) {
            // Kind 0 expects owner and extra to be Ref.ObjectRef holders. The paywall ref's
            // element must be set or !! throws. A null user-data element skips the purchase after
            // progress is already shown.
            0 -> {
                val ref = value as Response<*>
                val purchaseRef = owner as Ref.ObjectRef<PayWallViewModel>
                val viewModel = purchaseRef.element!!
                viewModel.setProgressVisible(true)
                val trialRef = extra as Ref.ObjectRef<UserDataViewModel?>
                val purchase = trialRef.element
                if (purchase != null) {
                    val purchase2 = callback as Purchase
                    // first() throws NoSuchElementException if the purchase lists no products, and
                    // only the first product id is handled.
                    val skuID = purchase2.products.first()
                    val disableFreeTrialUntilPlanDate = DialogAction(24)
                    val dataclass = text as String
                    // Purchase arguments are passed as null here, whereas the kind 4 branch
                    // forwards its extra.
                    purchase.handlePurchase(purchase2, skuID, dataclass, null, disableFreeTrialUntilPlanDate)
                }
            }

            // Kind 1 receives the synced records list for the meal plan builder day. Extra is the
            // selected record, and callback and text are the start and end dates handed on.
            1 -> {
                val listSyncedRecords = value as List<DailyRecord>
                val fragment = owner as MealPlanBuilderDayFragment
                val selectedRecord = extra as DailyRecord
                val startDate = callback as Date
                val endDate = text as Date
                
                // Log all synced records before filtering
                for (record in listSyncedRecords) {
                    val mealCount = g_2.h0(record.mealProgress.meals).size
                    Log.d("DATES_TO_UPDATE", "${record.dailyRecordID} : mealprogress not empty $mealCount" + "\ntargetCalories ${record.mealProgress.targetCalories}")
                }

                // Only records for which g_2.h0 over the meals is empty are reloaded. For example,
                // of three synced records where one yields an empty result, just that one is
                // passed on.
                val filteredList = listSyncedRecords.filter { record ->
                    g_2.h0(record.mealProgress.meals).isEmpty()
                }

                Log.d("DATES_TO_UPDATE", filteredList.toString())

                val planViewModel = fragment.planViewModel
                val lifecycle = fragment.lifecycle

                // The load uses the fragment's lifecycle, while the result is observed on
                // viewLifecycleOwner below, tying the BranchObserver to the view's lifetime.
                val records = planViewModel.loadRecordsWithOptions(
                    selectedRecord = selectedRecord,
                    activeInternet = true,
                    clearRecordView = false,
                    listSyncedRecords = filteredList,
                    lifecycle = lifecycle,
                    options = PlannerRequestOptions.MPB
                )

                val viewLifecycleOwner = fragment.viewLifecycleOwner
                // BranchObserver branch 2 receives the same start and end dates, carrying the
                // range into the next step.
                val observer = BranchObserver(
                    owner = fragment,
                    arg1 = startDate,
                    arg2 = endDate,
                    branch = 2
                )

                records.observeLiveData(viewLifecycleOwner, observer)
            }

            2 -> {
                val ref = value as Response<*>
                val shareDialogFragment = owner as ShareDialogFragment
                val name = text as String
                val callback = callback as (String?) -> Unit

                // The loading dialog is dismissed before the response is examined, so both the
                // success and error paths close it.
                if (shareDialogFragment.loadingDialog.isAdded || shareDialogFragment.loadingDialog.isVisible) {
                    shareDialogFragment.loadingDialog.dismiss()
                }

                when (ref) {
                    is Response.Success -> {
                        shareDialogFragment.shareViewModel.run {
                            // The cast is to a non-null DailyRecord, so a null selected record
                            // throws here.
                            val dailyRecord = shareDialogFragment.mPlanViewmodel.selectedRecord.value as DailyRecord
                            val user = shareDialogFragment.mUserViewModel!!

                            val shortUrl = ref.data as String
                            val app = DraletoApplication.appContext
                            val context = i_2.y()

                            val calendar = Calendar.getInstance()
                            // A record without realRegistrationDate is shared with the current
                            // date.
                            calendar.time = dailyRecord.realRegistrationDate ?: Date()

                            // DAY_OF_WEEK runs from 1 (Sunday) to 7 and MONTH is zero-based. A
                            // record on 5 March therefore gives intDayNumberOfMonth 5 and intMonth
                            // 2 for the month array lookup.
                            val dayNumber = calendar[Calendar.DAY_OF_WEEK]
                            val intDayNumberOfMonth = calendar[Calendar.DAY_OF_MONTH]
                            val intMonth = calendar[Calendar.MONTH]
                            val dayName = DateUtils.getLongDayName(dayNumber, context)
                            val monthArray = NotificationUtils.getStringArrayItem(intMonth, context)
                            // Users whose language equals the English code go through E0_2.n with
                            // a "th" suffix argument. Every other language goes through
                            // StringFormatter with " de " between day and month.
                            val date: String? = if (user.language == LanguageConstants.EN.code) {
                                E0_2.n(intDayNumberOfMonth, monthArray, " ", "th")
                            } else {
                                StringFormatter.format(intDayNumberOfMonth, " de ", monthArray)
                            }
                            // Create the share message day or meal
                            val shareMessage =
                                if (name == "day")
                                    // Target "day" uses plan_message with the weekday name. Any
                                    // other target uses plan_message_meal with the meal name for
                                    // extra, which defaults to meal type 0 when null and is
                                    // lowercased with Locale.ROOT.
                                    context.getString(
                                        R.string.plan_message,
                                        user.fetchName(),
                                        dayName,
                                        date,
                                        shortUrl
                                    )
                                else context.getString(
                                    R.string.plan_message_meal,
                                    user.fetchName(),
                                    MealType.fetchMealNameWithSelectedLanguage(
                                        context,
                                        user,
                                        (extra as Int?) ?: 0
                                    ).lowercase(Locale.ROOT),
                                    date,
                                    shortUrl
                                )

                            callback.invoke(shareMessage)
                        }
                    }

                    is Response.Error -> {
                        // An error yields a null message. A Response of any other type matches
                        // neither branch, and the callback is not called.
                        callback.invoke(null)
                    }
                }
            }

            // Kind 3 runs after plan generation. Owner is the PlanViewModel, extra is the
            // triggering NavigationEvent, callback is a Context for strings, and text is the plan
            // UI state.
            3 -> {
                val ref = value as Response<*>
                val viewModel = owner as PlanViewModel
                val event = extra as NavigationEvent
                val context = callback as Context
                val allPlanViewModelState = text as MutableState<PlanUIState>
                when (ref) {
                    is Response.Success -> {
                        // In cooking mode the event must be a ObvaBexBannerRecalculate, otherwise
                        // this cast throws.
                        if (allPlanViewModelState.value.isCookingModeEnabled) {
                            event as ObvaBexBannerRecalculate
                            viewModel.updateRecordDate(event.dailyRecord.realRegistrationDate)
                        } else {
                            // With no active daily record, the elvis return exits onChanged, so
                            // the extra-state reset and setPlanLoading(false) below are skipped.
                            // The same holds in the error branch.
                            val dailyRecordID =
                                allPlanViewModelState.value.activeDailyrecord?.dailyRecordID ?: return
                            viewModel.refreshRecord(
                                id = dailyRecordID
                            )
                        }
                    }

                    is Response.Error -> {
                        val dailyRecordID =
                            allPlanViewModelState.value.activeDailyrecord?.dailyRecordID ?: return
                        viewModel.refreshRecord(
                            id = dailyRecordID
                        )
                        // On error the active record is still refreshed first, then the
                        // error_generating_plan text is shown as an information snackbar.
                        val message = context.getString(R.string.error_generating_plan)
                        viewModel.toastController.show(message, SnackbarType.INFORMATION)
                    }
                }

                // Reached only when no early return happened. A null extra state is left as it is
                // rather than created.
                val planUIExtraState = allPlanViewModelState.value.planUIExtraState
                if (planUIExtraState != null) {
                    val planUIExtraState = planUIExtraState.copy(
                        isShowingSwipeThirstySnackbar = false
                    )
                    viewModel.updatePlanExtraState(planUIExtraState)
                }

                // Loading is cleared last, after the record update and the extra-state update have
                // been requested.
                viewModel.setPlanLoading(false)
            }

            else -> {
                // Kind 4, and any kind above 3, processes a paywall purchase response on the
                // activity.
                val ref = value as Response<*>
                val requestCode = PayWallActivity.DEFAULT_RESULT_CODE
                val activity = owner as PayWallActivity
                val from = text as String

                // Log the Tallaria voice purchase
                if (activity.selectedVariant().name == "TALLARIA_VOICE") {
                    val user = activity.userState.value
                    if (user != null) {
                        val analytics = activity.analytics()
                        val bundle = Bundle()
                        bundle.putBoolean("premium", user.isPremium)
                        bundle.putString("database_language", user.databaseLanguage)
                        bundle.putString("language", user.language)
                        AnalyticsLogger.putCountry(bundle, user.country)
                        Log.d("LogEvent", "========== setTallariaVoicePurchase $bundle =========")
                        analytics.eventTracker().logEvent(bundle, "tallariaVoicePurchase")
                    }
                }

                val payWallViewModel = activity.payWallViewModel
                // Loading and progress are switched on, and the binding's d group is hidden,
                // before the purchase is handed over.
                payWallViewModel.loadingLiveData.setValue(true)

                val binding = activity.binding
                (binding.d as Group).setVisibleOrGone(false)

                val viewModel = activity.payWallViewModel
                viewModel.setProgressVisible(true)

                // A null purchase skips handlePurchase, but the sync coroutine below still
                // launches.
                val purchase = callback as Purchase?
                if (purchase != null) {
                    val userDataViewModel = activity.userDataViewModel
                    val productId = purchase.products.first()
                    val disableFreeTrialUntilPlanDate = DialogAction(24)
                    val purchaseArguments = extra as PurchaseArguments?
                    userDataViewModel.handlePurchase(
                        purchase = purchase,
                        productId = productId,
                        from = from,
                        purchaseArguments = purchaseArguments,
                        onComplete = disableFreeTrialUntilPlanDate
                    )
                }

                val syncViewModel = activity.payWallViewModel
                // The sync runs on Dispatchers.IO inside viewModelScope, so it is cancelled when
                // the paywall view model is cleared.
                syncViewModel.viewModelScope.launch(Dispatchers.IO, block = ViewModelSyncAction(syncViewModel, null))
            }
        }
    }
}
