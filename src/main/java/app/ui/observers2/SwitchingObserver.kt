/*
 * Routes each observed emission to one of many screens, dialogs or activities, with an integer
 * case id fixed at construction choosing the branch. Each branch casts the target, and usually the
 * value, to the types it expects, so caseId and target must be paired to match, or the first
 * emission throws ClassCastException. Branches rebuild Compose content, write text and visibility,
 * forward values to view models, start background syncs on viewModelScope with Dispatchers.IO, and
 * often dismiss the dialog they serve. Any case id not listed falls through to a ValueHolder
 * setter.
 */
package app.ui.observers2

import accountui.AccountContent
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import bindings.LoadingOverlayBinding
import app.progress.records.SelectUserDialog
import com.airbnb.lottie.LottieAnimationView
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ScanFoodNutritionLabelWithImage
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ShippedProductGamification
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CaloriesAndMacrosPreferences
import com.dalrivo.technologies.Draleto.refactor.ui.activities.OnBoardingActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.WebViewActivity
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.ResponseMealItemPlanner
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.ResponseMealItemPlannerType
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dialog.MealPhotoBottomSheet
import com.dalrivo.technologies.Draleto.refactor.ui.progress.account.AccountFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.ChangeProviderFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.ConfirmYourIdentityFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.UpdatePasswordFragment
import dialogs.AnimatedProgressDialog
import dialogs.MealPhotoContent
import dialogs.ResponseLoadingDialog
import dialogs.SimpleProgressDialog
import app.notifications4.deepCopy
import app.meal.sheets.hideLoading
import extensions.showErrorToast
import extensions.showSyncSnackbar
import utils.visibleIf
import gamification.GamificationFragment
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mealdialog.MealItemDialog
import scanlabel.ScanLabelDialog
import androidx.compose.runtime.MutableState as MutableStateHolder
import valueholder.ValueHolder
import weeksystem.WeekSystemUtil

