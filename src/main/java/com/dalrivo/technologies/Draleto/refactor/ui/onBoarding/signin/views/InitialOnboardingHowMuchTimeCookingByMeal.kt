/*
 * Shows a bottom sheet where the user reviews a cooking time for each meal they selected, and it
 * doubles as an edit screen when opened with the "isEditing" argument. setupViews reads the meal
 * data from the shared OnBoardingViewModel, or from the serialized edit copy when editing, and
 * builds one row per selected meal. Each row shows a time label and a Rive animation, and the next
 * button is styled by whether every selected meal has a time. Tapping a row opens the time-by-meal
 * screen for that meal, while the button either moves the onboarding forward or copies the edited
 * times back and returns. onCreate can skip this screen during onboarding restore, and onPause
 * saves progress to shared preferences.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import app.rive.runtime.kotlin.RiveAnimationView
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheetRounded as FallbackState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingCompleteData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingMealData
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import app.ui.binding.InitialOnboardingHowMuchTimeCookingByMealBinding
import app.notifications4.setDebouncedClickListener
import app.notifications4.setVisibleOrGone
import app.notifications4.styleAsPrimaryButton
import app.notifications4.styleAsSecondaryButton
import onboarding.OnBoardingViewModel
import app.paywall3.OnboardingCompleteViewModel

/**
 * Dialog fragment built on the rounded bottom-sheet base; in edit mode onCreate switches it to a
 * full-screen theme.
 */
class InitialOnboardingHowMuchTimeCookingByMeal: FallbackState() {
    private var _binding: InitialOnboardingHowMuchTimeCookingByMealBinding? = null
    /**
     * Throws if read while _binding is null, so it is only valid from onCreateView onward.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so the onboarding screens in the same activity share one
     * completeData object.
     */
    private val viewModel: OnBoardingViewModel by activityViewModels()
    /**
     * Caches the completeData reference on first access; if the view model later assigns a new
     * object, this property keeps the old one.
     */
    val onboardingCompleteData: OnBoardingCompleteData by lazy {
        viewModel.completeData
    }
    private val userViewModel: OnboardingCompleteViewModel by activityViewModels()
    private val args by lazy { arguments }
    /**
     * Missing arguments or a missing key both give false, which means the normal onboarding flow.
     */
    private val isEditing: Boolean by lazy { arguments?.getBoolean("isEditing") ?: false }
    private val isFromSavedState: Boolean by lazy { arguments?.getBoolean("isFromSavedState") ?: false }
    /**
     * The edit copy passed as a Serializable argument; it is null if the argument is absent or is
     * not an OnBoardingCompleteData.
     */
    private val editFragment: OnBoardingCompleteData? by lazy {
        arguments?.getSerializable("onBoardingCompleteData") as? OnBoardingCompleteData
    }
    private val onboardingCompleteData2 by lazy {
        viewModel.completeData
    }
    /**
     * Resets the animation before setting the "time" input, so an unmatched value leaves it reset
     * with no input set. Example: 900.0 seconds sets the input to 15f, and 3600.0 sets it to 60f.
     */
    fun setRiveTimeState(riveView: RiveAnimationView, time: Double) {
        riveView.reset()
        when (time) {
            300.0 -> {
                println("state rive time 5")
                riveView.setNumberState("State Machine", "time", 5f)
            }
            900.0 -> riveView.setNumberState("State Machine", "time", 15f)
            1800.0 -> riveView.setNumberState("State Machine", "time", 30f)
            3600.0 -> riveView.setNumberState("State Machine", "time", 60f)
        }
    }

    // Sets the time text for the given preparation time in seconds
    fun setPreparationTimeText(textView: TextView, time: Double) {
        // Only 300, 900, 1800 and 3600 seconds have labels; any other value leaves the previous
        // text in place.
        when (time) {
            300.0 -> textView.text = getString(R.string.less_than_10_minutes)
            900.0 -> textView.text = getString(R.string.time_15_minutes)
            1800.0 -> textView.text = getString(R.string.time_30_minutes)
            3600.0 -> textView.text = getString(R.string.time_60_minutes)
        }
    }

