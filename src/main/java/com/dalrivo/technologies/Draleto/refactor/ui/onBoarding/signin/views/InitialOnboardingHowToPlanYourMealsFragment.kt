/*
 * A screen where the user picks who builds the meal plan: themselves ("user") or the app
 * ("draleto"). It runs either as a step of the onboarding navigation graph or as a bottom sheet.
 * onCreate may skip ahead when a submission was left pending. onViewCreated either wires the two
 * option cards or restarts at SplashActivity. A tap stores the type in the activity-scoped
 * completeData, highlights the card and calls continueOnboarding, which routes by flags and type.
 * In the main flow, onPause saves the screen marker and completeData as JSON to shared
 * preferences, and onCreate reads that marker back.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.format.PermissionChecker
import app.notifications4.setDebouncedClickListener
import app.notifications4.setVisibleOrGone
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.Hilt_InitialOnboardingHowToPlanYourMealsFragment as BaseOnboardingFragment
import app.paywall3.OnboardingCompleteViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.R
import androidx.core.os.bundleOf
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.VarietyLevel
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import databinding.LayoutOnBoardingHowToPlanYourMealsBinding
import javax.inject.Inject
import onboarding.OnBoardingViewModel

/**
 * Lets the user choose between building the meal plan themselves ("user")
 * or letting Draleto build it ("draleto").
 *
 * Two entry modes:
 *  • Main-onboarding flow.
 *  • Dialog entry: shown as a bottom sheet; on completion the shared
 *    `OnboardingCompleteViewModel` data is re-posted and the dialog is dismissed.
 */
class InitialOnboardingHowToPlanYourMealsFragment : BaseOnboardingFragment() {

    /**
     * Injected and lateinit, so reading it before injection throws; only continueOnboarding uses
     * it, for the exact-alarm and notification checks.
     */
    @Inject
    lateinit var permissionsManager: PermissionChecker

    /* ───────────── Arg / state helpers ───────────── */
    private val onBoardingViewModel  by activityViewModels<OnBoardingViewModel>()
    /**
     * Lazy, so the object read on first access is kept for the fragment's life; every write to
     * typeOfBuilMeal or mealVariety here goes into that object.
     */
    internal val completeData         by lazy { onBoardingViewModel.completeData }
    /**
     * With no arguments bundle, this flag and the two below default to false.
     */
    private val isDialogMode         by lazy { arguments?.getBoolean("dialogArg") ?: false }
    private val isAutomaticPlanner   by lazy { arguments?.getBoolean("isAutomaticPlanner") ?: false }
    private val isFromSubscription   by lazy { arguments?.getBoolean("IS_FROM_SUBSCRIPTION_FLOW") ?: false }

    /* ───────────── Shared Complete VM (dialog mode) ───────────── */
    private val completeViewModel    by activityViewModels<OnboardingCompleteViewModel>()

    /** The shared complete-data view model, as the meal-builder choice clicks read it. */
    val onboardingCompleteViewModel: OnboardingCompleteViewModel get() = completeViewModel

    /** In dialog mode the answer goes into the shared complete data rather than the onboarding copy. */
    fun isCompleteDataFromViewModel(): Boolean = isDialogMode

    private var _binding: LayoutOnBoardingHowToPlanYourMealsBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    /* ───────────── Life-cycle ───────────── */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, and onCreate comes before
        // onCreateDialog, so the rounded sheet style applies.
        if (isDialogMode) setStyle(STYLE_NORMAL, R.style.RoundedBottomSheetDialog)

