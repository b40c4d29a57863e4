/*
 * Lets a user pick between a meal planner and a calorie tracker during onboarding, then records
 * that pick and navigates onward. The pick lives in the activity-scoped OnBoardingViewModel, so it
 * survives recreation of this fragment. onCreateView builds the binding by hand, and onViewCreated
 * then runs setupViews and setupListeners, both of which dereference it. On tablets both cards
 * show selection marks and a continue button commits the pick; on phones a card tap commits it
 * after a short animation. Both picks are nullable Booleans, null until the first tap.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.notifications4.animatePulse
import app.notifications4.isFragmentAttached
import app.notifications4.setDebouncedClickListener
import app.notifications4.setVisibleOrGone
import app.onboarding3.ActionTypeOfPlannerToMealPlanBlock1
import app.onboarding3.ActionTypeOfPlannerToUserData
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as BaseFragment2
import app.onboarding3.InitialOnboardingTypeOfPlannerFragmentArgs as PlannerFragmentArgs
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.putBooleanPref
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserData
import databinding.LayoutTypeOfPlannerAndTrackerSelectionBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import onboarding.OnBoardingViewModel
import androidx.core.content.ContextCompat

class InitialOnboardingTypeOfPlannerFragment : BaseFragment2() {
    /**
     * Set in onCreateView and force-unwrapped by every other method, so none of them may run
     * before the view exists.
     */
    var binding: LayoutTypeOfPlannerAndTrackerSelectionBinding? = null
    val viewModel: OnBoardingViewModel by activityViewModels()
    /**
     * Null only when the fragment has no arguments bundle; a missing key reads as false.
     */
    private val isReturningUser: Boolean? by lazy { arguments?.getBoolean("isReturningUser", false) }
    private val isFromSignIn: Boolean by lazy {
        arguments?.getBoolean(
            "isFromSignIn",
            false
        ) ?: false
    }
    /**
     * Chooses between the two layouts and flows below: tablet toggle-and-confirm versus phone
     * tap-to-continue.
     */
    val isTablet: Boolean by lazy { resources.getBoolean(com.dalrivo.technologies.Draleto.R.bool.isTablet) }
    /**
     * Fallback source of userData whenever viewModel.userData is null.
     */
    private val navArgs: PlannerFragmentArgs by navArgs<PlannerFragmentArgs>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.layout_type_of_planner_and_tracker_selection, container, false)

        // Every view of the layout is required; a missing one fails with its resource name
        fun <T : View> requireChild(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val continueButton = requireChild<AppCompatButton>(R.id.continueButton)
        val plannerSelect = requireChild<ImageView>(R.id.plannerSelect)
        val trackerSelect = requireChild<ImageView>(R.id.trackerSelect)
        val buttonTracker = requireChild<ConstraintLayout>(R.id.buttonTracker)
        val buttonPlanner = requireChild<ConstraintLayout>(R.id.buttonPlanner)
        requireChild<ConstraintLayout>(R.id.buttonPro)
        requireChild<ConstraintLayout>(R.id.buttonDraletoPlan)
        val listSuperiority = requireChild<ConstraintLayout>(R.id.listSuperiority)
        requireChild<ImageView>(R.id.checkDraleto)
        requireChild<ImageView>(R.id.checkVIP)
        requireChild<ImageView>(R.id.checkTracker)
        requireChild<TextView>(R.id.trackerTitle)
        requireChild<TextView>(R.id.trackerText)
        val trackerTextView = requireChild<TextView>(R.id.trackerTextView)
        val plannerTitle = requireChild<TextView>(R.id.plannerTitle)
        requireChild<TextView>(R.id.trackerInformation)
        val middleVerticalV2 = requireChild<View>(R.id.middleVerticalV2)
        val view10 = requireChild<View>(R.id.view10)
        // The layout root must be a FrameLayout; the cast throws otherwise.
        val rootView = view as FrameLayout

        // Set them to the binding
        binding = LayoutTypeOfPlannerAndTrackerSelectionBinding(
            continueButton = continueButton,
            plannerSelect = plannerSelect,
            trackerSelect = trackerSelect,
            buttonTracker = buttonTracker,
            buttonPlanner = buttonPlanner,
            listSuperiority = listSuperiority,
            trackerTextView = trackerTextView,
            plannerTitle = plannerTitle,
            middleVerticalV2 = middleVerticalV2,
            view10 = view10
        )
        return rootView
    }

    /**
     * Clears weightFlow so a value set here does not linger while the fragment is not in front.
     */
    override fun onPause() {
        super.onPause()
        viewModel.weightFlow.value = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
    }

    override fun setupViews() {
        // Runs on each tablet card tap as well, so weightFlow is reset again on every redraw.
        if(isReturningUser == true) viewModel.weightFlow.value = true
        else viewModel.weightFlow.value = null
        // The view model's copy takes priority; the nav argument covers the case where it has not
        // been filled yet.
        val weightObjective = ((viewModel.userData) ?: navArgs.userData).objective
        // The third argument is true only when the objective is exactly the string "Mantener
        // Peso".
        viewModel.setCountValue(
            viewModel.calculateProgress(
                "planner",
                2,
                weightObjective == "Mantener Peso",
                false
            )
        )
        // navigateNext tests this flag, so once setupViews has run, its first branch is taken.
        viewModel.hasUserSetHisCaloriesGoal = true

        // Coming from sign-in keeps the stored flag; any other entry resets it to false.
        if (!isFromSignIn){
            val sharedPref = mSharedPreferences.prefs
            sharedPref.putBooleanPref("prefs","userHasSelectedBothUseCasesInOnboarding",false)
        }

        // Tablet: shows the comparison list and both select icons, then paints the selected
        // background on whichever card is picked. A card that is no longer picked keeps its
        // previous drawable, because only the true case is drawn.
        if(isTablet){
            binding!!.listSuperiority.setVisibleOrGone(true)
            binding!!.plannerTitle.setVisibleOrGone(true)
            binding!!.trackerTextView.setVisibleOrGone(false)
            binding!!.plannerSelect.setVisibleOrGone(true)
            binding!!.trackerSelect.setVisibleOrGone(true)

            if(viewModel.isMealPlanSelected == true) {
                val buttonPlannerSelected = ContextCompat.getDrawable(requireContext(), R.drawable.background_button_selected)
                binding!!.buttonPlanner.background = buttonPlannerSelected
                val icoAtionPlanner = ContextCompat.getDrawable(requireContext(), com.dalrivo.technologies.Draleto.R.drawable.ic_action1_3)
                binding!!.plannerSelect.setImageDrawable(icoAtionPlanner)
            }
            if(viewModel.isTrackCaloriesSelected == true) {
                val buttonTrackerSelected =  ContextCompat.getDrawable(requireContext(), R.drawable.background_button_selected)
                binding!!.buttonTracker.background = buttonTrackerSelected
                val icoAtionTracker = ContextCompat.getDrawable(requireContext(), com.dalrivo.technologies.Draleto.R.drawable.ic_action1_3)
                binding!!.trackerSelect.setImageDrawable(icoAtionTracker)
            }
            // Must run after the picks are read, because it enables continue from their current
            // values.
            updateButtonState()
        }else{
            // Phone: the selection marks and the list stay hidden, since a tap moves on at once.
            binding!!.trackerTextView.setVisibleOrGone(true)
            binding!!.listSuperiority.setVisibleOrGone(false)
            binding!!.plannerTitle.setVisibleOrGone(false)
            binding!!.plannerSelect.setVisibleOrGone(false)
            binding!!.trackerSelect.setVisibleOrGone(false)
        }
    }

    override fun setupObservers() {

    }

    override fun setupListeners() {
        // Tablets allow quick re-toggling (50 ms); on phones the 500 ms debounce also covers the
        // 400 ms delay before continuing.
        val timeDebounced = when(isTablet){
            true -> 50L
            else -> 500L
        }

        binding!!.buttonPlanner.setDebouncedClickListener(timeDebounced, lifecycleOwner =  this@InitialOnboardingTypeOfPlannerFragment){
            // Toggles the planner pick and always clears the tracker one. First tap: null becomes
            // true, tracker becomes false; a second tap gives false and false.
            viewModel.isMealPlanSelected = viewModel.isMealPlanSelected != true
            viewModel.isTrackCaloriesSelected = false
            if(isTablet){
                // Redraws the cards and the continue state from the new picks.
                setupViews()
            }else {
                val animationCardSelected = AnimationUtils.loadAnimation(
                    requireContext(),
                    com.dalrivo.technologies.Draleto.R.anim.planner_tracker_onboarding
                )
                binding!!.buttonPlanner.startAnimation(animationCardSelected)
                binding!!.buttonTracker.startAnimation(animationCardSelected)
                // Waits 400 ms so the card animation plays before the pulse and navigation start.
                lifecycleScope.launch {
                    delay(400)
                    handleContinue(binding!!.continueButton)
                }
            }
        }
        // Mirror of the planner card, with the roles of the two picks swapped.
        binding!!.buttonTracker.setDebouncedClickListener(timeDebounced, lifecycleOwner =  this@InitialOnboardingTypeOfPlannerFragment){
            viewModel.isTrackCaloriesSelected = viewModel.isTrackCaloriesSelected != true
            viewModel.isMealPlanSelected = false
            if(isTablet){
                setupViews()
            }else {
                val animationCardSelected = AnimationUtils.loadAnimation(
                    requireContext(),
                    com.dalrivo.technologies.Draleto.R.anim.planner_tracker_onboarding
                )
                binding!!.buttonPlanner.startAnimation(animationCardSelected)
                binding!!.buttonTracker.startAnimation(animationCardSelected)
                lifecycleScope.launch {
                    delay(400)
                    handleContinue(binding!!.continueButton)
                }
            }
        }
        // Only tablets have a usable continue button; on phones the card taps call handleContinue
        // themselves.
        if(isTablet){
            binding!!.continueButton.setDebouncedClickListener(500L, lifecycleOwner =  this@InitialOnboardingTypeOfPlannerFragment){
                handleContinue(it)
            }
        }
        // After sign-in, back presses are swallowed while this callback stays enabled, so the user
        // cannot return to the sign-in screen.
        if(isFromSignIn){
            activity?.onBackPressedDispatcher?.addCallback(object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back press is consumed without action
                }
            })
        }
    }
    /**
     * Turns the current picks into a use case, stores it, then pulses the tapped view and
     * navigates. Calling it with both picks null only shakes the cards.
     */
    private fun handleContinue(view: View){
        if(viewModel.isMealPlanSelected == null && viewModel.isTrackCaloriesSelected == null){
            val shake: Animation = AnimationUtils.loadAnimation(context, com.dalrivo.technologies.Draleto.R.anim.shake)
            binding!!.buttonPlanner.startAnimation(shake)
            binding!!.buttonTracker.startAnimation(shake)
        }else{
            // userData may be null early in the flow; fall back to navArgs
            val userData = viewModel.userData ?: navArgs.userData
            // Tracker true with planner false gives "trackCalories", and the reverse gives
            // "planner". Any other mix, such as both false after a double tap, also falls back to
            // "trackCalories".
            if(viewModel.isTrackCaloriesSelected == true && viewModel.isMealPlanSelected == false){
                userData.useCase = "trackCalories"
            }else if(viewModel.isTrackCaloriesSelected == false && viewModel.isMealPlanSelected == true){
                userData.useCase = "planner"
            }else {
                userData.useCase = "trackCalories"
            }
            // The preference gets an empty string for the mixed cases, unlike userData.useCase,
            // which then holds "trackCalories".
            mSharedPreferences.setUseCaseSelected(
                when{
                    viewModel.isTrackCaloriesSelected == true && viewModel.isMealPlanSelected == false ->  "trackCalories"

                    viewModel.isTrackCaloriesSelected == false && viewModel.isMealPlanSelected == true ->  "planner"
                    else -> ""
                }
            )
            // userData is looked up again here, with the same view-model-first order as above.
            animatePulse(view) {
                // Aquí la decisión de a dónde ir dependiendo del useCase
                navigateNext(viewModel.userData ?: navArgs.userData)
            }
        }
    }

    fun navigateNext(userData: OnBoardingUserData) {
        // Guards against the delayed coroutine or the pulse callback finishing after the fragment
        // has been detached.
        if (!this.isFragmentAttached(this)) return

        // Acts only while this destination is still current, so a repeated call after navigation
        // has moved on does nothing.
        findNavController().currentDestination?.let {
            if (it.id.toString() == R.id.typeOfPlannerFragment.toString()) {
                // Analytics are sent only for a fresh diet on phones, and only when a use case is
                // set.
                userData.useCase?.let { useCase ->
                    if(!userData.redoDiet && !isTablet) {
                        draletoAnalyticsManager.setOnBoardingUsage(useCase)
                    }
                }
                // Goes to the meal plan block when the planner is picked or the calories-goal flag
                // is set.
                if(viewModel.isMealPlanSelected == true || viewModel.hasUserSetHisCaloriesGoal ){
                    val action = ActionTypeOfPlannerToMealPlanBlock1(
                        userData = userData)
                    findNavController().navigate(action)
                }else if(isReturningUser == true){
                    val bundle = Bundle()
                    findNavController().navigate(R.id.action_validationData_to_plansticker, bundle)
                }else {
                    val action = ActionTypeOfPlannerToUserData(
                        userData = userData
                    )
                    findNavController().navigate(action)
                }
            }
        }
    }
    private fun updateButtonState() {
        // After any tap both picks are non-null, so the button stays enabled from the first tap
        // onward, even if both are false.
        val isAnySelected = viewModel.isMealPlanSelected != null || viewModel.isTrackCaloriesSelected != null
        binding!!.continueButton.isEnabled = isAnySelected
    }

    /** Called by the option clicks after a pick is toggled: continue is enabled while any is picked. */
    fun refreshSelectionUi() = updateButtonState()


    /** The navigation arguments ([navArgs]) as a Lazy, which PlannerOptionClickAction reads userData from when the view model has none. */
    val argsLazy: Lazy<PlannerFragmentArgs> = lazy { navArgs }

    /**
     * Guess: the survey is locked on tablets, where a card tap only toggles its pick and the
     * continue button goes on (PlannerOptionClickAction); on phones a tap picks and goes on at once.
     */
    fun isSurveyLocked(): Boolean = isTablet

    /** Goes on with the pick just made on the tapped card [view], as a card tap does on phones. */
    fun saveSelection(view: View) = handleContinue(view)
}