    /**
     * Returns true only when every selected meal has a label other than non_selected and a
     * non-null preparation time. Complete meals are tinted with colorPrimary, and the button gets
     * the primary or secondary style to match. With null mealData nothing is checked, so the
     * result is true.
     */
    fun updateMealTimeColors(mealData: OnBoardingMealData?): Boolean {
        val colorNaranja = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        // Starts true and only turns false, so a single incomplete meal is enough. Example:
        // breakfast has a time but lunch is selected with a null time, so the result is false.
        var isNextButtonActive = true

        with(binding) {
            if (mealData?.isBreakfastSelected == true) {
                // Both the visible label and the stored time must be set; a null time fails this
                // check even if a label is showing.
                if (breakfastTime.text != getString(R.string.non_selected) && mealData.breakfastPreparationTime != null) {
                    breakfastTime.setTextColor(colorNaranja)
                    breakfastIcon.imageTintList = ColorStateList.valueOf(colorNaranja)
                } else {
                    isNextButtonActive = false
                }
            }
            if (mealData?.isLunchSelected == true) {
                if (lunchTime.text != getString(R.string.non_selected) && mealData.lunchPreparationTime != null) {
                    lunchTime.setTextColor(colorNaranja)
                    lunchIcon.imageTintList = ColorStateList.valueOf(colorNaranja)
                } else {
                    isNextButtonActive = false
                }
            }
            if (mealData?.isDinnerSelected == true) {
                if (dinnerTime.text != getString(R.string.non_selected) && mealData.dinnerPreparationTime != null) {
                    dinnerTime.setTextColor(colorNaranja)
                    dinnerIcon.imageTintList = ColorStateList.valueOf(colorNaranja)
                } else {
                    isNextButtonActive = false
                }
            }
            if (mealData?.isSnackSelected == true) {
                if (snackTime.text != getString(R.string.non_selected) && mealData.snackPreparationTime != null) {
                    snackTime.setTextColor(colorNaranja)
                    snackIcon.imageTintList = ColorStateList.valueOf(colorNaranja)
                } else {
                    isNextButtonActive = false
                }
            }
            if (mealData?.isSnack2Selected == true) {
                if (snack2Time.text != getString(R.string.non_selected) && mealData.snack2PreparationTime != null) {
                    snack2Time.setTextColor(colorNaranja)
                    snack2Icon.imageTintList = ColorStateList.valueOf(colorNaranja)
                } else {
                    isNextButtonActive = false
                }
            }

            // Only the style changes here; the click listener on btnTimeCooking is the same in
            // both cases.
            if (isNextButtonActive) {
                btnTimeCooking.styleAsPrimaryButton(requireContext())
            } else {
                btnTimeCooking.styleAsSecondaryButton(requireContext())
            }
        }

        // setupViews calls this only for its styling and ignores the returned flag.
        return isNextButtonActive
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must be called before the dialog is created, which is why it happens in
        // onCreate.
        if (isEditing) {
            setStyle(STYLE_NORMAL, R.style.Base_Theme_Draleto)
        }
        // Restore is skipped when the saved view is this screen or no restore is running; in both
        // cases the flag is cleared and the screen shows normally.
        val lastView = getSharedPreferences().getLastOnboardingViewSaved()
        if (lastView == "ONBOARDING_TIME_BY_MEAL" || !viewModel.isRestoringOnboarding) {
            viewModel.isRestoringOnboarding = false
            return
        }

        val lastViewSaved = getSharedPreferences().getLastOnboardingViewSaved()
        // A null or empty saved view stops the restore as well.
        if (!lastViewSaved.isNullOrEmpty()) {
            // Position (1-5) of the last selected meal, 0 if none
            var lastSelectedMeal = 0
            if (onboardingCompleteData.mealData?.isBreakfastSelected == true) lastSelectedMeal = 1
            if (onboardingCompleteData.mealData?.isLunchSelected == true) lastSelectedMeal = 2
            if (onboardingCompleteData.mealData?.isDinnerSelected == true) lastSelectedMeal = 3
            if (onboardingCompleteData.mealData?.isSnackSelected == true) lastSelectedMeal = 4
            if (onboardingCompleteData.mealData?.isSnack2Selected == true) lastSelectedMeal = 5

            // A meal counts as timed only when it is selected and its preparation time is not
            // null.
            val breakFastTime = onboardingCompleteData.mealData?.isBreakfastSelected == true && onboardingCompleteData.mealData?.breakfastPreparationTime != null
            val lunchTime = onboardingCompleteData.mealData?.isLunchSelected == true && onboardingCompleteData.mealData?.lunchPreparationTime != null
            val dinnerTime = onboardingCompleteData.mealData?.isDinnerSelected == true && onboardingCompleteData.mealData?.dinnerPreparationTime != null
            val snackTime = onboardingCompleteData.mealData?.isSnackSelected == true && onboardingCompleteData.mealData?.snackPreparationTime != null
            val snack2Time = onboardingCompleteData.mealData?.isSnack2Selected == true && onboardingCompleteData.mealData?.snack2PreparationTime != null

            // Position (1-5) of the last selected meal that already has a preparation time, 0 if none
            val lastMealWithTime = when {
                snack2Time -> 5
                snackTime -> 4
                dinnerTime -> 3
                lunchTime -> 2
                breakFastTime -> 1
                else -> 0
            }
            // Skips ahead only when the last selected meal is also the last timed one. Example:
            // breakfast and dinner are selected and dinner has a time, so both values are 3 and
            // the screen is skipped. If only breakfast has a time, the values are 3 and 1, so the
            // restore stops here.
            if (lastSelectedMeal == lastMealWithTime && lastSelectedMeal != 0) {
                val bundle = Bundle()
                // The restore flag stays true on this path, and the bundle passed along is empty.
                findNavController().navigate(R.id.action_initialOnboardingHowMuchTimeCookingByMeal_to_initialOnboardingResultAnalysisPlan, bundle)
            } else {
                viewModel.isRestoringOnboarding = false
            }
        } else {
            viewModel.isRestoringOnboarding = false
        }
    }

