/*
 * Lets the user pick which of five meal rows to plan: breakfast, lunch, dinner and two snacks. It
 * runs either as an inline onboarding page or, when the isEditing argument is true, as a fully
 * expanded bottom-sheet dialog. Each row's view tag ("selected" or "not_selected") is the state
 * the handlers share. renderMealSelection paints rows from the mealData flags, clickHandler flips
 * tag, drawables and flag together, and checkValuesMeals copies the tags back into mealData on
 * continue. The continue handler then stores this step and the JSON of the answers in
 * sharedPreferences and hands them to one of two view-model submit calls, behind a progress
 * dialog.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import androidx.core.content.ContextCompat

import android.app.Dialog
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingCompleteData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingMealData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.orEmpty
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity

import onboarding.OnBoardingViewModel

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as BaseOnboardingFragment

import app.notifications4.setVisible as visible

import app.paywall3.OnboardingCompleteViewModel

/**
 * Extends the base bottom sheet, whose dialog onCreateDialog casts to BottomSheetDialog. isEditing
 * decides the presentation through the style set in onCreate and the view changes made in
 * onCreateView.
 */
class InitialOnboardingHowManyMealsFragment : BaseOnboardingFragment() {

    // Referencia ViewBinding
    private var _binding: InitialOnboardingHowManyMealsBinding? = null
    /**
     * Non-null view of _binding. It throws if read before onCreateView or after onDestroyView, so
     * renders and click handlers must only run while the view exists.
     */
    val binding get() = _binding!!

    /** The edit-mode sheet's behavior, set when the dialog shows. */
    private lateinit var sheetBehavior: BottomSheetBehavior<FrameLayout>

    /**
     * Activity-scoped, so the complete onboarding data, the isSubmitting flag and the progress
     * counter are shared with any other fragment of the same activity that requests this view
     * model.
     */
    private val onBoardingViewModel by activityViewModels<OnBoardingViewModel>()

    /**
     * Also activity-scoped. It holds the dialog-mode answers in completeData and performs the
     * first-time submit.
     */
    val viewModel by activityViewModels<OnboardingCompleteViewModel>()

    /** Shown while the answers are sent; created with the view, which it closes with. */
    private val dialogSubmitting: SubmittingDialog? by lazy { SubmittingDialog(requireContext(), viewLifecycleOwner) }

    /** Snacks are on for users whose purchase is recorded on this device. */
    private fun hasPremiumAccess(viewModel: OnBoardingViewModel): Boolean = viewModel.sharedPreferences.isPremium()

    // Lazy para acceder fácilmente al complete data
    private val completeData by lazy {
        // Captured on first access and kept for the fragment's life. A later replacement of the
        // view model's value is not seen here, but mealData edits made through this object are
        // what the continue handler serialises.
        onBoardingViewModel.onBoardingCompleteData.value.orEmpty()
    }

    /**
     * A missing arguments bundle or key reads as false, which means the inline onboarding page.
     */
    private val isEditing by lazy { arguments?.getBoolean("isEditing") ?: false }
    /**
     * True in the start-editing-plan pass. In that pass onPause saves nothing, progress uses the
     * other step number, and snacks are enabled without the premium check.
     */
    private val isStartEditingPlan by lazy { arguments?.getBoolean("isStartEditingPlan") ?: false }

    // The continue click reads these: edit mode is the dialog, whose answers go back through the
    // shared complete-data view model; otherwise they are the onboarding's own copy.
    val onboardingCompleteViewModel: Lazy<OnboardingCompleteViewModel> = activityViewModels()
    /**
     * Hands out the activityViewModels() delegate declared above. Both it and viewModel are keyed
     * by the activity and the class, so they resolve to the same instance.
     */
    val onboardingViewModelLazy: Lazy<OnboardingCompleteViewModel> get() = onboardingCompleteViewModel
    fun isDialogMode(): Boolean = isEditing
    /**
     * Reads the view model's current value on every call, unlike onboardingData(), which returns
     * the snapshot cached in completeData.
     */
    fun dialogOnboardingData() = viewModel.completeData.value
    fun onboardingData() = completeData

    /**
     * Used only to render in dialog mode. The elvis reads the view model again only when
     * completeData yields null.
     */
    private val fallbackCompleteData by lazy {
        completeData ?: onBoardingViewModel.onBoardingCompleteData.value.orEmpty()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The dialog theme has to be chosen here, before the framework calls onCreateDialog.
        // Inline pages keep the base style.
        if (isEditing) setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.CustomBottomSheetDialogTheme
        )

