/*
 * A bottom sheet where the user picks high, moderate or low meal variety, either as a step of the
 * onboarding flow or, in dialog mode, as an editor over data held by the activity-scoped
 * OnboardingCompleteViewModel. The arguments choose the mode. In flow mode the choice goes into
 * the parcelled completeData and the fragment navigates onward. In dialog mode it goes into the
 * view model's completeData, which is reposted before the sheet dismisses. A click disables the
 * buttons, highlights the choice, stores it and runs a pulse animation that ends in navigateNext,
 * while onPause and onCreate share a saved screen name so the flow can resume here.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingCompleteData
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.FragmentBinding
import app.ui.hiltbase.LoadingDialog
import app.notifications4.animatePulse
import app.notifications4.setDebouncedClickListener
import app.notifications4.setKeepScreenOn
import app.notifications4.setVisibleOrGone
import app.livedata.observeData
import onboarding.OnBoardingViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as ComposeStateHolder
import onboardingflow.OnboardingDataAction
import onboardingflow.OnboardingLastDataNoPlanAction
import app.format.PermissionChecker
import app.paywall3.OnboardingCompleteViewModel
import java.util.Date

class InitialOnboardingVarietyMealsFragment: ComposeStateHolder() {

    private lateinit var binding: FragmentBinding

    private val onboardingViewModel: OnBoardingViewModel by activityViewModels()

    /**
     * Falls back to an empty OnBoardingCompleteData when the argument is absent; in flow mode,
     * setupViews restarts the app if that object has no onboardingLastData.
     */
    private val completeData by lazy { requireArguments().getParcelable("completeData") ?: OnBoardingCompleteData() }

    private val isFromProfile by lazy { requireArguments().getBoolean("isFromProfile", false) }
    private val isDialogMode by lazy { requireArguments().getBoolean("isDialogMode", false) }
    private val isRedoDiet by lazy { requireArguments().getBoolean("isRedoDiet", false) }
    /**
     * Set once the plan request in onMealVarietySelected has answered, so the re-entered call
     * passes straight through; it is not reset afterwards.
     */
    var isDialogShown: Boolean = false

    /**
     * Read by navigateNext in flow mode, so it must be initialized before a selection is made
     * there.
     */
    lateinit var permissionsManager: PermissionChecker

    private val mealVarietyViewModel: OnboardingCompleteViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Opens the sheet fully expanded once shown instead of at its peek height; if the material
        // design_bottom_sheet view is not found, the state is left alone.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener {
                val bottomSheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBinding.inflate(inflater, container, false)
        // Dialog mode drops the root background and shows the notch, while flow mode hides the
        // notch.
        if (isDialogMode) {
            binding.root.background = null
            binding.notchLayout.notch.setVisibleOrGone(true)
        }
        else {
            binding.notchLayout.notch.setVisibleOrGone(false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
    }
    
    override fun setupViews() {
        // Without earlier-step data there is nothing to compute progress from, so flow mode starts
        // SplashActivity and skips the rest of the setup.
        if (completeData.onboardingLastData==null && !isDialogMode) {
            startActivity(Intent(requireContext(), SplashActivity::class.java))
            return
        }

        if (!isDialogMode) {
            val objective = completeData.onboardingLastData!!.scaleData.foodData.activityData.personalData
                .objectiveData.objective
            // Progress step 14 in the normal flow and 6 when redoing a diet; the maintain-weight
            // flag comes from an exact comparison with "Mantener Peso".
            val currentView = if (!isRedoDiet) {
                onboardingViewModel.calculateProgress("planner", 14, objective == "Mantener Peso", false)
            } else {
                onboardingViewModel.calculateProgress("planner", 6, objective == "Mantener Peso", true)
            }
            onboardingViewModel.setCountValue(currentView)

        }
        else {
            // Dialog mode has no progress bar and instead highlights any variety already stored in
            // the shared view model.
            binding.onboardingProgress.setVisibleOrGone(false)

            val data = mealVarietyViewModel.completeData.value as OnBoardingCompleteData?
            data?.let {
                if (it.mealVariety != null) highlightSelectedVariety(it.mealVariety.toString())
            }
        }
    }

    override fun setupListeners() {

        val varietyButtons = listOf(
            binding.btnHighVariety,
            binding.btnModerateVariety,
            binding.btnLowVariety

        )

        // One loading dialog is shared by all three buttons and is shown only on the redo-diet
        // path.
        val dialogNoEnoughInternetConnection = LoadingDialog.newInstance()

        // Each button passes its own key and itself as the pulse target, and the 500 ms debounce
        // absorbs double taps.
        setDebouncedClickListener(500L, binding.btnHighVariety, this) { onMealVarietySelected("high", varietyButtons,
            binding.btnHighVariety, dialogNoEnoughInternetConnection) }
        setDebouncedClickListener(500L, binding.btnModerateVariety, this) { onMealVarietySelected("moderate", varietyButtons,
            binding.btnModerateVariety, dialogNoEnoughInternetConnection) }
        setDebouncedClickListener(500L, binding.btnLowVariety, this) { onMealVarietySelected("low", varietyButtons,
            binding.btnLowVariety, dialogNoEnoughInternetConnection) }

    }

    override fun setupObservers() {}


    /**
     * When redoing a diet, the first click shows the loading dialog, waits for the plan for the
     * current date, then sets isDialogShown and calls itself again so the second pass does the
     * actual selection.
     */
    fun onMealVarietySelected(varietyType: String, varietyButtons: List<View>, animatedView: View, dialog : LoadingDialog) {
        if (isRedoDiet  && !isDialogShown) {
            dialog.show(parentFragmentManager, "")

            // Load the current plan before applying the new variety
            mPlanViewmodel.getPlanByDate(Date()).observeData(viewLifecycleOwner) {
                dialog.dismiss()
                isDialogShown = true
                onMealVarietySelected(varietyType, varietyButtons, animatedView, dialog)
            }

            return
        }

        // The buttons stay disabled until the pulse ends, so a second choice cannot start while
        // the first is being stored and navigated.
        varietyButtons.forEach { it.isEnabled = false }
        setKeepScreenOn(true)

        highlightSelectedVariety(varietyType)


        // In dialog mode the object held by the view model is changed in place; if that value is
        // null, the choice is stored nowhere.
        if (!isDialogMode) {
            completeData.mealVariety = varietyType
        }
        else {
            val data = mealVarietyViewModel.completeData.value as OnBoardingCompleteData?
            data?.let {
                it.mealVariety = varietyType
            }
        }


        // The analytics event is sent only for onboarding entries, not for profile entries.
        if (!isFromProfile) {
            draletoAnalyticManager.setOnBoardingVariety(varietyType)
        }

        // Navigation waits for the pulse to finish, and the buttons are re-enabled just before it.
        animatePulse(animatedView) {
            varietyButtons.forEach { it.isEnabled = true }
            navigateNext()
        }
    }


    /**
     * Maps a variety key to the orange card and the other two to white; any other key leaves all
     * backgrounds unchanged.
     */
    fun highlightSelectedVariety(selectedType: String) {
        val whiteBackground = ContextCompat.getDrawable(requireContext(), R.drawable.profile_card_background)
        val orangeBackground = ContextCompat.getDrawable(requireContext(), R.drawable.profile_card_background_orange)

        when (selectedType) {
            "high" -> {
                binding.btnHighVariety.background = orangeBackground
                binding.btnModerateVariety.background = whiteBackground
                binding.btnLowVariety.background = whiteBackground
            }
            "moderate" -> {
                binding.btnModerateVariety.background = orangeBackground
                binding.btnHighVariety.background = whiteBackground
                binding.btnLowVariety.background = whiteBackground
            }
            "low" -> {
                binding.btnLowVariety.background = orangeBackground
                binding.btnHighVariety.background = whiteBackground
                binding.btnModerateVariety.background = whiteBackground
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Progress is saved only in flow mode outside redo-diet, and it is also skipped when the
        // objective data's redoDiet is true; a null anywhere in that chain counts as false.
        if (!isDialogMode && !isRedoDiet) {
            val onboardingData = completeData.onboardingLastData

            val shouldSkip = onboardingData?.scaleData?.foodData?.activityData?.personalData?.objectiveData?.let {
                it.redoDiet
            } == true

            if (shouldSkip) return

            // Save progress so the onboarding can resume on this screen
            if (!onboardingViewModel.isSubmitting) {

                // onCreate compares the stored name against this same string.
                sharedPreferences.setLastOnboardingViewSaved("ONBOARDING_MEAL_VARIETY")
                val dataJson = Gson().toJson(completeData)
                sharedPreferences.setLastOnboardingDataSaved(dataJson)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style must be set here, before onCreateDialog builds the dialog.
        if (isDialogMode) {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.myDialogTheme)
        }

        val lastOnboardingViewSaved = sharedPreferences.getLastOnboardingViewSaved()
        // Example: if the saved name is another screen, isSubmitting is true and a variety is
        // already stored, the fragment moves on at once; if the saved name is
        // "ONBOARDING_MEAL_VARIETY", the else branch clears the flag.
        if (lastOnboardingViewSaved != "ONBOARDING_MEAL_VARIETY" && onboardingViewModel.isSubmitting
            && !sharedPreferences.getLastOnboardingViewSaved().isNullOrEmpty()
        ) {
            if (completeData.mealVariety != null) {
                navigateNext()
            } else {
                onboardingViewModel.isSubmitting = false
            }
        } else {
            onboardingViewModel.isSubmitting = false

        }
    }

    fun navigateNext() {
        if (!isDialogMode) {
            // In flow mode, the call returns silently when the earlier-step data is missing.
            val onboardingData = completeData.onboardingLastData ?: return

            val hasExactAlarmPermission = permissionsManager.hasExactAlarmPermission(requireContext())
            val hasNotificationsAllowed = permissionsManager.areNotificationsAllowed()

            // Profile and redo-diet entries go straight to plan generation with an empty bundle,
            // and the permission checks above go unused.
            if (isFromProfile || isRedoDiet) {
                val bundle = Bundle()
                findNavController().navigate(R.id.draletoAIGeneratesPlanDeterministicFragment,bundle)
                return
            }
            else {
                // Only navigates while this fragment is the current destination, so the call does
                // nothing once the graph has moved elsewhere.
                when (findNavController().currentDestination?.id) {

                    R.id.initialOnboardingVarietyMealsFragment -> {
                        // Verificar si se puede mostrar NPS
                        if (sharedPreferences.prefs.getBoolean("canShowNpsInOnboarding", false)
                            && !isFromProfile
                            && !sharedPreferences.getIsNPSAlreadyResponseInOnboarding()
                        ) {
                            findNavController().navigate(
                                R.id.rateAppFragment,
                                Bundle()
                            )
                        } else if (hasExactAlarmPermission && hasNotificationsAllowed) {
                            // Verificar si se reportó el deferred link
                            if (sharedPreferences.getReportedAttributionDocument().isEmpty())
                                findNavController().navigate(OnboardingLastDataNoPlanAction(onboardingData))
                            else
                                findNavController().navigate(OnboardingDataAction(onboardingData))
                        } else {
                            // If either permission is missing, the background-permission screen
                            // opens with the onboarding flag and slide animations.
                            findNavController().navigate(
                                R.id.onboardingAllowBackgroundFragment,
                                bundleOf("ARGS_IS_FROM_ONBOARDING" to true),
                                navOptions {
                                    anim {
                                        enter = R.anim.slide_in_right
                                        exit = R.anim.slide_out_left
                                        popEnter = R.anim.slide_in_left
                                        popExit = R.anim.slide_out_right
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
        else {
            // Reposting the same object lets observers of completeData see the in-place change
            // before the sheet closes; postValue delivers it later on the main thread.
            val data = mealVarietyViewModel.completeData.value as OnBoardingCompleteData?
            if (data != null) {
                mealVarietyViewModel.completeData.postValue(data)
            }
            dismiss()
        }

    }


}
