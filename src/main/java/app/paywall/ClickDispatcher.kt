/*
 * Routes clicks from many screens through one View.OnClickListener. The integer kind picks a
 * branch in onClick, and that branch casts target to the screen, holder or delegate type it
 * expects, then runs its action. Whoever builds the listener decides which kind goes with which
 * target. A kind paired with the wrong target type fails with a ClassCastException only when the
 * click happens, not at construction. Branches read state the target already holds and hand off to
 * helpers such as showPopupMenu, showAlertDialog, sendFragmentResult or LoginManager. Any kind
 * above 28, and any negative kind, falls into the else branch, which expects a LoginButton.
 */
package app.paywall

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import app.notifications4.ViewExtensions
import com.facebook.FacebookSdk
import com.facebook.appevents.k_2
import com.facebook.login.LoginManager
import com.facebook.login.widget.LoginButton
import com.facebook.q_2
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PopupMenuItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.Exercise
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.freeTrial.YourFreeTrialExpiredFragment
import com.dalrivo.technologies.Draleto.refactor.ui.cameraDefault.CheckImageFragment
import com.dalrivo.technologies.Draleto.refactor.ui.common.ImageViewerActivity
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.login.views.LoginOptionsFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment
import android.util.Log
import common.FeedbackRecipeFragment
import app.compare.CompareFoodItemViewHolder
import app.compare.CompareFoodHostFragment
import app.compare.CompareFoodRowViewHolder
import app.fensatix.FensaTixReporter
import app.dialogs.PremiumInfoDialogFragment
import app.permission.UserSession
import feed.AiFoodCoachHolder
import feed.ExercisesAdapter
import inputfield.ClearTextIconDelegate
import inputfield.DropdownIconDelegate
import inputfield.PasswordToggleIconDelegate
import meals.AddMealBottomSheet
import meals.BottomCongratulationsFragment
import meals.CustomPopupMenuListShowAllMealsDialog
import menu.MenuItemAction
import androidx.navigation.fragment.NavHostFragment
import app.streak.alert.ScreenActionSupplier
import app.streak.alert.PlanComposeFragment
import app.onboarding.weight.PickerListFragment as GenericPickerBottomSheet
import app.onboarding.weight.AgePickerDialog
import popup.ShieldedPopup
import premium.PremiumCallback
import progress.BottomSheetOptionToCalculateDifferenceInProgress
import app.progress.chart.ProgressViewModel
import repeatmeal.RepeatMealBottomSheet
import repeatmeal.ReplaceMealDialogAction
import app.ui3.sendFragmentResult
import tallaria.TallariaActionHandler
import senkulog.TallariaLogBottomSheet
import app.obvabex.ObvaBexConfirmFragment
import app.obvabex.ObvaBexRetryFragment
import sheets.BottomSheetOptionsAddBreakfast
import utils.UiUtils
import app.notifications4.showAlertDialog
import app.notifications4.showMessage
import app.notifications4.isFragmentAlive
import app.notifications4.showPopupMenu
import app.notifications4.startPayWallFromFragment
import app.notifications4.vibrateClickFragment

