/*
 * Routes every value emitted into this collector to one of thirty branches picked by caseIndex.
 * Each branch casts target to the screen, view model or helper it expects, and most also cast the
 * emitted value. Both fields are fixed at construction, so a collector always feeds the same
 * receiver the same way. A wrong target or value type for the chosen index fails at the cast with
 * ClassCastException. After acting, many branches write null or false back into the holder they
 * observe; if that reset is emitted here again, the null or false check at the top of the branch
 * turns it into a no-op.
 */
package app.fasting

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.CursorAnchorInfo
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.coroutines.observeLiveData
import app.notifications4.dismissDialogFragment
import app.notifications4.fadeIn
import app.notifications4.getMonthName
import app.notifications4.setVisibleOrGone
import app.notifications4.showBanner
import app.notifications4.showDialogFragmentSafely
import app.notifications4.toTitleCase
import app.recipe.detail.RechangeFoodFragment
import app.recipe.detail.RecipeDetailFragment
import app.ui.hiltbase.LoadingDialog
import app.ui.plan.DispatchingObserver
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ScanFoodNutritionLabelWithImage
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.disccount.ReferralCode
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.specialOffer.PayWallSwitchOneYearCancellingFragment
import com.dalrivo.technologies.Draleto.refactor.ui.cameraDefault.CameraDefaultActivity
import com.dalrivo.technologies.Draleto.refactor.ui.cameraDefault.CheckImageFragment
import com.dalrivo.technologies.Draleto.refactor.ui.newFlow.OnboardingNewFlowActivity
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.LoggedDaysStreakFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.login.views.LoginEmailFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.FasticHistoryFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.healthConnect.GoogleFitIntegrationFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.compose.plan.exercises.activityLevel.ExerciseLevelFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.RecipesBookmark
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.RegularItemBookmark
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.SimpleFoodsBookmark
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.ProfileActivity
import events.RefreshRequested
import events.ScreenEventHandler
import foodsheet.FoodDetailBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mealplan.LoadingDialogFragment
import mealplan.PlanSettingsBottomSheet
import mealsheet.MultipleFoodsBottomSheet
import onboardingflow.OnboardingFlowEvent
import app.measurement.RecipeBottomSheet
import referral.sheet.ReferralBottomSheetFragment
import scanner.CapturedImageFragment
import social.onboarding.NameValidationError
import social.onboarding.OnboardingViewModel
import social.onboarding.UsernameAvailabilityLambda
import support.SupportCategory
import support.SupportClient
import support.SupportSession
import tabs.Tab
import tabs.TabSelectedEvent
import java.util.Calendar
import java.util.Date
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.PressInteraction

/**
 * Flow collector shared by several screens; [caseIndex] selects which handler runs for [target].
 */