        // The step name that the last onPause or continue press stored. It is compared below to
        // detect a return into a different step.
        val lastOnboardingViewSaved = sharedPreferences.getLastOnboardingViewSaved()

        // Jumps to the plans screen only when all of these hold: another step's name was saved
        // last, a submission is in flight, the saved name is non-empty, and mealData exists.
        // Example: a later step's name with isSubmitting true and meal answers present navigates;
        // the same case with mealData null falls through.
        if (lastOnboardingViewSaved != "ONBOARDING_HOW_MANY_MEALS" && onBoardingViewModel.isSubmitting &&
            !sharedPreferences.getLastOnboardingViewSaved().isNullOrEmpty()
        ) {
            completeData.mealData?.let {
                val bundle = Bundle()
                findNavController().navigate(R.id.action_moveToPlans, bundle)
                // Returning here skips the reset below, so isSubmitting stays true for the
                // destination.
                return
            }
        }

        // Every other creation clears the flag. A stale submission therefore cannot block onPause
        // from saving or trigger the jump again.
        onBoardingViewModel.isSubmitting = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The design_bottom_sheet container is looked up in the show listener, once the dialog's
        // views are in place.
        view.setOnShowListener { dialog ->
            val dialogInterface = dialog as BottomSheetDialog
            val bottomSheet = dialogInterface.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                // sheetBehavior is assigned only here. It stays uninitialised if the container is
                // not found or the dialog never shows, and reading it then throws.
                sheetBehavior = BottomSheetBehavior.from(bottomSheet)
                sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                // Collapsing is skipped, hiding is allowed, and the peek height equals the full
                // screen height. A downward drag therefore goes from expanded straight to hidden
                // instead of resting part-way.
                sheetBehavior.skipCollapsed = true
                sheetBehavior.isHideable = true
                sheetBehavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
            }
        }
        return view
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false; the fragment machinery attaches the returned root
        // itself.
        _binding = InitialOnboardingHowManyMealsBinding.inflate(inflater, container, false)

        // Dialog mode drops the root background so the sheet theme shows through, reveals
        // pagerHost.target, and hides the divider and bottom view. Inline mode only hides
        // pagerHost.target.
        if (isEditing) {
            binding.root.background = null
            binding.pagerHost.target.visible(true)
            binding.dividerView.visible(false)
            binding.bottomView.visible(false)
        } else {
            binding.pagerHost.target.visible(false)
        }


        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the destroyed view hierarchy is not held. Any binding read after this
        // throws.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // A resume point is stored only for a plain first-time onboarding. Each early return
        // excludes a flow whose saved step must not be overwritten.
        if (isEditing || isStartEditingPlan) return

        // The same redoDiet flag the continue handler reads. When it is true, the answers go to
        // the user update rather than to a resumable onboarding.
        val isEdition =
            completeData.onboardingLastData?.scaleData?.foodData?.activityData?.personalData?.objectiveData?.redoDiet == true

        if (isEdition) return

        // While a submission is in flight nothing is written, so whatever the continue handler
        // stored stays in place.
        if (onBoardingViewModel.isSubmitting) return


        // Stores the step name and then the whole complete-data object as Gson JSON, the same pair
        // the continue handler writes.
        sharedPreferences.setLastOnboardingViewSaved("ONBOARDING_HOW_MANY_MEALS")

        val mGson = Gson()
        val data = mGson.toJson(completeData)
        sharedPreferences.setLastOnboardingDataSaved(data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inline mode needs onboardingLastData, which setupViews dereferences with !!. Without it
        // the app starts SplashActivity and skips setup. Dialog mode does not read it.
        if (completeData.onboardingLastData == null && !isEditing) {
            val intent = Intent(requireContext(), SplashActivity::class.java)
            startActivity(intent)
            return
        }

        setupViews()
        setupListeners()
    }

    override fun setupViews() {
        if (!isEditing) {

            // calculateProgress receives the planner section, a step number that depends on the
            // flow, whether the objective equals the literal "Mantener Peso", and whether this is
            // the start-editing-plan pass.
            val progressCount = when {

                !isStartEditingPlan -> {
                    onBoardingViewModel.calculateProgress(
                        "planner",
                        9,
                        completeData.onboardingLastData!!.scaleData.foodData.activityData.personalData.objectiveData.objective == "Mantener Peso",
                        false,
                    )
                }

                else -> {
                    onBoardingViewModel.calculateProgress(
                        "planner",
                        2,
                        completeData.onboardingLastData!!.scaleData.foodData.activityData.personalData.objectiveData.objective == "Mantener Peso",
                        true,
                    )
                }

            }
            // Publishes the computed progress. The continue handler later increments this same
            // countValue.
            onBoardingViewModel.setCountValue(progressCount)

            completeData.let {
                // Restores earlier choices onto the rows, or applies the three-meal default when
                // none are chosen.
                renderMealSelection(it)
            }

        } else {
            // Dialog mode renders from fallbackCompleteData and also replaces the header text with
            // the hello_meals string.
            fallbackCompleteData?.let {
                renderMealSelection(it)
                binding.headerView.text = getString(R.string.hello_meals)
            }
        }


        // Labels depend on the stored meal version and on getMUserViewModel(). Version 1 or a null
        // result gives the continue and finish strings; anything else gives donext and finishing.
        if (sharedPreferences.getMealVersion() == 1 || getMUserViewModel() == null) {
            binding.actionView.text = getString(R.string.continue_text)
            binding.counterText.text = getString(R.string.finish)
        } else {
            binding.actionView.text = getString(R.string.donext)
            binding.counterText.text = getString(R.string.finishing)
        }
    }

    /**
     * No observers are registered, so the fragment does not react here to the results of either
     * submit call.
     */
    override fun setupObservers() {}

    override fun setupListeners() {
        val layoutsToToggle = listOf(
            binding.footerView /* BREAKFAST */,
            binding.animationView /* LUNCH */,
            binding.footerContainer /* DINNER */,
            binding.searchInput /* SNACK */,
            binding.includedToolbar /* SNACK 2 */,
        )

        // Every row routes through clickHandler. Only the fifth row passes isSnack2 = true,
        // because the handler's when blocks list just the first four rows.
        binding.footerView.setOnClickListener {
            clickHandler(binding.footerView, false)
        }
        binding.animationView.setOnClickListener {
            clickHandler(binding.animationView, false)
        }
        binding.footerContainer.setOnClickListener {
            clickHandler(binding.footerContainer, false)
        }
        binding.searchInput.setOnClickListener {
            clickHandler(binding.searchInput, false)
        }
        binding.includedToolbar.setOnClickListener {
            clickHandler(binding.includedToolbar, true)
        }
        binding.headerView.setOnClickUniqueListeners {

            // The body runs only while headerView currently reads as the continue_text string.
            if (binding.headerView.text.toString() == getString(R.string.continue_text)) {
                // Releases any postponed enter transition before the save and submit work.
                startPostponedEnterTransition()

                // Nothing is saved or sent when mealData is null.
                completeData.mealData?.let { mealData ->

                    val isSnackEnable = if (isStartEditingPlan) true else
                        hasPremiumAccess(onBoardingViewModel)

                    // Stored before the submit and also passed to the first-time submit. It is
                    // true in the start-editing-plan pass; otherwise it comes from the premium
                    // check.
                    sharedPreferences.setIsSnackEnable(isSnackEnable)
                    // Writes the row tags into mealData before serialising, so the JSON reflects
                    // what is on screen.
                    checkValuesMeals(
                        listOf(
                            binding.footerView,
                            binding.animationView,
                            binding.footerContainer,
                            binding.searchInput,
                            binding.includedToolbar,
                        ),
                        mealData
                    )
                    // Counts this step once: progress rises only while the saved step is not yet
                    // this one, so a second press after the name is stored leaves it unchanged. A
                    // null countValue stays null.
                    if (sharedPreferences.getLastOnboardingViewSaved() != "ONBOARDING_HOW_MANY_MEALS") onBoardingViewModel.countValue.value =
                        onBoardingViewModel.countValue.value?.inc()

                    // The step name and JSON are stored before either submit path, so the saved
                    // data already holds the final meal choices.
                    sharedPreferences.setLastOnboardingViewSaved("ONBOARDING_HOW_MANY_MEALS")
                    val mGson = Gson()
                    val data = mGson.toJson(completeData)
                    sharedPreferences.setLastOnboardingDataSaved(data)

                    // A missing link anywhere in the chain, or a null redoDiet, counts as false.
                    val isEdition =
                        onBoardingViewModel.onBoardingCompleteData.value?.onboardingLastData?.scaleData?.foodData?.activityData?.personalData?.objectiveData?.redoDiet
                            ?: false

                    val lastOnboarding = sharedPreferences.getLastOnboardingViewSaved()

                    // lastOnboarding is read right after this step's name was written, so it is
                    // expected to be non-empty. result then follows redoDiet, and a null name
                    // counts as empty.
                    val result = (isEdition && lastOnboarding?.isNotEmpty() ?: false)

                    if (result) {
                        // Edition path: the view model updates the existing user from the whole
                        // onboarding data. Nothing happens if the view model currently holds no
                        // value.
                        onBoardingViewModel.onBoardingCompleteData.value?.let {

                            dialogSubmitting?.show()
                            dialogSubmitting?.setContainerText(AppDialogText(title = "General", description = "General"))
                            onBoardingViewModel.updatedUserFromOnboarding(onBoardingViewModel.onBoardingCompleteData.value.orEmpty())
                        }
                    } else {
                        // First-time path: shows the submitting dialog with the same text as the
                        // edition path, then sends the JSON built above, with micros off and the
                        // snack flag decided earlier.
                        dialogSubmitting?.show()
                        dialogSubmitting?.setContainerText(AppDialogText(title = "General", description = "General"))
                        viewModel.postAllDataOnboardingWorkManfountionRefactor(
                            requireActivity(),
                            data,
                            microsIsEnable = false,
                            isSnackEnable = isSnackEnable,
                        )
                    }
                }
            }
        }
    }


    private fun checkValuesMeals(
        layoutsToToggle: List<LinearLayout>,
        mealData: OnBoardingMealData
    ) {
        // Whether any row is tagged decides the branch. The list serves only this check; the
        // branches read the binding rows directly.
        val hasSelectedLayout = layoutsToToggle.any { it.tag == "selected" }


        when {
            // Tags are the source of truth here, not the flags clickHandler set. Each meal gets
            // both its plain and its is-prefixed flag from its row's tag. Example: breakfast and
            // the first snack tagged gives breakfast, isBreakfastSelected, snack1 and
            // isSnackSelected true, and the other six false.
            hasSelectedLayout -> {
                mealData.apply {
                    breakfast = binding.footerView.tag == "selected"
                    isBreakfastSelected = binding.footerView.tag == "selected"

                    lunch = binding.animationView.tag == "selected"
                    isLunchSelected = binding.animationView.tag == "selected"

                    dinner = binding.footerContainer.tag == "selected"
                    isDinnerSelected = binding.footerContainer.tag == "selected"

                    snack1 = binding.searchInput.tag == "selected"
                    isSnackSelected = binding.searchInput.tag == "selected"

                    snack2 = binding.includedToolbar.tag == "selected"
                    isSnack2Selected = binding.includedToolbar.tag == "selected"

                    // mealOptions is zeroed on both branches.
                    mealOptions = 0
                }
            }

            else -> { // Por defecto selecciona desayuno, almuerzo y cena
                // Fallback when nothing is tagged: breakfast, lunch and dinner are on and both
                // snacks off, the same three meals renderMealSelection selects by default.
                mealData.apply {
                    breakfast = true
                    isBreakfastSelected = true

                    lunch = true
                    isLunchSelected = true

                    dinner = true
                    isDinnerSelected = true

                    snack1 = false
                    isSnackSelected = false

                    snack2 = false
                    isSnack2Selected = false

                    mealOptions = 0
                }
            }
        }


    }

    /**
     * Toggles one row. It updates the row's tag, the matching is-prefixed flag in
     * completeData.mealData (the plain flags are left to checkValuesMeals), its background and its
     * icon. Row lookups compare view identity; isSnack2 maps the fifth row to menuView and
     * isSnack2Selected.
     */
    private fun clickHandler(view: LinearLayout, isSnack2: Boolean = false) {
        // Verificar el estado actual del tag
        if (view.tag.toString().isEmpty() || view.tag == "not_selected") {
            // A row is selected when its tag is empty or "not_selected"; any other tag, "selected"
            // included, takes the deselect branch.
            view.tag = "selected"
            // Flag writes are skipped when mealData is null, while the tag and drawables still
            // change.
            completeData.mealData?.let {
                if (isSnack2) {
                    it.isSnack2Selected = true
                } else {
                    // A row outside the four listed matches no branch and sets no flag.
                    when (view) {
                        binding.footerView -> it.isBreakfastSelected = true // BREAKFAST
                        binding.animationView -> it.isLunchSelected = true // LUNCH
                        binding.footerContainer -> it.isDinnerSelected = true // DINNER
                        binding.searchInput -> it.isSnackSelected = true // SNACK
                    }
                }
            }


            // Cambiar fondo e icono (estado seleccionado)
            view.background =
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.round_selected_background
                )
            // The else null lets an unlisted row change its background without touching any icon.
            val imageView = if (isSnack2) {
                binding.menuView
            } else {
                when (view) {
                    binding.footerView -> binding.primaryIcon // BREAKFAST
                    binding.animationView -> binding.secondaryIcon // LUNCH
                    binding.footerContainer -> binding.tertiaryIcon // DINNER
                    binding.searchInput -> binding.closeIcon // SNACK
                    else -> null
                }
            }
            imageView?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.check_on
                )
            )
        } else {
            // Mirrors the select branch: the flag goes false and the row returns to the container
            // background with the add_low icon.
            view.tag = "not_selected"
            completeData.mealData?.let {
                if (isSnack2) {
                    it.isSnack2Selected = false
                } else {
                    when (view) {
                        binding.footerView -> it.isBreakfastSelected = false // BREAKFAST
                        binding.animationView -> it.isLunchSelected = false // LUNCH
                        binding.footerContainer -> it.isDinnerSelected = false // DINNER
                        binding.searchInput -> it.isSnackSelected = false // SNACK
                    }
                }
            }


            // Cambiar fondo e icono (estado original)
            view.background =
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.meal_container_background
                )
            val imageView = if (isSnack2) {
                binding.menuView
            } else {
                when (view) {
                    binding.footerView -> binding.primaryIcon // BREAKFAST
                    binding.animationView -> binding.secondaryIcon // LUNCH
                    binding.footerContainer -> binding.tertiaryIcon // DINNER
                    binding.searchInput -> binding.closeIcon // SNACK
                    else -> null
                }
            }
            imageView?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.add_low
                )
            )
        }
    }

    /**
     * Only ever turns rows on. Rows whose is-prefixed flag is true get the selected tag,
     * background and check icon; other rows keep whatever state they already have.
     */
    private fun renderMealSelection(
        data: OnBoardingCompleteData
    ) {
        val layoutsToToggle = listOf(
            binding.footerView /* BREAKFAST */,
            binding.animationView /* LUNCH */,
            binding.footerContainer /* DINNER */,
            binding.searchInput /* SNACK */,
            binding.includedToolbar /* SNACK 2 */,
        )

        // A missing mealData is created on the passed object, so clickHandler and the continue
        // handler have flags to write.
        if (data.mealData == null) {
            data.mealData = OnBoardingMealData()
        }

        // Activar los layouts que estaban seleccionados previamente
        data.mealData?.let {
            // Flags are compared with == true, so null counts as not selected.
            if (it.isBreakfastSelected == true) {
                binding.footerView.tag = "selected"
                binding.footerView.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.round_selected_background
                    )
                binding.primaryIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.check_on
                    )
                )
            }

            if (it.isLunchSelected == true) {
                binding.animationView.tag = "selected"
                binding.animationView.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.round_selected_background
                    )
                binding.secondaryIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.check_on
                    )
                )
            }

            if (it.isDinnerSelected == true) {
                binding.footerContainer.tag = "selected"
                binding.footerContainer.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.round_selected_background
                    )
                binding.tertiaryIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.check_on
                    )
                )
            }

            if (it.isSnackSelected == true) {
                binding.searchInput.tag = "selected"
                binding.searchInput.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.round_selected_background
                    )
                binding.closeIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.check_on
                    )
                )
            }

            if (it.isSnack2Selected == true) {
                binding.includedToolbar.tag = "selected"
                binding.includedToolbar.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.round_selected_background
                    )
                binding.menuView.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.check_on
                    )
                )
            }
        }

        // Si no hay comidas seleccionadas, se activan por defecto
        if (layoutsToToggle.none { it.tag == "selected" }) {
            // With no row tagged, breakfast, lunch and dinner are selected on screen and in their
            // is-prefixed flags; their plain flags are left to checkValuesMeals. Example: with all
            // five is-flags false or null, the first render shows these three checked.
            data.mealData?.let {
                it.isBreakfastSelected = true
            }

            binding.footerView.tag = "selected"
            binding.footerView.background =
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.round_selected_background
                )
            binding.primaryIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.check_on
                )
            )

            data.mealData?.let {
                it.isLunchSelected = true
            }
            binding.animationView.tag = "selected"
            binding.animationView.background =
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.round_selected_background
                )
            binding.secondaryIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.check_on
                )
            )

            data.mealData?.let {
                it.isDinnerSelected = true
            }
            binding.footerContainer.tag = "selected"
            binding.footerContainer.background =
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.round_selected_background
                )
            binding.tertiaryIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.check_on
                )
            )
        }
    }

    /**
     * The "isStartEditingPlan" argument as its lazy holder, which the continue button's handler
     * (FallbackState) reads through value beside isDialogMode(). Guess: the edit flow is the
     * start-editing-plan pass, the one lazy flag that isDialogMode() does not already cover.
     */
    val isEditFlow: Lazy<Boolean> get() = lazy { isStartEditingPlan }
}