// Shared observer; caseId selects which owner (target) receives the update.
class SwitchingObserver(val target: Any, val caseId: Int) : Observer<Any?> {
    /**
     * The value's type is never checked before casting; caseId alone decides how it is read, so
     * one instance serves exactly one owner and one kind of payload.
     */
    override fun onChanged(value: Any?) {
        when (caseId) {
            // Case 0 mirrors the emission into a Compose state holder, so composables reading that
            // state recompose with the new value.
            0 -> (target as MutableStateHolder<Any?>).value = value
            1 -> {
                // Case 1 expects a Pair whose first element is the MealItem and whose second is
                // the DailyRecord, each cast separately where it is used.
                val pair = value as Pair<*, *>
                val dialog = target as MealItemDialog
                // The UPDATE response is posted only when the dialog was launched automatically;
                // otherwise the caller is not notified through mResultDialogSPModification.
                if (dialog.mlaunchAutomatically) {
                    dialog.mResultDialogSPModification.postMealItemResponse(
                        ResponseMealItemPlanner(
                            mealItem = pair.first as MealItem,
                            meal = dialog.mealSelected,
                            dailyRecord = pair.second as DailyRecord,
                            type = ResponseMealItemPlannerType.UPDATE
                        )
                    )
                }
                // The daily record is refreshed whether or not the response was posted, and before
                // dismissal, so the refresh is issued while the dialog still exists.
                dialog.mObservable.refreshDailyRecord(pair.second as DailyRecord)
                dialog.dismiss()
            }
            2 -> {
                val user = value as User
                val fragment = target as AccountFragment
                (fragment.binding!!.d as ComposeView).setContent {
                    AccountContent(fragment, user)
                }
                // Both !! calls throw if the fragment view model holds no fragment; the snackbar
                // is shown by that fragment and anchored to its root view.
                val fragmentManager = fragment.getFragmentViewModel().fragment!!
                val view = fragment.getFragmentViewModel().fragment!!.requireView()
                val message = fragment.requireContext().getString(R.string.no_data_block_anymore)
                fragmentManager.showSyncSnackbar(view, message)
            }
            3 -> {
                // Case 3 accepts a nullable user; a null emission leaves both target labels and
                // fragment.user untouched.
                val user = value as User?
                val fragment = target as SelectUserDialog
                if (user != null) {
                    // isKJ only switches the calorie figures to kilojoules; protein, carbs and fat
                    // are always shown in grams.
                    val isDailyGoalApply = user.isKJ()
                    // The selected record is deep-copied through serialization so the
                    // recalculation below writes into a copy rather than the record held by
                    // selectedDailyRecord; the !! throws if no record is selected.
                    val record = deepCopy(fragment.mPlanViewmodel.selectedDailyRecord.value!! as Serializable) as DailyRecord
                    // Order matters: defaults are applied to the copied record first, then goal
                    // calories are calculated on it, then the user's macros are recalculated.
                    user.preferences?.caloriesAndMacrosPreference?.setDefaultCaloriesPrefencesValues(
                        user,
                        record,
                        fragment.requireContext()
                    )
                    user.preferences?.caloriesAndMacrosPreference?.calculateGoalCalories(
                        user,
                        record
                    )
                    CaloriesAndMacrosPreferences.recalculateMacros(
                        user,
                        context = fragment.requireContext()
                    )
                    // This label is read from the fragment's user as it was before the assignment
                    // below replaces it, while the kcal and fat labels come from the new user.
                    val carbLabel = fragment.user?.preferences?.carbOneLetterLabel
                        ?: "C" // Obtener la etiqueta de carbohidratos
                    val targetCalories = record.mealProgress.targetCalories
                    val newTargetCalories =
                        (if (isDailyGoalApply) UnitConverter.caloriesToKilojoules(targetCalories) else targetCalories).roundToInt()
                    val targetProteins = record.mealProgress.targetProteins.roundToInt()
                    val targetCarbs = record.mealProgress.targetCarbs.roundToInt()
                    val targetFats = record.mealProgress.targetFats.roundToInt()
                    val kcalLabel = user.preferences?.kcalLabel ?: "kcal"
                    val fatLabel = user.preferences?.fatOneLetterLabel ?: "F"
                    // With labels left at their defaults this reads, for instance, "2000 kcal |
                    // 150 g P | 200 g C | 67 g F".
                    fragment.binding!!.target.text =
                        "$newTargetCalories $kcalLabel | $targetProteins g P | $targetCarbs g $carbLabel | $targetFats g $fatLabel"
                    fragment.user = user
                    // The custom line uses the user's stored goals instead of the recalculated
                    // record and follows the same kilojoule rule; preferences is assumed non-null
                    // here.
                    val customCalories = if (isDailyGoalApply)
                        UnitConverter.caloriesToKilojoules(user.preferences!!.caloriesAndMacrosPreference.caloriesGoal)
                    else
                        user.preferences!!.caloriesAndMacrosPreference.caloriesGoal
                    val customCaloriesGoal = customCalories.roundToInt()
                    val customProteinGoal = user.preferences!!.caloriesAndMacrosPreference.proteinsGoal.roundToInt()
                    val customCarbsGoal = user.preferences!!.caloriesAndMacrosPreference.carbsGoal.roundToInt()
                    val customFatGoal = user.preferences!!.caloriesAndMacrosPreference.fatsGoal.roundToInt()
                    fragment.binding!!.customTarget.text =
                        "$customCaloriesGoal $kcalLabel | $customProteinGoal g P | $customCarbsGoal g $carbLabel | $customFatGoal g $fatLabel"
                }
            }
            4 -> {
                // Case 4: a null message or "ERROR_TIME" both hide loading and cancel the
                // countdown, only the latter also shows a timeout toast, and any other message is
                // forwarded.
                val message = value as String?
                val activity = target as OnBoardingActivity
                if (message != null) {
                    if (message == "ERROR_TIME") {
                        activity.hideLoading(false)
                        activity.getViewModel().countDownTimer?.cancel()
                        Toast.makeText(activity, activity.getString(R.string.timeout_error), Toast.LENGTH_SHORT).show()
                    }
                    else {
                        // postValue delivers the message to googleButtonClickEvent asynchronously
                        // on the main thread, not within this call.
                        activity.getViewModel().googleButtonClickEvent.postValue(message)
                    }
                } else {
                    activity.hideLoading(false)
                    activity.getViewModel().countDownTimer?.cancel()
                }
            }
            5 -> {
                val activity = target as WebViewActivity
                // Case 5 acts only on true; false leaves the activity unchanged.
                if (value as Boolean) {
                    println("create webview")
                    activity.setupWebView()
                    // The event is cleared once the web view has been set up.
                    activity.getMealViewModel().createWebViewEvent?.value = null
                }
            }
            6 -> {
                val response = value as Response<*>
                val dialog = target as ScanLabelDialog
                val foodSharedViewModel = dialog.foodSharedViewModel
                // The scan state is reset on an IO coroutine for every response, success or error,
                // and runs independently of the branch below.
                foodSharedViewModel.viewModelScope.launch(Dispatchers.IO) {
                    foodSharedViewModel.resetScanState()
                }
                when (response) {
                    is Response.Success -> {
                        val product = response.data as ScanFoodNutritionLabelWithImage
                    }
                    is Response.Error -> {
                        // On error the user sees a generic unknown-error toast, scanFailed is
                        // raised, and only then is the dialog dismissed.
                        dialog.showErrorToast(
                            dialog.getString(
                                R.string.errorUnknown
                            )
                        )
                        dialog.scanLabelViewModel.scanFailed.value = true
                        dialog.dismiss()
                    }
                }
            }
            7 -> {
                val response = value as Response<*>
                val fragment = target as GamificationFragment
                when (response) {
                    is Response.Success -> {
                        // The flag is stored on the fragment before the score section's visibility
                        // is set from the same field.
                        fragment.canApplyUserGamification =
                            (response.data as ShippedProductGamification).canApplyUserGamification
                        val product = response.data as ShippedProductGamification
                        (fragment.binding!!.gamificationScoreAndCoupon as ConstraintLayout)
                            .visibleIf(product.canApplyUserGamification)
                        // Points cycle in tens: 23 accepted products give score 3, level 2 and a
                        // progress bar at 30.
                        val currentScore =
                            product.countUserAcceptedProducts % 10
                        val currentLevel =
                            product.countUserAcceptedProducts / 10
                        // formattedDate is null when couponEndDate is null, and then
                        // couponDateText keeps its previous text.
                        val formattedDate = product.couponEndDate?.let {
                            val draletoUtilsRefactor = fragment.draletoUtilsRefactor
                            val currentContext =
                                fragment.requireContext()

                            val userCountry = fragment.mUserViewModel!!.country
                            // An empty stored country falls back to the SIM country from
                            // draletoUtilsRefactor.
                            val country =
                                userCountry.ifEmpty {
                                    draletoUtilsRefactor.getSimCountry(
                                        currentContext
                                    )
                                }
                            // Only "US" gets month-first order; every other country, including an
                            // unknown one, gets day-first.
                            val format =
                                if (country == "US") "MM/dd/yy" else "dd/MM/yy"
                            // The locale test checks userCountry rather than the resolved country,
                            // so a SIM-derived country never selects Locale.ROOT.
                            val locale = if ((country != "US") &&
                                WeekSystemUtil.CountriesWeekFirstDay.any { code -> code == userCountry }
                            ) Locale.ROOT else Locale.ENGLISH
                            SimpleDateFormat(
                                format,
                                locale
                            ).format(it)
                        }
                        (fragment.binding!!.scoreText as TextView).text =
                            "$currentScore/10"
                        (fragment.binding!!.percentScoreProgressbar as ProgressBar).progress =
                            (currentScore / 10.0 * 100).toInt()
                        (fragment.binding!!.userLevelText as TextView).text =
                            currentLevel.toString()
                        formattedDate?.let {
                            (fragment.binding!!.couponDateText as TextView).text =
                                it
                        }
                        (fragment.binding!!.premiumLayout as ConstraintLayout)
                            .visibleIf(fragment.mUserViewModel!!.isPremium())
                    }
                    is Response.Error -> {
                        // On error the flag is cleared and the whole score-and-coupon section is
                        // hidden.
                        fragment.canApplyUserGamification = false
                        (fragment.binding!!.gamificationScoreAndCoupon as ConstraintLayout).visibleIf(false)
                    }
                }
            }
            8 -> {
                val user = value as User?
                val sheet = target as MealPhotoBottomSheet
                // Params are built even for a null user, and setupListeners runs in both cases;
                // only the Compose content needs a user.
                val params = ComposeParams(sheet, sheet.mMenuSharedViewModels, sheet.mPlanViewmodel)
                if (user != null) {
                    (sheet.binding!!.composeView as ComposeView).setContent {
                        MealPhotoContent(params, sheet, user)
                    }
                }
                sheet.setupListeners()
            }
            9 -> {
                // Case 9 treats every response alike: the loading overlay is hidden and the dialog
                // dismissed.
                val response = value as Response<*>
                val dialog = target as ResponseLoadingDialog
                (dialog.binding!!.statusView as LoadingOverlayBinding).root.visibleIf(false)
                dialog.dismiss()
            }
            10 -> {
                val dialog = target as AnimatedProgressDialog
                // Case 10: true shows the done animation, title and 100 % and starts a record
                // sync; the dialog is dismissed in both cases.
                if (value as Boolean) {
                    (dialog.binding!!.statusView as LottieAnimationView).setAnimation(R.raw.animation_btn_done)
                    (dialog.binding!!.titleView as AppCompatTextView).text = dialog.getString(R.string.choose_red)
                    val planViewModel = dialog.planViewModel
                    planViewModel.viewModelScope.launch(Dispatchers.IO) {
                        // The sync runs on the plan view model's scope with Dispatchers.IO, so
                        // this call returns before the sync does.
                        planViewModel.syncDailyRecords()
                    }
                    (dialog.binding!!.percentView as TextView).text = "100 %"
                }
                dialog.dismiss()
            }
            11 -> {
                val dialog = target as SimpleProgressDialog
                // Case 11 mirrors case 10 without the animation and title: sync and 100 % only on
                // true, dismissal always.
                if (value as Boolean) {
                    val planViewModel = dialog.planViewModel
                    planViewModel.viewModelScope.launch(Dispatchers.IO) {
                        planViewModel.syncDailyRecords()
                    }
                    (dialog.binding!!.c as TextView).text = "100 %"
                }
                dialog.dismiss()
            }
            12 -> {
                // Cases 12 and 14 ignore the emitted value; any emission just reruns view and
                // listener setup.
                val fragment = target as ChangeProviderFragment
                fragment.setupViews()
                fragment.setupListeners()
            }
            13 -> {
                val fragment = target as ConfirmYourIdentityFragment
                // Case 13 clears the stored verification code before the reset-password observer
                // call and setup, so setup starts from an empty code.
                fragment.viewModel.verificationCode = ""
                fragment.observerResetPassword(null, "debug_confirm_identity_screen")
                fragment.setupViews()
                fragment.setupListeners()
            }
            14 -> {
                val fragment = target as UpdatePasswordFragment
                fragment.setupViews()
                fragment.setupListeners()
            }
            else -> (target as ValueHolder<Any?>).setValue(value)
        }
    }
}