        // Resumes a pending submission. If isSubmitting is set and the last saved view is not this
        // screen, an empty marker clears the flag. Otherwise a stored meal type continues at once,
        // and a missing one clears the flag. For example, isSubmitting true, lastView "X" and
        // typeOfBuilMeal "user" calls continueOnboarding before any view exists.
        onBoardingViewModel.run {
            setAbTesting()
            val lastView = sharedPreferences.getLastOnboardingViewSaved()
            val cameFromSign   = lastView == "ONBOARDING_HOW_TO_PLAN_YOUR_MEALS"
            if (isSubmitting && !cameFromSign) {
                if (lastView.isNullOrEmpty())
                    isSubmitting = false
                else {
                    if (completeData.typeOfBuilMeal != null)
                        continueOnboarding()
                    else
                        isSubmitting = false
                }
            } else {
                // Reached when not submitting or when the saved marker is this screen's own, so
                // the user picks again.
                isSubmitting = false
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // The sheet is expanded once it is on screen, through setupRatio.
            setOnShowListener { setupRatio(this as BottomSheetDialog) }
        }
    /* ------------------------------------------------------------------ */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LayoutOnBoardingHowToPlanYourMealsBinding.inflate(inflater, container, false)
        // In dialog mode the root background is removed so the sheet style shows, and the included
        // layout is shown only in that mode.
        if (isDialogMode) {
            binding.root.background = null
            binding.includedLayout.root.setVisibleOrGone(true)
        } else {
            binding.includedLayout.root.setVisibleOrGone(false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The main flow needs saved onboarding data. Without it, views and listeners are never set
        // up and the app restarts at SplashActivity. Dialog mode skips this check.
        if (completeData.onboardingLastData != null || isDialogMode) {
            setupViews()
            setupListeners()
        } else {
            startActivity(Intent(requireContext(), SplashActivity::class.java))
        }
    }

    /* ------------------------------------------------------------------- */
    /* Private helpers                                                     */
    /* ------------------------------------------------------------------- */
    override fun setupViews() = binding.run {
        if (!isDialogMode) {
            // The step index is 5 in the automatic planner and 13 otherwise. The boolean is
            // whether the saved objective equals "Mantener Peso". Each !! throws if any level of
            // the saved chain is null, and onViewCreated checks only the top level.
            val progress = if (isAutomaticPlanner)
                onBoardingViewModel.calculateProgress(
                    "planner", 5, completeData.onboardingLastData!!.scaleData!!.foodData!!
                        .activityData!!.personalData!!.objectiveData!!.objective ==
                            "Mantener Peso",true
                )
            else
                onBoardingViewModel.calculateProgress(
                    "planner", 13, completeData.onboardingLastData!!.scaleData!!.foodData!!
                        .activityData!!.personalData!!.objectiveData!!.objective ==
                            "Mantener Peso",false
                )
            onBoardingViewModel.setCountValue(progress)
        } else {
            // In dialog mode the footer is hidden, and the card matching the type already in
            // completeLiveData is pre-marked. A null or other type leaves both cards unmarked.
            footerView.setVisibleOrGone(false)
             completeViewModel.completeLiveData.value?.typeOfBuilMeal?.let { meal ->
                 if (meal == "draleto") draletoOption.background = ContextCompat
                     .getDrawable(requireContext(), R.drawable.border_default_a)
                 if (meal == "user") userOption.background = ContextCompat
                     .getDrawable(requireContext(), R.drawable.border_default_a)
             }
        }
        draletoUtilsRefactor.logAndroidRelease()
        // RELEASE is a version string, not an API level. "14" parses to 14, while a dotted value
        // such as "12.1" gives null and falls back to 0.
        val nivelApi = Build.VERSION.RELEASE.toIntOrNull() ?: 0
        val isAndroid13OrNewer = nivelApi >= 13
        // The counter moves from 0 to 1 only once, so later visits do not set it again.
        if (sharedPreferences.getTestNotificationDaysAskedPlanner() == 0 && isAndroid13OrNewer) {
            println("====== testNotificationShowedPlanner ===== ")
            sharedPreferences.setTestNotificationDaysAskedPlanner(1)
        }

    }

    override fun setupListeners() {
        listOf(binding.userOption, binding.draletoOption).let { options ->
            setDebouncedClickListener(500L, binding.userOption, this) {
                completeData.typeOfBuilMeal = "user"
                highlightOption("user")
                continueOnboarding()
            }
            setDebouncedClickListener(500L, binding.draletoOption, this) {
                completeData.typeOfBuilMeal = "draleto"
                highlightOption("draleto")
                continueOnboarding()
            }
        }
    }

    override fun setupObservers() {}
    /* ------------------------------------------------------------------- */
    private fun highlightOption(type: String) = binding.run {
        // The chosen card gets the border_default_a drawable and the other gets border_default. A
        // type other than "user" or "draleto" changes neither card.
        val blue = ContextCompat.getDrawable(requireContext(), R.drawable.border_default_a)
        val def  = ContextCompat.getDrawable(requireContext(), R.drawable.border_default)
        if (type == "user") {
            userOption.background  = blue; draletoOption.background = def
        } else if (type == "draleto") {
            draletoOption.background = blue; userOption.background = def
        }
    }

    private fun continueOnboarding() {
        if (isDialogMode) {                                     // -- Complete flow
            // Posting the current value again notifies observers of the shared data. When the
            // value is null nothing is posted, but the sheet is still dismissed.
            completeViewModel.completeLiveData.value?.let {
                completeViewModel.completeLiveData.postValue(it)
            }
            dismiss()
            return
        }

        // With no saved onboarding data, the main flow stops without navigating.
        val data = completeData.onboardingLastData ?: return  // -- Main flow
        // Both permission results are read up front, though only the "user" branch of the full
        // route uses them.
        val hasAlarms   = permissionsManager.hasExactAlarmPermission(requireContext())
        val hasNotifs   = permissionsManager.areNotificationsAllowed()

        when {
            // This route sends no analytics event and skips the NPS, attribution and permission
            // steps.
            isFromSubscription || isAutomaticPlanner -> {       // Simplified navigation
                when (completeData.typeOfBuilMeal) {
                    "draleto" -> {
                        // "draleto" clears mealVariety while "user" sets it to MEDIUM; a null or
                        // unknown meal type navigates nowhere.
                        completeData.mealVariety = null
                        findNavController().navigate(R.id.action_howToPlanToReviewYourSelection, Bundle())
                    }
                    "user"  -> {
                        completeData.mealVariety = VarietyLevel.MEDIUM.type
                        findNavController().navigate(R.id.action_howToPlanToConfirm, Bundle())
                    }
                }
            }
            else -> {
                // Analytics records whether the plan is automatic, which is true only for
                // "draleto". A null type sends nothing.
                completeData.typeOfBuilMeal?.let { meal ->
                    draletoAnalyticManager.setOnBoardingAutomaticPlan(meal == "draleto")
                }
                when (completeData.typeOfBuilMeal) {
                    "draleto" -> {
                        completeData.mealVariety = null
                        findNavController().navigate(R.id.action_howToPlanToReviewYourSelection, Bundle())
                    }
                    "user"  -> {
                        completeData.mealVariety = VarietyLevel.MEDIUM.type
                        val canShowNps = sharedPreferences.getBoolean("canShowNpsInOnboarding",false)
                        // NPS is shown only when the preference allows it and no NPS answer has
                        // been recorded yet in onboarding.
                        if (canShowNps && !isFromSubscription && !sharedPreferences.getIsNPSAlreadyResponseInOnboarding()){
                            findNavController().navigate(R.id.action_howToPlanToNps, Bundle())
                        }else if (hasAlarms && hasNotifs) {
                            (sharedPreferences.getReportedAttributionDocument().isEmpty())
                                .also {
                                    findNavController().navigate(
                                        if (it)
                                            InitialOnboardingHowToPlanYourMealsFragmentDirections
                                                .actionHowToPlanToAttribution(data)
                                        else
                                            InitialOnboardingHowToPlanYourMealsFragmentDirections
                                                .actionHowToPlanToCreateAccountSignIn(data)
                                    )
                                }
                        } else {
                            // If either permission is missing, the sheet asking for them opens
                            // with slide animations and is told it comes from onboarding.
                            findNavController().navigate(
                                R.id.activateNotificationsAndAlarmsBottomSheetDialogFragment,
                                bundleOf("ARGS_IS_FROM_ONBOARDING" to true),
                                NavOptions.Builder()
                                    .setEnterAnim(R.anim.slide_in_right)
                                    .setExitAnim(R.anim.slide_out_left)
                                    .setPopEnterAnim(R.anim.slide_in_left)
                                    .setPopExitAnim(R.anim.slide_out_right)
                                    .build()
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Dialog mode never writes resume state.
        if (isDialogMode) return
        completeData.onboardingLastData?.let {
            // Progress is not saved when the saved objective data has redoDiet set to true.
            if (it.scaleData ?.foodData
                    ?.activityData
                    ?.personalData ?.objectiveData
                    ?.redoDiet == true)
                return
        }
        // Nothing is saved while submitting or in the automatic planner. Otherwise the marker that
        // onCreate compares against is stored, along with the whole completeData serialized by
        // Gson.
        if (!onBoardingViewModel.isSubmitting && !isAutomaticPlanner) {
            sharedPreferences.setLastOnboardingViewSaved("ONBOARDING_HOW_TO_PLAN_YOUR_MEALS")
            val mealData = Gson().toJson(completeData)
            sharedPreferences.setLastOnboardingDataSaved(mealData)
        }
    }
    /**
     * For MealBuilderChoiceClick ("user" or "draleto"): marks the chosen option on screen, as the
     * option listeners do with highlightOption. The caller itself stores the type in the complete
     * data, so this only shows it (guess: nothing else is set here).
     */
    fun setBuildMealType(type: String) = highlightOption(type)

    /**
     * The end of MealBuilderChoiceClick's pulse (MealBuilderRestoreAction): the onboarding goes on
     * with the chosen builder type, as the option listeners do after highlighting it. Guess: like
     * SuggestionTypeEnableButtonsLambda, whose same place calls navigateNext.
     */
    fun resetMealBuilderState() = continueOnboarding()

    /**
     * Sizes the edit-mode sheet once it is shown. Guess: it opens fully expanded, as the other
     * onboarding sheets shown in edit mode (how many meals, meal variety, cooking time) do.
     */
    fun setupRatio(dialog: BottomSheetDialog) {
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
