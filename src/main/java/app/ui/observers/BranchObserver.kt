/*
 * Provides one LiveData Observer whose onChanged picks one of twelve callbacks by the integer
 * branch fixed at construction, so one class serves unrelated screens: paywall cancelling, account
 * reset, day-plan rebuilding, meal item exchange, repeating meal saving, meal sharing, plan
 * loading, post-onboarding routing, a meal-type percentage field and plan restore. Each branch
 * casts the emitted value and the owner, arg1 and arg2 slots to the concrete types it expects, so
 * whoever picks a branch must pass matching types in those exact slots or a ClassCastException is
 * thrown. The class keeps no state of its own between emissions; every effect lands on the
 * fragments, view models, dialogs, intents and views passed in. Many branches split a Response
 * into Success and Error, and the two exchange branches split errors further by the failure's
 * customMessage string.
 */
package app.ui.observers

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.compose.runtime.State
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.bases.setWindowColor
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.disccount.TemporaryDiscount
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserDataPersonal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterMain
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterMealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType
import com.dalrivo.technologies.Draleto.refactor.ui.activities.OnBoardingActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PaywallRestoreSetupMealPlanFragment
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.specialOffer.PayWallSwitchOneYearCancellingFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingMealPlanLoadingFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.MealItemAdapter
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment
import app.coroutines.observeLiveData
import app.mealplan.DelayedRecordUpdate
import app.mealplan.AdapterRefreshCoroutine
import app.mealplan.MealPlanBuilderDayFragment
import app.mealplan.LoadWeekCoroutine
import app.mealplan.PlanChangeObserver
import app.fenromex.FenroMexDialog
import app.fenromex.SaveFenroMexLambda
import app.meal.MealFilterType
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet as LogItemBottomSheetDialogFragment
import app.plan.coroutines.PlanViewModel
import app.plan.coroutines.ExchangedPlanLeftBlock
import app.rechange.ExchangeDialogFactory
import app.paywall.DialogDismissListener
import app.recycler.ClickHandler
import app.ui.callbacks2.ResetNotificationCoroutine
import app.camera2.BannerPostRunnable
import app.onboarding3.LoadingFragmentResultHandler
import app.paywall3.DeleteOptionAction
import app.paywall3.DialogDismissCallback
import app.ui.hiltbase.LoadingDialog
import app.planner.PlanUIState
import app.ui.planner.MealTypeViewHolder
import app.notifications4.DateUtils
import app.notifications4.ListUtils
import app.notifications4.MonthFormatter
import app.notifications4.showToast
import app.notifications4.showShortToast
import app.notifications4.showMessageBanner
import app.notifications4.showAlertDialog
import app.notifications4.showDialogFragment
import app.notifications4.showPayWallFromFragment
import app.notifications4.setKeepScreenOn
import app.notifications4.setVisibleOrGone
import app.notifications4.smoothScrollToItem
import app.notifications4.toTitleCase
import app.notifications4.formatDayNames
import app.onboarding.DeleteAllArgs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date
import app.exercise.search.flowletters.j

/**
 * Observer shared by several screens. [branch] selects the callback that runs; [owner], [arg1] and [arg2]
 * are the values that callback works on.
 */