    /**
     * Relies on the base class returning a BottomSheetDialog; any other Dialog type makes the cast
     * throw.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dial = super.onCreateDialog(savedInstanceState)
        val dialog = dial as BottomSheetDialog
        // Expanding in the show listener opens the sheet at full height without the user dragging
        // it.
        dialog.setOnShowListener {
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = InitialOnboardingHowMuchTimeCookingByMealBinding.inflate(inflater, container, false)
        with(binding){
            // When editing, the root background is removed and the included layout is shown;
            // otherwise that layout is hidden.
            if (isEditing){
                root.background = null
                includedLayout.root.setVisibleOrGone(true)
            } else{
                includedLayout.root.setVisibleOrGone(false)
            }
        }
        return binding.root
    }

    override fun onPause() {
        super.onPause()

        // Progress is saved only in the plain onboarding flow. A null anywhere in the redoDiet
        // chain makes the result not true, so saving still happens.
        if (!isEditing && !isFromSavedState && onboardingCompleteData.onboardingLastData?.scaleData?.foodData?.activityData?.personalData?.objectiveData?.redoDiet != true){
            // Pausing during a restore does not overwrite the saved view or the saved data.
            if (!viewModel.isRestoringOnboarding) {
                // Save the current view as the last saved view
                getSharedPreferences().setLastOnboardingViewSaved("ONBOARDING_TIME_BY_MEAL")
                // Serialize the complete data object and save it
                val jsonData = Gson().toJson(onboardingCompleteData)
                getSharedPreferences().setLastOnboardingDataSaved(jsonData)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        setupListeners()
    }

    /**
     * Rebuilds the whole screen from the current meal data, and runs again whenever a cooking-time
     * result arrives.
     */
    override fun setupViews() {
        // Outside edit mode, missing onboarding data sends the user to SplashActivity and skips
        // the rest of the setup. This check guards the !! calls below.
        if (onboardingCompleteData.onboardingLastData == null && !isEditing) {
            val intent = Intent(requireContext(), SplashActivity::class.java)
            startActivity(intent)
        } else {
            if (!isEditing) {
                var simpleProgress: Int
                // The normal flow passes 11 and false to calculateProgress, while a flow restored
                // from saved state passes 4 and true. Both pass whether the objective equals
                // "Mantener Peso".
                if (!isFromSavedState){
                    simpleProgress = viewModel.calculateProgress(
                        "planner",
                        11,
                        onboardingCompleteData.onboardingLastData!!.scaleData.foodData.activityData.personalData.objectiveData.objective == "Mantener Peso",
                        false
                    )

                } else{
                    simpleProgress = viewModel.calculateProgress(
                        "planner",
                        4,
                        onboardingCompleteData.onboardingLastData!!.scaleData.foodData.activityData.personalData.objectiveData.objective == "Mantener Peso",
                        true
                    )
                }
                viewModel.setCountValue(simpleProgress)

            } else{
                // In edit mode no progress is computed, and the button reads "save".
                binding.btnTimeCooking.text = getString(R.string.save)
            }
            // Times are read from the shared data in the normal flow and from the edit copy when
            // editing.
            var mealData = if (!isEditing) {onboardingCompleteData.mealData} else{
                editFragment?.mealData
            }

            // Clears the time of any meal explicitly deselected, changing this mealData object in
            // place. A null flag leaves the time unchanged.
            if (mealData?.isBreakfastSelected == false){
                mealData.breakfastPreparationTime = null
            }
            if (mealData?.isLunchSelected == false){
                mealData.lunchPreparationTime = null
            }
            if (mealData?.isDinnerSelected == false){
                mealData.dinnerPreparationTime = null
            }
            if (mealData?.isSnackSelected == false){
                mealData.snackPreparationTime = null
            }
            if (mealData?.isSnack2Selected == false){
                mealData.snack2PreparationTime = null
            }

            with(binding) {

                // Emptying the container first lets setupViews run again without adding a meal
                // layout that already has this parent.
                mealContainer.removeAllViews()
                // The title and subtitle depend on the stored meal version and on whether
                // getMUserViewModel() returns null.
                if (getSharedPreferences().getMealVersion() == 1 || getMUserViewModel() == null) {
                    titleText.text = getString(R.string.meal_planner)
                    subtitleText.text = getString(R.string.what_meal_do_you_want)
                } else {
                    titleText.text = getString(R.string.cook)
                    subtitleText.text = getString(R.string.cook_analysis)
                }

                // Rows are added in a fixed order: breakfast, lunch, dinner, snack, then snack2.
                if (mealData?.isBreakfastSelected == true) mealContainer.addView(breakfastLayout)
                if (mealData?.isLunchSelected == true) mealContainer.addView(lunchLayout)
                if (mealData?.isDinnerSelected == true) mealContainer.addView(dinnerLayout)
                if (mealData?.isSnackSelected == true){
                    mealContainer.addView(snackLayout)

                    if (getSharedPreferences().getMealVersion() == 1 || getMUserViewModel() == null) {
                        if (mealData.isSnack2Selected == false || mealData.isSnack2Selected == null){
                            titleText.text = getString(R.string.meal_planner)
                        }
                    }
                }

                if (mealData?.isSnack2Selected == true){
                    mealContainer.addView(snack2Layout)
                    if (getSharedPreferences().getMealVersion() == 1 || getMUserViewModel() == null) {
                        if (mealData.isSnackSelected == false || mealData.isSnackSelected == null){
                            subtitleText.text = getString(R.string.meal_planner)
                        }
                    }
                }
                val fadeInObjective = AnimationUtils.loadAnimation(context, R.anim.onboardingtriweeklyrecipealikedobjhowmuchcomeback)
                // The stored time is converted to Double so it can match the values
                // setPreparationTimeText and setRiveTimeState compare against.
                if (mealData?.breakfastPreparationTime != null){
                    setPreparationTimeText(breakfastTime, mealData.breakfastPreparationTime?.toDouble()!!)
                    setRiveTimeState(breakfastRive, mealData.breakfastPreparationTime?.toDouble()!!)
                }
                if (mealData?.lunchPreparationTime != null){

                    setPreparationTimeText(lunchTime, mealData.lunchPreparationTime?.toDouble()!!)
                    setRiveTimeState(lunchRive, mealData.lunchPreparationTime?.toDouble()!!)
                }
                if (mealData?.dinnerPreparationTime != null){
                    setPreparationTimeText(dinnerTime, mealData.dinnerPreparationTime?.toDouble()!!)
                    setRiveTimeState(dinnerRive, mealData.dinnerPreparationTime?.toDouble()!!)
                }
                if (mealData?.snackPreparationTime != null){
                    setPreparationTimeText(snackTime, mealData.snackPreparationTime?.toDouble()!!)
                    setRiveTimeState(snackRive, mealData.snackPreparationTime?.toDouble()!!)
                }
                if (mealData?.snack2PreparationTime != null){
                    setPreparationTimeText(snack2Time, mealData.snack2PreparationTime?.toDouble()!!)
                    setRiveTimeState(snack2Rive, mealData.snack2PreparationTime?.toDouble()!!)
                }
                // Runs after every label has been set, because it reads the label text to decide
                // the row colors.
                updateMealTimeColors(mealData)



            }
        }
    }