class ComposerScope(
    val target: Any?,
    val caseIndex: Int
) : FlowCollector<Any?> {

    /**
     * Ignores scope and binds the fragment to case 0, the fasting-history handler.
     */
    constructor(scope: CoroutineScope, fragment: FasticHistoryFragment) : this(fragment, 0)

    /**
     * Indexes 0 to 28 have their own branches, and every other index, negatives included, falls to
     * the else branch. Branches that cast to a non-nullable type (6, 12, 15, 18, 19, 20, 21, 26
     * and the numeric ones) throw if the value is null.
     */
    override suspend fun emit(value: Any?) {
        val receiver = target
        when (caseIndex) {
            0 -> {
                // A null list is handled apart from an empty one: null only resets the stored
                // history, while an empty list also updates the views.
                val list = value as List<Fast>?
                println("------ fetch fasting history -------")
                val fragment = receiver as FasticHistoryFragment
                if (list != null) {
                    println("fetch fasting history size -> $list")
                    // Fasts still running are not part of the history
                    val finishedFasts = list.filter { it.status != "inProgress" }
                    // Copies the filtered result into an ArrayList before storing it on the
                    // fragment. For example, three fasts that are all inProgress leave this list
                    // empty, and the empty-state branch runs.
                    val history = ArrayList(finishedFasts)
                    fragment.fastingHistory = history
                    if (history.isEmpty()) {
                        // Each visibility is checked before it is toggled, so an emission that
                        // changes nothing does not touch the views.
                        if (fragment.binding!!.contentLayout.visibility == View.VISIBLE) {
                            fragment.binding!!.contentLayout.setVisibleOrGone(false)
                        }
                        if (fragment.binding!!.emptyStateLayout.visibility != View.VISIBLE) {
                            fragment.binding!!.emptyStateLayout.setVisibleOrGone(true)
                        }
                        // Clearing and then adding an empty list leaves the adapter with no rows
                        // before the redraw.
                        val adapter = fragment.fastingHistoryAdapter
                        val emptyList = ArrayList<Fast>()
                        adapter.items.clear()
                        adapter.items.addAll(emptyList)
                        adapter.notifyDataSetChanged()
                    } else {
                        if (fragment.binding!!.contentLayout.visibility != View.VISIBLE) {
                            fragment.binding!!.contentLayout.setVisibleOrGone(true)
                        }
                        if (fragment.binding!!.emptyStateLayout.visibility == View.VISIBLE) {
                            fragment.binding!!.emptyStateLayout.setVisibleOrGone(false)
                        }
                        val adapter = fragment.fastingHistoryAdapter
                        // fastingHistory was assigned history just above, so the adapter is
                        // refilled with the same filtered list.
                        val fastingHistory = fragment.fastingHistory!!
                        adapter.items.clear()
                        adapter.items.addAll(fastingHistory)
                        adapter.notifyDataSetChanged()
                    }
                    // Runs after the adapter is updated, for empty and non-empty lists alike, but
                    // not for a null list.
                    fragment.refreshStatistics()
                } else {
                    // Views, adapter and statistics stay as they were; only the stored history is
                    // replaced with an empty list.
                    println("fetch fasting history isEmpty")
                    fragment.fastingHistory = ArrayList()
                }
            }
            1 -> {
                // Null dates are ignored, and textView37 keeps its earlier visibility.
                val date = value as Date?
                if (date != null) {
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = date.time
                    val day = calendar.get(Calendar.DAY_OF_MONTH)
                    // Calendar.MONTH is zero-based, so the third month yields 2, and that index
                    // goes to getMonthName unchanged. Day 5 of that month then formats as the
                    // title-cased month name, then " 5, ", then the year.
                    val month = calendar.get(Calendar.MONTH)
                    val fragment = receiver as PayWallSwitchOneYearCancellingFragment
                    val context = fragment.requireContext()
                    val formattedDate = getMonthName(month, context).toTitleCase() + " " + day + ", " +
                        calendar.get(Calendar.YEAR)
                    // The formatted date is passed as the format argument of a string resource,
                    // and the text is made visible only after it is set.
                    fragment.binding!!.textView37.text = fragment.getString(2132084011, formattedDate)
                    fragment.binding!!.textView37.setVisibleOrGone(true)
                }
            }
            2 -> {
                val isLoading = value as Boolean?
                if (isLoading != null && !isLoading) {
                    val dialog = receiver as LoadingDialogFragment
                    // The flag is cleared before dismiss, and the shared value is reset to null
                    // after it.
                    dialog.isDialogShown = false
                    dialog.dismiss()
                    dialog.sharedViewModel.showLoadingDialog.value = null
                }
            }
            // Any non-null Boolean, true or false, closes the sheet.
            3 -> if (value as Boolean? != null) {
                val sheet = receiver as PlanSettingsBottomSheet
                // The reload request and the cleared onboarding flag are written before dismiss,
                // so they are set by the time the sheet closes.
                if (sheet.mPlanViewmodel.hasPlanChanges) {
                    sheet.sharedPlanViewModel.setShouldReloadPlan(true)
                }
                if (sheet.isFromOnboarding) {
                    sheet.sharedPreferences.setPlanUpdatePending(false)
                }
                sheet.dismiss()
                sheet.settingsViewModel.closeBottomSheet.value = null
            }
            4 -> {
                val message = value as String?
                if (message != null) {
                    val activity = receiver as ProfileActivity
                    val root = activity.binding.root
                    // The banner is anchored to the activity's root view. The message is then
                    // cleared so the same text is not shown twice.
                    activity.showBanner(root, message, 2131232836, 70)
                    activity.profileViewModel.setBannerMessage(null)
                }
            }
            5 -> {
                val scanResult = value as ScanFoodNutritionLabelWithImage?
                if (scanResult != null) {
                    val activity = receiver as CameraDefaultActivity
                    // The scan result is cleared before the activity finishes. The intent carries
                    // the result both as its string form and as the object itself.
                    activity.cameraViewModel.scanResult.value = null
                    val intent = Intent()
                    intent.putExtra("ARGS_URI", scanResult.toString())
                    intent.putExtra("SCAN_FOOD_DATA_SUCCESS", scanResult)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
            // Only true pops the back stack; the flag is set back to false first.
            6 -> if (value as Boolean) {
                val fragment = receiver as CheckImageFragment
                fragment.cameraViewModel.navigateBack.value = false
                fragment.findNavController().popBackStack()
            }
            7 -> {
                // A null or empty list does nothing.
                val bookmarks = value as List<RegularItemBookmark>?
                if (bookmarks != null && bookmarks.isNotEmpty()) {
                    for (bookmark in bookmarks) {
                        val fragment = receiver as RechangeFoodFragment
                        // A null isRecipeTab value does not equal false, so the branch is skipped.
                        // Only SimpleFoodsBookmark entries on the food tab reach the check.
                        if (fragment.rechangeViewModel.isRecipeTab.value == false && bookmark is SimpleFoodsBookmark) {
                            if (bookmark.objectId == bookmark.objectId) {
                                // Searches the view model's current bookmarks, not the emitted
                                // list, for the fragment's food item. It matches on either
                                // uniqueId or object id. The outcome is therefore the same
                                // whichever emitted bookmark triggered it, and it is recomputed
                                // once per matching bookmark.
                                val savedBookmark = fragment.rechangeViewModel.bookmarks.value.firstOrNull {
                                    it is SimpleFoodsBookmark &&
                                        (it.uniqueId == fragment.foodItem.uniqueId ||
                                            it.objectId == fragment.foodItem.fetchObjectID())
                                }
                                fragment.setBookmarked(savedBookmark != null)
                                fragment.rechangeViewModel.bookmarkUpdated.value = null
                            }
                        }
                    }
                }
            }
            8 -> {
                val bookmarks = value as List<RegularItemBookmark>?
                if (bookmarks != null && bookmarks.isNotEmpty()) {
                    for (bookmark in bookmarks) {
                        val fragment = receiver as RecipeDetailFragment
                        // Recipe bookmarks are applied only while the recipe tab is active.
                        // updateRecipe runs once for each bookmark whose recipe object id equals
                        // the displayed recipe's.
                        if (fragment.rechangeViewModel.isRecipeTab.value == true && bookmark is RecipesBookmark) {
                            val objectId = bookmark.recipe.objectId
                            if (objectId == fragment.recipeRechange?.recipe?.objectId) {
                                fragment.updateRecipe(bookmark.recipe)
                            }
                        }
                    }
                }
            }
            9 -> {
                val referralCode = value as ReferralCode?
                val fragment = receiver as ReferralBottomSheetFragment
                fragment.referralLink = fragment.getString(2132084514) + "ref/" + referralCode?.code
                // A null ReferralCode or null code becomes an empty string here.
                fragment.referralCode = referralCode?.code ?: ""
                val code = referralCode?.code ?: ""
                // Rewards are fetched and observed only for a non-empty code. Without one, the
                // screen shows just the code text.
                if (code.isNotEmpty()) {
                    val data = fragment.referralViewModel.getReferralRewards()
                    observeLiveData(data, fragment.viewLifecycleOwner, DispatchingObserver(fragment, 13))
                }
                // The displayed code is upper-cased, so "abc12" shows as "ABC12", while
                // referralCode keeps the original case.
                fragment.binding!!.referralCodeText.text = fragment.referralCode.uppercase()
            }
            10 -> {
                val session = receiver as L0.L_2
                // On SDK levels below 34 this branch does nothing.
                if (Build.VERSION.SDK_INT >= 34) {
                    session.p().startStylusHandwriting(session.b_2)
                }
            }
            11 -> {
                (receiver as mb.h_2).J()
            }
            12 -> {
                // The cursor anchor info is forwarded unchanged with updateCursorAnchorInfo,
                // together with the b_2 member of c.
                val info = value as CursorAnchorInfo
                val inputMethodManager = (receiver as L0.v_2).c
                inputMethodManager.I().updateCursorAnchorInfo(inputMethodManager.b_2, info)
            }
            13 -> {
                (receiver as L0.G0_2).K0_3.value = false
            }
            14 -> {
                // A null value is ignored, and the view model's loading value is reset to null
                // before acting.
                val isLoading = value as Boolean?
                if (isLoading != null) {
                    val fragment = receiver as GoogleFitIntegrationFragment
                    fragment.healthConnectViewModel.setIsLoading(null)
                    if (isLoading) {
                        // A new dialog is created only if none is held, so the sequence true,
                        // true, false shows one dialog and then dismisses it.
                        if (fragment.loadingDialog == null) {
                            val dialog = LoadingDialog()
                            fragment.loadingDialog = dialog
                            dialog.show(fragment.parentFragmentManager, "")
                        }
                    } else {
                        val dialog = fragment.loadingDialog
                        if (dialog != null) {
                            dialog.dismiss()
                            // The reference is cleared so that the next true creates a fresh
                            // dialog.
                            fragment.loadingDialog = null
                        }
                    }
                }
            }
            15 -> {
                val username = value as String
                val viewModel = receiver as OnboardingViewModel
                val uiState = viewModel.state
                // A username marked original skips validation and is set to UNKNOWN.
                if (uiState.value.isUsernameOriginal) {
                    uiState.update { it.copy(usernameState = NameValidationError.UNKNOWN) }
                } else {
                    // A non-null result from validateName is a validation error and is stored
                    // directly; null means the name passed and is checked remotely.
                    val validationError = OnboardingViewModel.validateName(username)
                    if (validationError != null) {
                        uiState.update { it.copy(usernameState = validationError) }
                    } else {
                        // LOADING is set before the IO check starts, so the UI shows progress
                        // until UsernameAvailabilityLambda reports.
                        uiState.update { it.copy(usernameState = NameValidationError.LOADING) }
                        // The check runs on Dispatchers.IO inside viewModelScope, so it is
                        // cancelled when the view model is cleared.
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            UsernameAvailabilityLambda(viewModel, username).invoke(this)
                        }
                    }
                }
            }
            16 -> {
                // Any Number is accepted and converted to Float, so Int and Double emissions both
                // work.
                val floatValue = (value as Number).toFloat()
                (receiver as O1.E0_2).a.i(floatValue)
            }
            17 -> {
                val forceClose = value as Boolean?
                println("forceCloseMultipleBottomsheet $forceClose")
                if (forceClose != null) {
                    val sheet = receiver as MultipleFoodsBottomSheet
                    // true dismisses the sheet, while false only resets the signal; the value is
                    // set back to null in both cases.
                    if (forceClose) {
                        sheet.dismiss()
                    }
                    sheet.sharedViewModel.forceCloseMultipleBottomSheet.value = null
                }
            }
            18 -> {
                val event = value as OnboardingFlowEvent
                // Only FINISH acts, by returning RESULT_OK and closing the activity; every other
                // event is ignored.
                when (event) {
                    OnboardingFlowEvent.FINISH -> {
                        val activity = receiver as OnboardingNewFlowActivity
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }
                    else -> {}
                }
            }
            19 -> {
                val session = value as SupportSession
                val client = receiver as SupportClient
                // The session is stored on the client before open is called with the session's
                // account id and the GENERAL category.
                client.session = session
                client.open(session.account.id, SupportCategory.GENERAL)
            }
            20 -> {
                val interaction = value as Interaction
                val interactions = receiver as SnapshotStateList<Interaction>
                // Keeps the list equal to the interactions that are active. Enter, Focus and Press
                // are added, and each Exit, Unfocus, Release or Cancel removes the interaction
                // that started it. For example, Press followed by Release leaves the list empty.
                // Interaction types not listed are ignored.
                when (interaction) {
                    is HoverInteraction.Enter -> interactions.add(interaction)
                    is HoverInteraction.Exit -> interactions.remove(interaction.enter)
                    is FocusInteraction.Focus -> interactions.add(interaction)
                    is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
                    is PressInteraction.Press -> interactions.add(interaction)
                    is PressInteraction.Release -> interactions.remove(interaction.press)
                    is PressInteraction.Cancel -> interactions.remove(interaction.press)
                }
            }
            21 -> if (value as Boolean) {
                // Only true acts: the flag is reset to false, then the continue button is shown
                // and faded in.
                val fragment = receiver as LoggedDaysStreakFragment
                fragment.viewModel.showContinueButton.value = false
                fragment.binding!!.continueButton.setVisibleOrGone(true)
                fragment.binding!!.continueButton.fadeIn()
            }
            22 -> {
                val isDraggable = value as Boolean?
                if (isDraggable != null) {
                    // The Boolean is only printed. For true and false alike, setDraggable is reset
                    // to null.
                    println("ISDRAGGABLE $isDraggable")
                    (receiver as FoodDetailBottomSheet).sharedPlanViewModel.setDraggable(null)
                }
            }
            // Only true triggers the login step; null and false skip it.
            23 -> if (value as Boolean? == true) {
                val fragment = receiver as LoginEmailFragment
                val email = fragment.loadingDialog.getMail()
                // A null or empty mail leaves loginRequest set and does not navigate.
                if (email != null && email.isNotEmpty()) {
                    // The mail is paired with an empty string as the second credential. The edit
                    // text is filled and the request is reset before navigation.
                    val credentials = Pair(email, "")
                    fragment.binding!!.emailEditText.setText(email)
                    fragment.viewModel.credentials = credentials
                    fragment.viewModel.loginRequest.value = null
                    fragment.findNavController().navigate(2131427558, Bundle(), null)
                }
            }
            24 -> {
                (receiver as ScreenEventHandler).onEvent(RefreshRequested)
            }
            25 -> {
                val image = value as u1.d_2?
                if (image != null) {
                    Log.d("SetCapturedImage", "setting")
                    val fragment = receiver as CapturedImageFragment
                    // The bitmap is taken from the image only on the first non-null emission;
                    // later images keep the first bitmap.
                    if (fragment.capturedBitmap == null) {
                        fragment.capturedBitmap = image.m()
                    }
                    fragment.binding!!.imageView.setImageBitmap(fragment.capturedBitmap)
                    val planViewModel = fragment.mPlanViewmodel
                    // Every non-null emission starts processCapturedImage on Dispatchers.IO, even
                    // when the bitmap was kept from before.
                    planViewModel.viewModelScope.launch(Dispatchers.IO) {
                        planViewModel.processCapturedImage()
                    }
                }
            }
            26 -> {
                val index = (value as Number).toInt()
                // The value indexes Tab.entries, so 0 selects the first tab and an index out of
                // range throws IndexOutOfBoundsException.
                val event = TabSelectedEvent(Tab.entries[index])
                (receiver as (TabSelectedEvent) -> Unit).invoke(event)
            }
            27 -> {
                val store = receiver as c3.P_2
                // f(true) is called only when h.F() is not a c3.b0_2; the emitted value is
                // ignored.
                if (store.h.F() !is c3.b0_2) {
                    store.f(true)
                }
            }
            28 -> {
                val isDraggable = value as Boolean?
                if (isDraggable != null) {
                    println("ISDRAGGABLE $isDraggable")
                    (receiver as RecipeBottomSheet).sharedPlanViewModel.setDraggable(null)
                }
            }
            else -> {
                // Mirrors case 14 for ExerciseLevelFragment. It shows the dialog through
                // showDialogFragmentSafely without committing state loss, and closes it with
                // dismissDialogFragment.
                val isLoading = value as Boolean?
                if (isLoading != null) {
                    val fragment = receiver as ExerciseLevelFragment
                    fragment.viewModel.setIsLoading(null)
                    if (isLoading) {
                        // A held dialog blocks a second one, and clearing the reference on false
                        // lets the next true show a new dialog.
                        if (fragment.loadingDialog == null) {
                            val dialog = LoadingDialog()
                            fragment.loadingDialog = dialog
                            fragment.showDialogFragmentSafely(dialog, "", false)
                        }
                    } else {
                        val dialog = fragment.loadingDialog
                        if (dialog != null) {
                            dialog.dismissDialogFragment()
                            fragment.loadingDialog = null
                        }
                    }
                }
            }
        }
    }
}