class BranchObserver(
    val owner: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val branch: Int
) : Observer<Any?> {

    /**
     * Runs on every emission of the observed LiveData. The when picks exactly one branch, and any
     * branch number outside 0 to 10 falls to the else branch, which expects a List of DailyRecord.
     * The casts at the top of each branch run before any work, so a wrong type fails before any
     * side effect.
     */
    override fun onChanged(value: Any?) {
        when (branch) {
            0 -> {
                // Branch 0 ignores the emitted value and only tests owner. Because owner is fixed
                // at construction, this observer either runs the toast and dialog path on every
                // emission or never does.
                val fragment = arg1 as PayWallSwitchOneYearCancellingFragment
                val activity = arg2 as FragmentActivity

                if (owner == null) {
                    val message = fragment.getString(2132082856)
                    fragment.showToast(message)
                    // The switch state is cleared right after the toast. mUserViewModel is
                    // asserted non-null here, before the dialog exists, and captured for the next
                    // button handler.
                    fragment.switchViewModel.clearSwitchState()
                    val userViewModel = fragment.mUserViewModel!!
                    // The dialog is built on the activity from arg2. requestWindowFeature has to
                    // come before setContentView, because the platform rejects window feature
                    // requests once content has been added.
                    val dialog = Dialog(activity)
                    dialog.requestWindowFeature(1)
                    dialog.setContentView(2131624122)
                    dialog.window?.let { setWindowColor(0, it) }
                    dialog.show()
                    // Each view lookup is forced with !!, so the layout set above must contain all
                    // four ids or this line or the next three throw.
                    val cancel_btn = dialog.findViewById<Button>(R.id.cancel_btn)!!
                    val next_btn = dialog.findViewById<TextView>(R.id.next_btn)!!
                    val title = dialog.findViewById<TextView>(R.id.title)!!
                    val text = dialog.findViewById<TextView>(R.id.text)!!
                    title.text = fragment.getString(2132086817)
                    text.text = fragment.getString(2132086818)
                    cancel_btn.setOnClickListener(DialogDismissListener(dialog, 3))
                    // The next button gets the user view model and the fragment, so its handler
                    // can act on both after the dialog is gone.
                    next_btn.setOnClickListener(ClickHandler(19, userViewModel, fragment))
                }
            }

            // Branch 1 expects a Response<Boolean>. A Success with true leaves for onboarding, a
            // Success with false shows a single-option alert, an Error only restores the button,
            // and any other Response subtype leaves button5 as it is.
            1 -> {
                value as Response<Boolean>
                val requireContext = owner as Context
                val params = arg1 as ComposeParams
                val button5 = arg2 as Button

                if (value is Response.Success<Boolean>) {
                    if (value.data) {
                        // Launched on a new IO scope that is not tied to any lifecycle, so it
                        // keeps running after the activity is finished a few lines below.
                        CoroutineScope(Dispatchers.IO).launch(block = ResetNotificationCoroutine(requireContext))
                        val intent = Intent(requireContext, OnBoardingActivity::class.java).apply {
                            putExtra("ARGS_DO_NOT_SHOW_WELCOME_BACK", true)
                        }
                        // setResult has to run before finish for result code 20 to reach the
                        // caller. The safe calls here tolerate a missing fragment, but the next
                        // two lines assert params.fragment non-null.
                        params.fragment?.activity?.setResult(20)
                        params.fragment!!.startActivity(intent)
                        params.fragment!!.activity?.finish()
                    } else {
                        // Every text of the alert comes from params.fragment, so the fragment must
                        // still be attached when a false result arrives.
                        params.fragment!!.showAlertDialog(
                            AlertDialobOject(
                                params.fragment!!.getString(2132084054),
                                params.fragment!!.getString(2132084053),
                                possitiveButtonText = params.fragment!!.getString(2132084832),
                                singleOption = true
                            )
                        )
                    }
                    // The button returns to full opacity and is enabled again after both Success
                    // outcomes.
                    button5.alpha = 1f
                    button5.isEnabled = true
                } else if (value is Response.Error) {
                    button5.alpha = 1f
                    button5.isEnabled = true
                }
            }

            // Branch 2 receives the new DailyRecord and resets the day builder around it. arg1 and
            // arg2 bound the week whose records are loaded again.
            2 -> {
                value as DailyRecord
                val dayFragment = owner as MealPlanBuilderDayFragment
                val monday = arg1 as Date
                val sunday = arg2 as Date

                // The pending-refresh flag and the keep-screen-on flag are cleared before the
                // visible reset steps, so both end even if a later step throws.
                dayFragment.isRefreshPending = false
                dayFragment.setKeepScreenOn(false)

                // 1. Leave editing mode
                dayFragment.mealPlanBuilderViewModel.isEditing.value = false

                // 2. Scroll back to the first item
                dayFragment.binding!!.recyclerView.smoothScrollToItem(0)

                // 3. Reload the data from monday to sunday
                val viewModel = dayFragment.mealPlanBuilderViewModel
                // The load covers startOfDay(monday) through endOfDay(sunday), so both end days
                // are included in full. launch returns without waiting for it, so step 4 publishes
                // the record before the load is known to be done.
                viewModel.viewModelScope.launch(
                    block = LoadWeekCoroutine(viewModel, DateUtils.startOfDay(monday), DateUtils.endOfDay(sunday))
                )

                // 4. Publish the new record
                dayFragment.mealPlanBuilderViewModel.currentRecord.value = value
            }

            // Branch 3 handles the result of exchanging one meal item from arg2's adapter. On
            // Success the view model swaps the adapter's old item for the new one; on Error a
            // message or follow-up is picked by customMessage and the row is rebound to the
            // unchanged item.
            3 -> {
                value as Response<Any>
                val dayFragment = owner as MealPlanBuilderDayFragment
                val meal = arg1 as Meal
                val oldMealItemAdapter = arg2 as MealItemAdapter

                when (value) {
                    is Response.Success<Any> -> {
                        // data is read as Pair<MealItem?, DailyRecord?>. Both halves are forced
                        // non-null in the next call, so a Success that carries a null half throws.
                        val mealToChange = value.data as Pair<MealItem?, DailyRecord?>

                        println("mealToChange ${mealToChange.first?.name}")
                        dayFragment.mealPlanBuilderViewModel.onMealItemUpdated(
                            oldMealItemAdapter.mealItem,
                            Pair(mealToChange.first!!, (value.data as Pair<MealItem?, DailyRecord?>).second!!)
                        )
                    }
                    is Response.Error -> {
                        val failure = value.failure
                        if (failure is Failure.ExhangeFoodError) {
                            // Only these four customMessage strings get a reaction. Any other
                            // ExhangeFoodError text, and any other Failure type, shows nothing but
                            // still reaches the rebind below.
                            when (failure.customMessage) {
                                "limit_exchange_food_free_user" -> {
                                    dayFragment.showToast(dayFragment.getString(2132084081))
                                }
                                "failMacrotype" -> {
                                    // failMacrotype and emptyArrayPosibleFoods both store isFood
                                    // true and differ only in the toast text. isRecipe stores
                                    // false and opens the log item sheet in place of a toast.
                                    dayFragment.planViewModel.setExchangeArgs(Bundle().apply {
                                        putBoolean("isFood", true)
                                    })
                                    dayFragment.showToast(dayFragment.getString(2132084080))
                                }
                                "emptyArrayPosibleFoods" -> {
                                    dayFragment.planViewModel.setExchangeArgs(Bundle().apply {
                                        putBoolean("isFood", true)
                                    })
                                    dayFragment.showToast(dayFragment.getString(2132084079))
                                }
                                "isRecipe" -> {
                                    println("rechange recipe")
                                    dayFragment.planViewModel.setExchangeArgs(Bundle().apply {
                                        putBoolean("isFood", false)
                                    })
                                    // The sheet opens for arg1's meal with the FOR_YOU filter,
                                    // under the tag LOGITEMBOTTOMSHEET in the parent fragment
                                    // manager.
                                    LogItemBottomSheetDialogFragment.newInstance(meal, MealFilterType.FOR_YOU, false, true, null).show(
                                        dayFragment.parentFragmentManager,
                                        "LOGITEMBOTTOMSHEET"
                                    )
                                }
                            }
                        }
                        // Rebind the adapter to the old item
                        val oldMealItem = oldMealItemAdapter.mealItem
                        // currentRecordFlow.value is forced non-null, so an error that arrives
                        // before any record is loaded throws here.
                        dayFragment.adapter?.refreshItem(dayFragment.mealPlanBuilderViewModel.currentRecordFlow.value!!, oldMealItem)
                    }
                }
            }

            // Branch 4 handles the same exchange Response as branch 3 for a row passed as
            // PlanAdapterMain in arg2. That row is later cast to PlanAdapterMealItem, and errors
            // show as banners on the fragment root rather than toasts.
            4 -> {
                value as Response<Any>
                val dayFragment = owner as MealPlanBuilderDayFragment
                val planAdapterMealItem = arg2 as PlanAdapterMain

                when (value) {
                    is Response.Success<Any> -> {
                        val mealToChange = value.data as Pair<MealItem?, DailyRecord?>
                        // The row is refreshed from the returned record and item first. Then the
                        // popup flag is written false with apply, which stores it in the
                        // background without blocking this thread.
                        dayFragment.adapter?.refreshItem(mealToChange.second!!, mealToChange.first!!)
                        dayFragment.mSharedPreferences.sharedPreferences.edit()
                            .putBoolean("HAVE_TO_SHOW_SWIPE_TO_RIGHT_POPUP_IN_PLANNER", false).apply()

                        // Only non-premium users have the exchange counted. They also get a new
                        // liveData built in planViewModel's coroutine context and observed with
                        // PlanChangeObserver branch 4 for the view's lifecycle. A new observer is
                        // attached on each successful exchange.
                        if (!dayFragment.mUserViewModel!!.isPremium) {
                            dayFragment.mealPlanBuilderViewModel.countExchange()
                            val planViewModel = dayFragment.planViewModel
                            liveData(planViewModel.coroutineContext, block = ExchangedPlanLeftBlock(planViewModel))
                                .observeLiveData(dayFragment.viewLifecycleOwner, PlanChangeObserver(dayFragment, 4))
                        }

                        // The old item is taken from the row in arg2, not from the response, so
                        // the view model replaces the item that was on screen.
                        dayFragment.mealPlanBuilderViewModel.onMealItemUpdated(
                            (planAdapterMealItem as PlanAdapterMealItem).mealItemAdapter.mealItem,
                            Pair(mealToChange.first!!, (value.data as Pair<MealItem?, DailyRecord?>).second!!)
                        )

                        // DelayedRecordUpdate gets the whole response and runs in the fragment's
                        // lifecycleScope, so it is cancelled if the fragment is destroyed. isFood
                        // is then set back to true for the next exchange.
                        dayFragment.lifecycleScope.launch(block = DelayedRecordUpdate(dayFragment, value))
                        dayFragment.planViewModel.setExchangeArgs(Bundle().apply {
                            putBoolean("isFood", true)
                        })
                    }
                    is Response.Error -> {
                        val failure = value.failure
                        if (failure is Failure.ExhangeFoodError) {
                            when (failure.customMessage) {
                                "limit_exchange_food_free_user" -> {
                                    // For the same four customMessage strings as branch 3, each
                                    // message is shown as a banner on the binding root with the
                                    // same icon resource. binding is forced non-null, so the
                                    // fragment's view must still exist.
                                    dayFragment.showMessageBanner(
                                        dayFragment.binding!!.root,
                                        dayFragment.getString(2132084081),
                                        2131232836
                                    )
                                }
                                "failMacrotype" -> {
                                    dayFragment.planViewModel.setExchangeArgs(Bundle().apply {
                                        putBoolean("isFood", true)
                                    })
                                    dayFragment.showMessageBanner(
                                        dayFragment.binding!!.root,
                                        dayFragment.getString(2132084080),
                                        2131232836
                                    )
                                }
                                "emptyArrayPosibleFoods" -> {
                                    dayFragment.planViewModel.setExchangeArgs(Bundle().apply {
                                        putBoolean("isFood", true)
                                    })
                                    dayFragment.showMessageBanner(
                                        dayFragment.binding!!.root,
                                        dayFragment.getString(2132084079),
                                        2131232836
                                    )
                                }
                                "isRecipe" -> {
                                    println("rechange recipe")
                                    dayFragment.planViewModel.setExchangeArgs(Bundle().apply {
                                        putBoolean("isFood", false)
                                    })
                                    // For a recipe, setCount gets the meal's own type id. When the
                                    // meal has no type, it gets the type id of the last meal in
                                    // the current record, and last() throws if that meals list is
                                    // empty.
                                    val meal = arg1 as Meal
                                    dayFragment.databaseViewModel.setCount(
                                        meal.mealTypeModel?.id
                                            ?: dayFragment.mealPlanBuilderViewModel.currentRecordFlow.value!!.mealProgress.meals.last().mealTypeModel.id
                                    )

                                    // Unlike branch 3, the sheet is shown here with an empty tag.
                                    LogItemBottomSheetDialogFragment.newInstance(meal, MealFilterType.FOR_YOU, false, true, null).show(
                                        dayFragment.parentFragmentManager,
                                        ""
                                    )
                                }
                            }
                        }
                        // Rebind the adapter to the old item
                        dayFragment.adapter?.refreshItem(
                            dayFragment.mealPlanBuilderViewModel.currentRecordFlow.value!!,
                            (planAdapterMealItem as PlanAdapterMealItem).mealItemAdapter.mealItem
                        )
                        // After the row is rebound synchronously, AdapterRefreshCoroutine is
                        // launched in lifecycleScope as a second step.
                        dayFragment.lifecycleScope.launch(block = AdapterRefreshCoroutine(dayFragment))
                    }
                }
            }

            // Branch 5 completes a save in FenroMexDialog. A null DailyRecord does nothing.
            // Otherwise repetitiveMeals is rewritten and stored, a toast and a banner may be
            // shown, the save button is restored and the dialog is closed.
            5 -> {
                value as DailyRecord?
                val requireActivity = owner as FenroMexDialog
                val weekDaysToDeleteInitialFenroMex = arg1 as java.util.ArrayList<*>
                val selectedDate_ = arg2 as Date

                if (value != null) {
                    // uid of the last item of the edited meal
                    val mealUIDD: String? = requireActivity.fenroMexIndex?.toInt()?.let { fenroMexIndex ->
                        requireActivity.repetitiveMeals[fenroMexIndex].foodItems.lastOrNull()?.mealUID
                            ?: requireActivity.repetitiveMeals[fenroMexIndex].recipeItems.lastOrNull()?.mealUID
                            ?: requireActivity.repetitiveMeals[fenroMexIndex].quickItems.lastOrNull()?.mealUID
                            ?: requireActivity.repetitiveMeals[fenroMexIndex].plannerFoodItems.lastOrNull()?.mealUID
                    }
                    // change weekDays
                    if (requireActivity.isEditing) {
                        // When editing, the edited entry's weekDays are emptied so the removeIf
                        // below removes it.
                        requireActivity.fenroMexIndex?.toInt()?.let { fenroMexIndex -> requireActivity.repetitiveMeals[fenroMexIndex].weekDays.clear() }
                    }
                    // Every entry sharing the dialog's mealId loses the selected week days. An
                    // entry on Monday, Wednesday and Friday, with Wednesday and Friday selected,
                    // keeps only Monday.
                    requireActivity.repetitiveMeals.forEach {
                        if (it.mealID == requireActivity.mealId) {
                            it.weekDays.removeAll(requireActivity.selectedWeekDays().toSet())
                        }
                    }
                    // Any entry left with no week days is removed. An entry whose days were all
                    // selected disappears in this step.
                    requireActivity.repetitiveMeals.removeIf { it.weekDays.isEmpty() }
                    // A fresh model of the dialog's fenroMex under mealId is added only when
                    // arg1's list is non-empty, after the removals, so it is never removed in this
                    // pass.
                    if (weekDaysToDeleteInitialFenroMex.isNotEmpty()) {
                        requireActivity.repetitiveMeals.add(requireActivity.fenroMex.toModel(requireActivity.mealId))
                    }
                    // The whole list is serialized to JSON and stored in preferences before the
                    // toast and the background save.
                    requireActivity.preferencesLazy.value.setFenroMexUserList(ListUtils.toJson(
                        requireActivity.repetitiveMeals
                    ))

                    // An empty arg1 list while editing shows the first message, formatted with
                    // daysSelected. A non-empty list shows the second message, formatted with that
                    // list. An empty list while not editing shows no toast.
                    if (weekDaysToDeleteInitialFenroMex.isEmpty() && requireActivity.isEditing) {
                        requireActivity.showShortToast(requireActivity.getString(2132087219,
                            requireActivity.daysSelected.formatDayNames(requireActivity.requireContext())))
                    } else if (weekDaysToDeleteInitialFenroMex.isNotEmpty()) {
                        requireActivity.showShortToast(requireActivity.getString(2132087220,
                            weekDaysToDeleteInitialFenroMex.formatDayNames(requireActivity.requireContext())))
                    }

                    // The banner runnable is posted to the main looper 300 ms later, and only when
                    // a uid was found.
                    if (mealUIDD != null) Handler(Looper.getMainLooper()).postDelayed(BannerPostRunnable(10, requireActivity, mealUIDD), 300)
                    // SaveFenroMexLambda runs on a new IO scope that is not tied to the dialog, so
                    // it goes on after the dismiss below.
                    CoroutineScope(Dispatchers.IO).launch(block = SaveFenroMexLambda(requireActivity))
                    requireActivity.binding!!.progressBar.setVisibleOrGone(false)
                    requireActivity.binding!!.saveButton.alpha = 1f
                    requireActivity.binding!!.saveButton.isEnabled = true
                    // The record is passed to the view model only when the dialog's selected day
                    // is the same as or later than arg2's day. Both dates are cut to start of day,
                    // so two times on one day compare as equal.
                    if (DateUtils.startOfDay(requireActivity.getSelectedDate()).compareTo(DateUtils.startOfDay(selectedDate_)) >= 0) {
                        requireActivity.viewModel?.updateDailyRecord(value)
                    }
                    // The dialog is made cancelable again first, and dismiss is called only when
                    // it is showing as a dialog.
                    requireActivity.dialog?.setCancelable(true)
                    if (requireActivity.showsDialog) {
                        requireActivity.dismiss()
                    }
                }
            }

            // Branch 6 receives the replacement Meal and opens the exchange dialog that pairs
            // owner's old meal with it. The dialog is dated by the record's realRegistrationDate
            // and shown in the plan fragment's parent fragment manager with an empty tag.
            6 -> {
                value as Meal
                val oldMeal = owner as Meal
                val record = arg1 as DailyRecord
                val fragment = arg2 as PlanFragment

                val bottomSheetDialog = ExchangeDialogFactory.newInstance(
                    oldMeal,
                    value,
                    true,
                    record.realRegistrationDate,
                    isEditing = false
                )

                bottomSheetDialog.showDialogFragment(fragment.parentFragmentManager, "")
            }

            // Branch 7 shares a meal. An Error prints its failure and shows a banner. A Success
            // builds share text with value.data as the last format argument and opens a chooser.
            7 -> {
                value as Response<Any>
                val fragment = owner as PlanFragment
                val meal = arg1 as Meal
                val requireContext = arg2 as Context

                when (value) {
                    is Response.Error -> {
                        value.failure.printStackTrace()
                        fragment.showMessageBanner(
                            fragment.binding!!.root,
                            fragment.getString(2132082856),
                            2131232241
                        )
                    }
                    is Response.Success<Any> -> {
                        val calendar = Calendar.getInstance()
                        // day of the selected record, today if there is none
                        val auxDate = fragment.planViewModel.selectedDailyRecord.value?.realRegistrationDate ?: Date()
                        calendar.time = auxDate
                        // Calendar.MONTH counts from zero, so January reaches monthName as 0,
                        // while DAY_OF_MONTH counts from 1.
                        val day = calendar.get(Calendar.DAY_OF_MONTH)
                        val month = calendar.get(Calendar.MONTH)
                        val monthName = MonthFormatter.monthName(month, fragment.requireContext())

                        // With language EN and day 14 the date text is the month name followed by
                        // 14th. Any other language gives 14 de followed by the month name.
                        val date1 = if (fragment.mUserViewModel!!.language == "EN") {
                            "$monthName ${day}th"
                        } else {
                            "$day de $monthName"
                        }
                        // The format arguments, in order, are the user name, the meal type's name
                        // in the selected language in lower case, the date text and value.data.
                        val text = fragment.requireContext().getString(
                            2132088174,
                            fragment.mUserViewModel!!.fetchName(),
                            MealType.fetchMealNameWithSelectedLanguage(
                                fragment.requireContext(),
                                fragment.mUserViewModel!!,
                                meal.mealTypeModel.id
                            ).lowercase(),
                            date1, value.data
                        )

                        val sendIntent: Intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_TEXT, text)
                            // The title extra is the user name, then 's, then a string in title
                            // case.
                            putExtra(Intent.EXTRA_TITLE, "${fragment.mUserViewModel!!.fetchName()}'s ${fragment.getString(
                                2132085502).toTitleCase()}")
                            type = "text/plain"
                        }

                        // The chooser starts from the Context in arg2, not from the fragment, so
                        // it does not depend on the fragment still being attached at this point.
                        val shareIntent = Intent.createChooser(sendIntent, requireContext.getString(2132083529))
                        requireContext.startActivity(shareIntent)
                    }
                }

                // Runs after either outcome, and also for any other Response subtype. The launcher
                // is dismissed only while it is added.
                if (fragment.planBackgroundLauncher.value.isAdded) fragment.planBackgroundLauncher.value.dismiss()
            }

            // Branch 8 applies a loaded DailyRecord to PlanViewModel. A response other than
            // Success skips the record steps but still turns the palette off and ends loading.
            8 -> {
                value as Response<DailyRecord>
                val planViewModel = owner as PlanViewModel
                val uiState = arg1 as State<PlanUIState>
                val context = arg2 as Context

                var record: DailyRecord? = null
                if (value is Response.Success<DailyRecord>) {
                    record = value.data
                }

                if (record != null) {
                    // The record is marked loaded before it is stored, and both happen before the
                    // water text is built from it.
                    planViewModel.setRecordLoaded(true)
                    planViewModel.updateDailyRecord(record)
                    val user = uiState.value.user
                    if (user != null) {
                        // The water text is updated only when the UI state holds a user, because
                        // that user's imperial setting drives the volume format.
                        planViewModel.waterText.j(record.waterProgress.fetchFormattedFractionVolumeStringWithMetric(
                            user.isImperialMassVolume, context, record.waterProgress
                        ))
                    }
                }
                // isPaletteActive is turned off through copy only when an extra state exists.
                // setLoading(false) runs last on every path.
                val currentExtraState = uiState.value.planUIExtraState
                currentExtraState?.let {
                    planViewModel.updatePlanUIExtraState(
                        it.copy(isPaletteActive = false)
                    )
                }

                planViewModel.setLoading(false)
            }

            // Branch 9 routes the user after onboarding loading. A user known to be non-premium
            // sees the paywall and the activity is finished; everyone else goes to goToMainScreen.
            // Whether a TemporaryDiscount arrived only changes the handler code, 0 or 1.
            9 -> {
                value as TemporaryDiscount?
                val fragment = owner as InitialOnboardingMealPlanLoadingFragment
                val localOnBoardingData = arg1 as OnBoardingUserDataPersonal
                val intent = arg2 as Intent
                val viewModelLazy = fragment.viewModelLazy

                if (value != null) {
                    // The cast to User? throws if errorLiveData holds some other non-null type. A
                    // null user makes the comparison false, which sends the flow to the main
                    // screen.
                    if ((viewModelLazy.value.errorLiveData.value as User?)
                            ?.isPremium == false
                    ) {

                        println("temporary disccount${localOnBoardingData.objectiveData.redoDiet}")

                        fragment.showPayWallFromFragment(
                            intent,
                            LoadingFragmentResultHandler(fragment, intent, 0),
                            "AFTER_ONBOARDING", 2
                        )

                        // The activity is finished right after showPayWallFromFragment returns.
                        // Both paywall paths use the AFTER_ONBOARDING source and the value 2.
                        fragment.activity?.finish()
                    } else {
                        fragment.goToMainScreen()
                    }
                } else {
                    if ((viewModelLazy.value.errorLiveData.value as User?)?.isPremium == false) {

                        fragment.showPayWallFromFragment(
                            intent,
                            LoadingFragmentResultHandler(fragment, intent, 1),
                            "AFTER_ONBOARDING", 2
                        )
                        fragment.activity?.finish()
                    } else {
                        fragment.goToMainScreen()
                    }
                }
            }

            // Branch 10 toggles a meal-type percentage field. The callback in owner always
            // receives true, and the field's enabled state follows the emitted Boolean.
            10 -> {
                value as Boolean
                val f = owner as (Boolean) -> Unit
                val edit = arg1 as EditText
                val holder = arg2 as MealTypeViewHolder

                f.invoke(true)
                edit.isEnabled = value
                // Disabling sets the text to 0% unless the holder's proportions were reset, and
                // always removes the background. Enabling leaves both text and background as they
                // were.
                if (!value) {
                    if (!holder.proportionsReset) {
                        edit.setText("0%")
                    }
                    edit.setBackgroundDrawable(null)
                }
            }

            else -> {
                // Every branch number other than 0 to 10 lands here with a List of DailyRecord,
                // the restore-plan path.
                value as List<DailyRecord>
                val requireActivity = owner as LoadingDialog
                val binding = arg1 as PaywallRestoreSetupMealPlanFragment
                val welcomeBackFragment = arg2 as Intent

                // The loading dialog is dismissed only while it is added, and before the records
                // are counted.
                if (requireActivity.isAdded) requireActivity.dismiss()
                // size is the sum, over all records, of the size of what h0 returns for that
                // record's meals. An empty list leaves it at 0.
                var size = 0
                for (record in value) {
                    size += com.facebook.appevents.g_2.h0(record.mealProgress.meals).size
                }

                // size above 0 already needs a non-empty list. The alert's secondary and positive
                // buttons run DeleteOptionAction codes 0 and 1 on the arg2 intent, and dismissal
                // runs DialogDismissCallback code 5.
                if (value.isNotEmpty() && size > 0) {
                    binding.showAlertDialog(
                        AlertDialobOject(
                            binding.getString(2132086461),
                            binding.getString(2132086462),
                            title = binding.getString(2132086459),
                            description = binding.getString(2132086460),
                            secondaryText = binding.getString(2132083256),
                            secondaryBtnAction = DeleteOptionAction(welcomeBackFragment, binding, 0),
                            positiveBtnAction = DeleteOptionAction(welcomeBackFragment, binding, 1),
                            onDismissAction = DialogDismissCallback(5),
                            showDeleteMealPlanText = true
                        )
                    )
                } else {
                    // When nothing is counted, the intent is sent straight away with
                    // ARGS_DELETE_ALL set to DELETING_ALL and no prompt.
                    welcomeBackFragment.putExtra("ARGS_DELETE_ALL", DeleteAllArgs.DELETING_ALL)
                    binding.activityResultLauncher.launch(welcomeBackFragment)
                }
            }
        }
    }
}