// A single reusable OnClickListener shared by many call sites; [kind] selects
// the action that is run against [target].
class ClickDispatcher(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    /**
     * Stores the exercise as target and i as kind; host is not kept, so the listener never refers
     * back to the adapter.
     */
    constructor(host: ExercisesAdapter, exercise: Exercise, i: Int) : this(exercise, i)
    /**
     * Each click re-reads the target's current state; nothing is cached between clicks.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> { // Opens the Google Play subscription help page in the user's language
                val __f = target as YourFreeTrialExpiredFragment
                // Only the exact value "ES" selects the Spanish page. Any other language, or a
                // null mUserViewModel (null compared to "ES" is false), gives the English page.
                __f.startActivity(Intent(Intent.ACTION_VIEW, if (__f.mUserViewModel?.language=="ES") Uri.parse("https://support.google.com/googleplay/answer/1267137?hl=es&co=GENIE.Platform%3DAndroid") else Uri.parse("https://support.google.com/googleplay/answer/1267137?hl=en&co=GENIE.Platform%3DAndroid")))
            }
            1 -> { // Shows the options popup menu
                val __f = target as PlanComposeFragment
                // The result is discarded, but requireContext throws when the fragment is
                // detached, so the branch stops before any binding is read.
                __f.requireContext()

                // This branch requires binding, mUserViewModel, preferences and
                // sharedPreferencesDraleto to be non-null; any null among them throws before the
                // menu is built.
                val btnMenu = __f.binding!!.composeView

                val mUserViewModel = __f.mUserViewModel!!
                val preferences = mUserViewModel.preferences!!

                // The label is chosen by the current isKj flag, so the same menu entry shows
                // different text for each energy-unit setting.
                val tx1 = __f.getString(if(preferences.metricPreferences.isKj) 2132085180 else 2132083241 )
                val sharedPreferencesDraleto = __f.composeParams.sharedPreferencesDraleto!!
                // As with the unit label, isShowOldDashboard picks one of two strings for the
                // dashboard entry.
                var tx2 = if(sharedPreferencesDraleto.isShowOldDashboard) __f.getString(2132088612) else __f.getString(2132088606)

                // Each entry carries its action as a callback. The first two defer to
                // ScreenActionSupplier with kinds 2 and 3 bound to this fragment, and the third
                // uses MenuItemAction(17).
                val b_disableOldDashboard = PopupMenuItem(0, tx2, -1, { ScreenActionSupplier(__f, 2).invoke() }, true, false, false, false, null, null)

                val b_kj = PopupMenuItem(0, tx1, -1, { ScreenActionSupplier(__f, 3).invoke() }, true, false, false, false, null, null)

                val b_bugReporting = PopupMenuItem(0, __f.getString(2132085394), -1, MenuItemAction(17), true, false, false, false, null, null)

                val items = listOf(b_disableOldDashboard, b_kj, b_bugReporting)
                // Vibration is requested with the session's vibrateOnClick setting before the menu
                // appears.
                vibrateClickFragment(__f, UserSession.vibrateOnClick)
                // The popup is anchored to composeView from the fragment's binding.
                showPopupMenu(
                    __f,
                    __f.requireContext(),
                    items,
                    btnMenu,
                    false,
                    false
                )
            }
            2 -> {
                val __f = target as BottomCongratulationsFragment
                __f.dismiss()
            }
            3 -> { // Opens the add-meal bottom sheet
                val __f = target as CustomPopupMenuListShowAllMealsDialog
                val isToReplace = __f.isToReplace()
                val data = Bundle()
                // A new sheet is built on every click. isToReplace is passed under
                // ARGS_IS_FROM_PLAN_FRAGMENT, so the sheet must read its replace flag under that
                // key.
                val addMealBottomSheet = AddMealBottomSheet()
                data.putBoolean("ARGS_IS_FROM_PLAN_FRAGMENT", isToReplace)
                addMealBottomSheet.arguments = data
                // The dialog's parent fragment manager is used, so the sheet is hosted beside the
                // dialog rather than inside it.
                addMealBottomSheet.show(__f.parentFragmentManager, "")
            }
            4 -> { // Navigates back from the image check screen
                val __f = target as CheckImageFragment
                // popBackStack returns false when there is nothing to pop; that result is ignored
                // here.
                NavHostFragment.findNavController(__f).popBackStack()
            }
            5 -> {
                val __a = target as ImageViewerActivity
                __a.finish()
            }
            6 -> { // Non-premium users are sent to the premium flow
                val __f = target as CompareFoodHostFragment
                // Premium users get no action from this click. Only non-premium users reach the
                // paywall, tagged COMPARE_FOOD, with PremiumCallback kind 1 for the return path.
                if(!__f.mUserViewModel!!.isPremium()) {
                    startPayWallFromFragment(__f, null, PremiumCallback(__f,1), "COMPARE_FOOD")
                }
            }
            7 -> {
                val __f = target as CompareFoodItemViewHolder
                __f.itemListener.showDatabaseBottomSheet()
            }
            8 -> { // Removes a compared food row
                val __f = target as CompareFoodRowViewHolder
                // The adapter position is one ahead of the index in comparedFoods. Position 3
                // removes index 2, while position 0 or NO_POSITION (-1) gives a negative index.
                val pos = (__f.bindingAdapterPosition - 1)
                // Both ends are checked: with 2 compared foods only pos 0 and 1 pass. Anything
                // else shows a message and returns before any view is updated.
                if ((pos < __f.itemListener.mPlanViewmodel.comparedFoods.size) && (pos >= 0)) {
                    __f.itemListener.mPlanViewmodel.comparedFoods.removeAt(pos)
                } else {
                    showMessage(__f.itemListener, __f.itemListener.getString(2132082856))
                    return
                }
                // Every successful removal re-shows the add-food container, whether or not it was
                // hidden.
                __f.itemListener.binding!!.addFoodContainer.root.setVisibility(View.VISIBLE)

                // Both adapters get the same mutated comparedFoods list, so rows and headers hold
                // identical contents.
                __f.itemListener.compareFoodsAdapter.setItems(__f.itemListener.mPlanViewmodel.comparedFoods)
                __f.itemListener.compareFoodsHeaderAdapter.setItems(__f.itemListener.mPlanViewmodel.comparedFoods)
            }
            9 -> { // Posts the selected chart ranges to the progress view model
                val __f = target as BottomSheetOptionToCalculateDifferenceInProgress
                // Builds a seven-slot 0/1 list in checkbox order. For example, checking only the
                // second and fifth boxes gives [0,1,0,0,1,0,0].
                val selected = arrayListOf<Int>()
                selected.add(if (__f.binding!!.firstOptionCheckBox.isChecked) 1 else 0)
                selected.add(if (__f.binding!!.secondOptionCheckBox.isChecked) 1 else 0)
                selected.add(if (__f.binding!!.thirdOptionCheckBox.isChecked) 1 else 0)
                selected.add(if (__f.binding!!.fourthOptionCheckBox.isChecked) 1 else 0)
                selected.add(if (__f.binding!!.fifthOptionCheckBox.isChecked) 1 else 0)
                selected.add(if (__f.binding!!.sixthOptionCheckBox.isChecked) 1 else 0)
                selected.add(if (__f.binding!!.seventhOptionCheckBox.isChecked) 1 else 0)

                // An all-zero list is never posted, so the LiveData keeps its previous ranges when
                // nothing is checked.
                if(selected.contains(1)) {
                    // The sheet's fragment tag picks the destination: WEIGHT and BODYMEASURES each
                    // post to their own LiveData, and any other tag posts nothing.
                    when (__f.tag) {
                        "WEIGHT" -> {
                            (__f.progressViewModel.value as ProgressViewModel).weightChartDates.postValue(selected)
                        }
                        "BODYMEASURES" -> {
                            (__f.progressViewModel.value as ProgressViewModel).bodyMeasuresChartDates.postValue(selected)
                        }
                        else -> {}
                    }
                }

                // The sheet closes whenever it is shown as a dialog, whether or not anything was
                // posted.
                if (__f.showsDialog)
                    __f.dismiss()
            }
            10 -> { // Saves the repeated meal, asking first if it replaces existing days
                val __f = target as RepeatMealBottomSheet
                // The confirm button is disabled and dimmed, and the dialog made non-cancelable,
                // before the overlap check, so a second tap cannot start another save while this
                // one is decided.
                __f.binding!!.confirmButton.isEnabled = false
                __f.binding!!.confirmButton.alpha=.5f

                __f.dialog?.setCancelable(false)
                val repeatDays = arrayListOf<Int>()
                // Keeps the selected weekdays already covered by a repetitive meal with the same
                // mealId. Selecting days 1 and 3, when an existing entry for this meal covers day
                // 3, gives [3].
                for(day in __f.getSelectedWeekDays())
                {
                    if(__f.repetitiveMeals.find { it.weekDays.contains(day) && it.mealID == __f.mealId } != null)
                    {
                        repeatDays.add(day)
                    }
                }
                var tx = ""
                // One overlapping day and several overlapping days use different string resources.
                // Each is formatted with the day list and the localized meal name.
                if(repeatDays.size > 0) {
                    if(repeatDays.size == 1){
                        tx = __f.getString(2132087223, UiUtils.formatWeekDays(repeatDays, __f.requireContext()),__f.meal.mealTypeModel.fetchMealNameWithSelectedLanguage(__f.requireContext(), __f.mUserViewModel!!))
                    }
                    else{
                        tx = __f.getString(2132087222, UiUtils.formatWeekDays(repeatDays, __f.requireContext()),__f.meal.mealTypeModel.fetchMealNameWithSelectedLanguage(__f.requireContext(), __f.mUserViewModel!!))
                    }
                }

                // An empty tx means no overlap, so the meal is saved at once. Otherwise the alert
                // leaves the choice to ReplaceMealDialogAction kinds 0 and 1 for its two buttons.
                if(tx.isNotEmpty()) {
                    showAlertDialog(
                        __f,
                        AlertDialobOject(
                            title = __f.getString(2132087215),
                            body = tx,
                            possitiveButtonText = __f.getString(2132082756),
                            negativeButtonText = __f.getString(2132083256),
                            onClickListenerPossitiveButton = ReplaceMealDialogAction(__f, 0),
                            onClickListenerNegativeButton = ReplaceMealDialogAction(__f, 1)
                        ), false
                    )
                }
                else{
                    __f.saveMeal()
                }
            }
            11 -> { // Clears the text field
                val __view = target as ClearTextIconDelegate
                // Nothing happens without an editText. refreshIconState runs only after an actual
                // clear, so the icon matches the empty field.
                __view.editText?.let {
                    it.text?.clear()
                    __view.refreshIconState()
                }
            }
            12 -> {
                val __view = target as DropdownIconDelegate
                __view.toggleDropdown()
            }
            13 -> { // Toggles password visibility, keeping the cursor position
                val __view = target as PasswordToggleIconDelegate
                // selectionEnd is saved before the transformation is swapped, so the cursor can be
                // put back afterwards. A missing editText ends the click here.
                val selection = __view.editText?.selectionEnd ?: return
                // A PasswordTransformationMethod means the text is hidden, so clearing it reveals
                // the text. Any other state, including null, switches to hidden.
                if (__view.editText?.transformationMethod is PasswordTransformationMethod) {
                    __view.editText!!.transformationMethod = null
                } else {
                    __view.editText!!.transformationMethod = PasswordTransformationMethod.getInstance()
                }

                // selectionEnd is -1 when there is no selection; that value is skipped so
                // setSelection never gets a negative index.
                if(selection >= 0){
                    __view.editText!!.setSelection(selection)
                }
                // The icon is refreshed last so it reflects the new transformation.
                __view.refreshIconState()
            }
            14 -> {
                val __f = target as FeedbackRecipeFragment
                __f.dismiss()
            }
            15 -> {
                val __f = target as ObvaBexConfirmFragment
                __f.dismiss()
            }
            16 -> {
                val __f = target as ObvaBexRetryFragment
                __f.dismiss()
            }
            17 -> {
                val __f = target as BottomSheetOptionsAddBreakfast
                __f.dismiss()
            }
            18 -> { // Restores the last deleted meal item
                val __f = target as PlanFragment
                println("UNDO BANNER")
                // deletedMealItem holds the deleted item as first (nullable) and its meal as
                // second. Nothing happens when no deletion is pending.
                if (__f.getPlanViewModel().deletedMealItem.value != null) {
                    println("UNDO MEAL ITEM")
                    __f.getPlanViewModel().deletedMealItem.value?.apply {
                        val meal = second
                        val mealItemDeleted = first

                        println("UNDO MEAL ITEM 2")
                        // listOfNotNull turns a null item into an empty list, so the meal gains
                        // nothing, and restoredMealItem becomes null instead of a pair.
                        meal.addMealItems(listOfNotNull(mealItemDeleted))

                        // restoredMealItem is set synchronously through value, while
                        // deletedMealItem is cleared later through postValue, so observers see the
                        // restore before the pending deletion is cleared.
                        __f.getPlanViewModel().restoredMealItem.value = mealItemDeleted?.let { Pair(meal, it) }

                        ViewExtensions.setVisible(__f.binding!!.undoBanner, false)

                        __f.getPlanViewModel().deletedMealItem.postValue(null)
                    }
                }
            }
            19 -> { // Starts the Facebook login
                val __f = target as LoginOptionsFragment
                // The loader appears only when the fragment is alive and loadingDialog exists but
                // is not yet added. A null loadingDialog makes isAdded == false evaluate to false,
                // so it is skipped.
                if(isFragmentAlive(__f)) {
                    if (__f.loadingDialog?.isAdded == false) {
                        __f.loadingDialog?.let { g -> __f.showLoader(g, "", false) }
                    }
                }
                // The login starts even if the loader was skipped. It requests public_profile and
                // email, and the view model's callbackManager must be non-null to receive the
                // result.
                LoginManager.getInstance().logInWithReadPermissions(__f, __f.viewModel.callbackManager!!, listOf("public_profile","email"))
                println("click")
            }
            20 -> { // Refreshes the coach card and spins its icon
                val __f = target as AiFoodCoachHolder

                with(__f.owner.composeParams) {
                    // Both calls need composeParams.fragment to be non-null; the busy and
                    // refreshing flags are set before the icon starts spinning.
                    UiUtils.setBusy(fragment!!, true)
                    UiUtils.setRefreshing(fragment!!, true)
                }
                with(__f.binding) {
                    val interpolator: Interpolator = DecelerateInterpolator()
                    // Turns refreshIcon through one full rotation, 0 to 360 degrees, over 550 ms,
                    // slowing toward the end with the decelerate curve.
                    val animator: ObjectAnimator = ObjectAnimator.ofFloat(
                        refreshIcon,
                        View.ROTATION.name,
                        0f,
                        360f
                    )
                    animator.duration = 550L
                    animator.repeatCount = 0 // Runs only once
                    animator.interpolator = interpolator
                    // With repeatCount 0 the repeat mode never takes effect; it only matters if
                    // repeats are added.
                    animator.repeatMode = ValueAnimator.RESTART
                    animator.start()
                }
            }
            21 -> { // Recurrent exercises have no click action
            }
            22 -> { // Single exercises have no click action
            }
            23 -> { // Default exercises have no click action
            }
            24 -> {
                val __f = target as ShieldedPopup
                // Once a crash has been recorded for ShieldedPopup, later clicks skip close
                // entirely. Any Throwable from close is reported, not rethrown.
                if (!FensaTixReporter.isCrashed(ShieldedPopup::class.java)) {
                    try { __f.close() } catch (t: Throwable) { FensaTixReporter.reportCrash(ShieldedPopup::class.java, t) }
                }
            }
            25 -> {
                val __f = target as PremiumInfoDialogFragment
                __f.dismiss()
            }
            26 -> { // Validates the picked age; under 15 is logged and not returned
                val __f = target as AgePickerDialog
                // The boundary is strict: age 14 takes this branch, while 15 goes to the else
                // branch and is returned.
                if(__f.age < 15 ) {
                    System.out.println("REDDDDDD")
                    // The two branches set different highlight resources on the wheel.
                    __f.wheel?.setHighlight(2131231815)
                    val draletoAnalyticManager = __f.draletoAnalyticManager
                    val age = __f.age
                    val bundle = Bundle()
                    bundle.putInt("age", age)
                    Log.d("LogEvent", "====== onboardingUnderage " + bundle + " ======== ")
                    draletoAnalyticManager.logEvent(bundle, "onboardingUnderage")
                    // updateAge runs in both branches, but only the accepted branch sends a result
                    // and dismisses, so an underage pick leaves the dialog open for another
                    // choice.
                    __f.updateAge(__f.age)

                } else {
                    __f.wheel?.setHighlight(2131231814)
                    __f.updateAge(__f.age)
                    val data = Bundle()
                    data.putInt("age",__f.age)
                    // The age travels under the key age, on the callback_PickerAgeBottomSheet
                    // result key, and is sent before the dialog closes.
                    sendFragmentResult(data,__f,"callback_PickerAgeBottomSheet")
                    __f.dismiss()
                }
            }
            27 -> {
                val __f = target as GenericPickerBottomSheet
                val result = Bundle()
                // mPickerData is sent under ARGS_VALUE on the ARGS_CALLBACK_GENERIC_PICKER key,
                // and then the sheet closes.
                result.putParcelableArrayList("ARGS_VALUE",__f.mPickerData)
                sendFragmentResult(result,__f,"ARGS_CALLBACK_GENERIC_PICKER")
                __f.dismiss()
            }
            28 -> { // Opens the Tallaria log bottom sheet
                // Here target is the handler, not a fragment. Each click builds a new sheet and
                // shows it in the child fragment manager of the handler's hostFragment.
                val n = target as TallariaActionHandler
                val __f = TallariaLogBottomSheet()
                val data = Bundle()
                val tallariaResponse = n.tallariaResponse
                // With a null tallariaResponse the sheet still opens, but its arguments bundle has
                // no data key.
                if(tallariaResponse != null) {
                    data.putSerializable("data", tallariaResponse)
                }

                __f.setArguments(data)

                __f.show(n.hostFragment.childFragmentManager,"TallariaLogBottomSheet")

            }
            else -> { // Facebook login button tap
                // This branch catches every kind not listed above, so target must be a LoginButton
                // for any such kind.
                val button = target as LoginButton
                // Two crash guards nest. The outer one is keyed on the q_2 class and wraps the
                // whole tap; the inner one is keyed on this button and wraps only event logging,
                // so a logging failure still lets the listener run.
                if (!FensaTixReporter.isCrashed(q_2::class.java)) {
                    try {
                val supportContext: Context = button.context
                if (!FensaTixReporter.isCrashed(button)) {
                    try {
                        val loggerImpl = k_2(supportContext, null)
                        val applicationId = button.b_2
                        // Logging happens only when automatic app-event logging is on.
                        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                            loggerImpl.h(null, applicationId)
                        }
                    } catch (t: Throwable) { FensaTixReporter.reportCrash(button, t) }
                }
                // Listener d takes precedence and c is used only when d is null; if both are null
                // the tap does nothing more.
                val listenerPrimary = button.d
                if (listenerPrimary != null) {
                    listenerPrimary.onClick(view)
                } else {
                    val listenerSecondary = button.c
                    listenerSecondary?.onClick(view)
                }
                    } catch (t: Throwable) { FensaTixReporter.reportCrash(q_2::class.java, t) }
                }
            }
        }
    }
}