    override fun setupListeners() {
        with(binding) {
            // Each meal row opens the time-by-meal screen with that meal's key and the edit flag.
            // The 500 ms debounce prevents duplicate navigation from fast taps.
            setDebouncedClickListener(500L, breakfastLayout, this@InitialOnboardingHowMuchTimeCookingByMeal) {
                val action = InitialOnboardingHowMuchTimeCookingByMealDirections.
                actionInitialOnboardingHowMuchTimeCookingByMealToInitialOnboardingTimeByMeal("breakfast", isEditing)
                findNavController().navigate(action)
            }
            setDebouncedClickListener(500L, lunchLayout, this@InitialOnboardingHowMuchTimeCookingByMeal) {
                val action = InitialOnboardingHowMuchTimeCookingByMealDirections.
                actionInitialOnboardingHowMuchTimeCookingByMealToInitialOnboardingTimeByMeal("lunch", isEditing)
                findNavController().navigate(action)
            }
            setDebouncedClickListener(500L, dinnerLayout, this@InitialOnboardingHowMuchTimeCookingByMeal) {
                val action = InitialOnboardingHowMuchTimeCookingByMealDirections.actionInitialOnboardingHowMuchTimeCookingByMealToInitialOnboardingTimeByMeal("dinner", isEditing)
                findNavController().navigate(action)
            }
            setDebouncedClickListener(500L, snackLayout, this@InitialOnboardingHowMuchTimeCookingByMeal) {
                val action = InitialOnboardingHowMuchTimeCookingByMealDirections.actionInitialOnboardingHowMuchTimeCookingByMealToInitialOnboardingTimeByMeal("snack", isEditing)
                findNavController().navigate(action)
            }
            setDebouncedClickListener(500L, snack2Layout, this@InitialOnboardingHowMuchTimeCookingByMeal) {
                val action = InitialOnboardingHowMuchTimeCookingByMealDirections.actionInitialOnboardingHowMuchTimeCookingByMealToInitialOnboardingTimeByMeal("snack2", isEditing)
                findNavController().navigate(action)
            }

            // This handler runs whatever style the button has, so a secondary-styled button still
            // navigates.
            setDebouncedClickListener(500L, btnTimeCooking, this@InitialOnboardingHowMuchTimeCookingByMeal) {
                if (isEditing) {
                    var editableMealData = editFragment?.mealData
                    var mealData = onboardingCompleteData.mealData
                    // Copies all five preparation times from the edit copy into the shared data.
                    // If there is no edit copy, each time is set to null.
                    if (mealData != null) {
                        mealData.breakfastPreparationTime = editableMealData?.breakfastPreparationTime
                        mealData.lunchPreparationTime = editableMealData?.lunchPreparationTime
                        mealData.dinnerPreparationTime = editableMealData?.dinnerPreparationTime
                        mealData.snackPreparationTime = editableMealData?.snackPreparationTime
                        mealData.snack2PreparationTime = editableMealData?.snack2PreparationTime
                    }
                    val resultValue = "RESULT_MEAL_COOKING_TIME"
                    // Posts a result whose key and bundle entry are both
                    // "RESULT_MEAL_COOKING_TIME", then leaves with navigateUp.
                    setFragmentResult(resultValue, bundleOf(resultValue to resultValue))
                    findNavController().navigateUp()
                }else{
                    // Outside edit mode the button moves on to the result analysis plan screen.
                    val action = InitialOnboardingHowMuchTimeCookingByMealDirections.actionInitialOnboardingHowMuchTimeCookingByMealToInitialOnboardingResultAnalysisPlan()
                    findNavController().navigate(action)
                }
            }

            // Copies the five selection flags from the edit copy into the shared data, then calls
            // setupViews again so the rows and colors match.
            setFragmentResultListener("RESULT_MEAL_COOKING_TIME") { _, _ ->
                onboardingCompleteData.mealData?.isBreakfastSelected = editFragment?.mealData?.isBreakfastSelected
                onboardingCompleteData.mealData?.isLunchSelected = editFragment?.mealData?.isLunchSelected
                onboardingCompleteData.mealData?.isDinnerSelected = editFragment?.mealData?.isDinnerSelected
                onboardingCompleteData.mealData?.isSnackSelected = editFragment?.mealData?.isSnackSelected
                onboardingCompleteData.mealData?.isSnack2Selected = editFragment?.mealData?.isSnack2Selected
                setupViews()

            }
        }
    }

    /**
     * The base class requires this override; this screen registers no observers.
     */
    override fun setupObservers() {
    }

    /**
     * The edit copy of the onboarding data ("onBoardingCompleteData" argument) as its lazy holder,
     * which the cooking-time result handler (LambdaDispatcher) reads through value while editing.
     */
    val editCompleteData: Lazy<OnBoardingCompleteData?> get() = lazy { editFragment }

}
