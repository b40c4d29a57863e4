/*
 * Lets the user confirm the days picked for a meal plan range, using a CalendarViewModel scoped to
 * the activity so the selection is shared with the other builder screens. A date passed in the
 * arguments seeds the selection, and a Compose view renders the selected days. Three flows drive
 * the UI: stateFlow opens the success or loading popups, state toggles the plan loading indicator,
 * and daysState shows or hides the reminder card. Back presses log an analytics event with the
 * range, then either go up to an existing plan or leave the activity.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import layouts.UpdateDescriptionBinding
import app.mealplan.CalendarViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as MealPlanRangeBaseFragment
import mealplan.SelectedDaysComposable
import app.notifications4.setDebouncedClickListener
import app.notifications4.setVisibleOrGone
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date

class MealPlanBuilderSelectedRangeDaysFragment : MealPlanRangeBaseFragment() {
    private var binding: UpdateDescriptionBinding? = null
    val viewModel:CalendarViewModel by activityViewModels()
    /**
     * Bundle.getLong gives 0L when the key is absent, so 0L means no date was passed and null
     * means there were no arguments at all.
     */
    private val selectedDateMillis: Long?  by lazy {
        arguments?.getLong("selectedDates")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UpdateDescriptionBinding.inflate(LayoutInflater.from(requireContext()))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            viewModel.fetchTypeMealsAndUpdateMacros()
        }
        // If the user's current weight differs from the weight of the last meal plan, the macros
        // are rebuilt and sent to the activity; either way the loading indicator is then cleared.
        if (viewModel.pendingUpdate) {
            lifecycleScope.launch(Dispatchers.Main) {
                // When both weights are null they compare equal, so no rebuild happens.
                if (getUserProfile()?.userWeight != viewModel.getLastWeightMealPlan()?.weight) {
                    val listMealDay = getUserProfileMacros()
                    requireMenuActivity().updateListMealDayInMealPlan(
                        listMealDay
                    )
                }
                setLoadingPlan(false)
            }
        }

    }

    override fun setupListeners() {
        val binding = binding!!
        binding.cardView.setDebouncedClickListener(
            1000L, this,
            action = {
                findNavController().navigate(R.id.menuReminderMealPlanRangeFragment)
            }
        )
        binding.button.setDebouncedClickListener(1000L, this, {
            findNavController().navigate(R.id.menuMealPlanBuilderCalendarFragment)
        })
        binding.imageView.setDebouncedClickListener(500L, this, {
            handleBackNavigation()
        })
        // Registered with the activity rather than with viewLifecycleOwner, so system back goes
        // through the same path as the back image.
        activity?.onBackPressedDispatcher?.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() { handleBackNavigation()
            }})
    }



    fun handleBackNavigation() {
        // getMinDate is only called when the selection is not empty; with no days selected, no
        // analytics event is sent at all.
        val startDate = if (viewModel.selectedDates.value.isEmpty()) null else viewModel.getMinDate()
        val totalDays  = viewModel.selectedDates.value.size

        startDate?.let {
            try {
                // The earliest date is converted in the device's time zone and formatted as ISO
                // yyyy-MM-dd, so a selection of 3 days logs totalDays=3 and startDays set to the
                // first day's local date.
                val instant = it.toInstant()
                val localDate = instant.atZone(ZoneId.systemDefault()).toLocalDate()
                val formatter = DateTimeFormatter.ISO_LOCAL_DATE
                val dateFormatted = localDate.format(formatter)
                val bundle  = Bundle().apply {
                    putInt("totalDays", totalDays)
                    putString("startDays", dateFormatted)
                }
                Log.d("LogEvent", "=========== setTapMPBCalendarBack $bundle ===============")
                draletoAnalyticsManager.analyticsLogger.logEvent(bundle, "tapMPBCalendarBack")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val isFromMenuActivity = activity?.intent?.getBooleanExtra("IS_FROM_MENU_ACTIVITY", false) ?: false
        val isFromSplashActivity = activity?.intent?.getBooleanExtra("IS_FROM_SPLASH_ACTIVITY", false) ?: false
        // With a saved plan, the user goes back within the nav graph; without one the activity
        // closes. Coming from the splash screen also clears the builder progress and opens
        // MenuActivity first.
        if (mSharedPreferences.hasMealPlan()) {
            findNavController().navigateUp()
        } else {
            if (isFromSplashActivity) {
                mSharedPreferences.setMealPlanBuilderProgress(null)
                val intent = Intent(requireContext(), MenuActivity::class.java)
                startActivity(intent)
                activity?.finish()
            } else {
                activity?.finish()
            }
        }
    }

    override fun setupObservers() {
       lifecycleScope.launch { viewModel.stateFlow.collect{
               when (it) {
                   is States.ViewModel.Normal -> {
                       // Reacts only to the calorie success message: it updates the meal disease
                       // data and then shows the subscription popup.
                       if (it.successMessage in arrayOf(
                               MealPlanConst.successTypeMealCalories)) {
                           viewModel.updateMealDisease()
                           getSuccessPopupWithCardsSuscription()
                       }
                   }
                   is States.ViewModel.Loading -> {
                       if (it.loadingMessage in arrayOf(MealPlanConst.loadingLoadTypeOfMacros)) {
                           getLoadingPopupWithCards()
                       }
                   }
                   is States.ViewModel.Error -> {
                       if (it.errorMessage in arrayOf(MealPlanConst.errorTypeMealCalories)) {
                           getLoadingPopupWithCards()
                       }
                   }
                   else -> {

                   }
               }
           }}
        lifecycleScope.launch { viewModel.state.collect { state ->
                when (state) {
                    is States.ViewModel.Loading -> {
                        when (state.loadingMessage) {
                            MealPlanConst.loadingLoadCompoundList -> {
                                setLoadingPlan(true)
                            }

                            MealPlanConst.loadingReloadList -> {
                                setLoadingPlan(true)
                            }
                        }
                    }

                    is States.ViewModel.Error -> {
                        // Only the plan-creation error code clears the loading indicator, and
                        // other errors leave it as it is.
                        if (state.code == Utils.errorCodeMealPlanCreate) {
                            setLoadingPlan(false)
                        }
                    }

                    is States.ViewModel.Empty -> {
                        setLoadingPlan(false)
                    }

                    else -> {}
                }
                }}


        lifecycleScope.launch { viewModel.daysState.collect{ mealPlanListDaysFlow -> when (mealPlanListDaysFlow) {
                is States.ViewModel.Normal -> {
                    // Any state other than Normal hides the card, including Loading and Error.
                    updateCardVisibility(mealPlanListDaysFlow.data)
                }
                else -> {
                    val binding = binding!!
                    binding.cardView.setVisibleOrGone(false)
                }

            }
            }}
    }


    override fun setupViews() {
        // Reset before the range query starts, so the view model does not treat a day as still
        // loading.
        viewModel.isLoadingDay = false
        viewModel.getMealCategoryFoodsForDateRange()
        selectedDateMillis?.let {
          // Replaces the selection with the single date passed in, and only when a real date was
          // given.
          if(it != 0L)  viewModel.setSelectedDates(
              listOf(
                  Date(it)
              )
          )
        }
        binding!!.composeView.setContent { SelectedDaysComposable(this@MealPlanBuilderSelectedRangeDaysFragment) }
        // The heading and the button label depend on whether a meal plan already exists, so that
        // confirming the dates fits both cases.
        binding!!.textView.text = if (mSharedPreferences.hasMealPlan()) getString(R.string.confirm_dates_) else getString(R.string.confirm_lateral_dates_)
        if (!mSharedPreferences.hasMealPlan()) binding!!.button.text = getString(R.string.edit_dates)

    }

    companion object {
        // Shows the card only when the list has entries that are not in weekFlow.
        fun MealPlanBuilderSelectedRangeDaysFragment.updateCardVisibility(list: List<*>) {
            // Removes every entry equal to one in weekFlow: for list [A, B, C] and weekFlow [A, B]
            // this leaves [C] and the card is shown, but for list [A, B] nothing is left and the
            // card is hidden.
            val getNoAdd = list
                .minus(viewModel.weekFlow.stateFlow.value.toSet())
            val isGetAdd = list.isNotEmpty() && getNoAdd.isNotEmpty()
            if (isGetAdd) {
                binding!!.cardView.setVisibleOrGone(true)
            } else {
                binding!!.cardView.setVisibleOrGone(false)
            }
        }
    }


}
