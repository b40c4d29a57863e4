package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingCompleteData
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import constants.RecipesType
import dagger.hilt.android.AndroidEntryPoint
import ui2.ItemBinding
import onboarding.OnBoardingViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as OnboardingBottomSheetFragment
import app.onboarding3.OnboardingUserDataActivityAction
import app.notifications4.RecipeNameFormatter
import app.notifications4.setDebouncedClickListener
import app.notifications4.setVisibleOrGone
import app.paywall3.OnboardingCompleteViewModel

@AndroidEntryPoint
class InitialOnboardingSuggestionTypeFragment : OnboardingBottomSheetFragment() {


    var _binding: ItemBinding? = null
    val binding get() = _binding!!


    val viewModel by activityViewModels<OnBoardingViewModel>()


    val onboardingCompleteData by lazy {
        arguments?.getSerializable("onboardingCompleteData") as? OnBoardingCompleteData
            ?: OnBoardingCompleteData()
    }

    val suggestionKindSaved by lazy {
        arguments?.getBoolean("suggestionKindSaved") ?: false
    }

    val isEditMode by lazy {
        arguments?.getBoolean("isEditMode", false) ?: false
    }

    val redoDiet by lazy {
        arguments?.getBoolean("redoDiet", false) ?: false
    }

    val completeDataViewModel by activityViewModels<OnboardingCompleteViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (isEditMode) {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialog)
        }

        // Resume a pending selection unless this screen was the last one saved
        val prefsView = getSharedPreferences().getLastOnboardingViewSaved()
        // Skips the resume path when the last saved screen is this one. Otherwise, if a submit was
        // in flight and a suggestion type already exists, it jumps straight ahead. Every other
        // path clears isSubmitting, so a stale flag from an earlier screen cannot block onPause
        // from saving.
        if (prefsView != "ONBOARDING_MEALS_SUGGESTION" && viewModel.isSubmitting) {
            val last = getSharedPreferences().getLastOnboardingViewSaved()
            if (!last.isNullOrEmpty()) {
                if (onboardingCompleteData.suggestionType != null) {
                    navigateNext()
                } else {
                    viewModel.isSubmitting = false
                }
            } else {
                viewModel.isSubmitting = false
            }
        } else {
            viewModel.isSubmitting = false
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ItemBinding.inflate(LayoutInflater.from(requireContext()))
        if (isEditMode) {
            // Remove the background to keep the rounded corners
            binding.root.background = null
            // Show the header in edit mode
            binding.includedBinding.root.setVisibleOrGone(true)
        } else {
            // Hide the header during the regular onboarding
            binding.includedBinding.root.setVisibleOrGone(false)
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        if (isEditMode || redoDiet) {
            return
        }

        // A redo-diet flag nested in the objective data also suppresses saving. A null anywhere
        // along the chain falls through and the save still happens.
        onboardingCompleteData.onboardingLastData?.scaleData?.foodData?.activityData?.personalData?.objectiveData?.let { objectiveData ->
            if (objectiveData.redoDiet) return
        }
        // isSubmitting is set just before navigateNext, so the pause caused by leaving this screen
        // does not record it as the last view.
        if (!viewModel.isSubmitting) {
            getSharedPreferences().setLastOnboardingViewSaved("ONBOARDING_MEALS_SUGGESTION")


            // Serialize and store the whole onboarding object so it can be restored later
            val json =  Gson().toJson(onboardingCompleteData)

            // The stored JSON already holds suggestionType when the user picked one before pausing
            // without submitting.
            getSharedPreferences().setLastOnboardingDataSaved(json)

        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
    }

    override fun setupViews() {

        // Without earlier onboarding data the regular flow cannot continue, so it restarts from
        // the splash screen. Edit mode reads from completeDataViewModel instead, so it is exempt.
        if (onboardingCompleteData.onboardingLastData == null && !isEditMode) {
            startActivity(Intent(requireContext(), SplashActivity::class.java))
            return
        }

        if (!isEditMode) {

            // A redo takes a smaller step (portion 3 instead of 10). Both branches force-unwrap
            // the whole objective chain, so any null level throws here. Only onboardingLastData is
            // checked above.
            val countValue = if (!redoDiet) {
                viewModel.calculateProgress(
                    "planner",
                    portionValue = 10,
                    requiredAdditionalFields =  onboardingCompleteData.onboardingLastData!!.scaleData!!.foodData!!.activityData!!.personalData!!.objectiveData!!.objective == "Mantener Peso",
                    redoDiet = false
                )
            } else {
                viewModel.calculateProgress(
                    "planner",
                    portionValue = 3,
                    requiredAdditionalFields = onboardingCompleteData.onboardingLastData!!.scaleData!!.foodData!!.activityData!!.personalData!!.objectiveData!!.objective == "Mantener Peso",
                    redoDiet = true
                )
            }

            viewModel.setCountValue(countValue)
        } else {
            // In edit mode, show the saved selection and hide the footer
            completeDataViewModel.completeData.value?.let { savedData ->

                when (savedData.suggestionType) {
                    RecipesType.FOODS.value.toString() -> {
                        val backDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.selectable_card_background_selected)
                        binding.optionOneLayout.background = backDrawable
                    }
                    RecipesType.RECIPES.value.toString() -> {
                        val backDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.selectable_card_background_selected)
                        binding.optionZeroLayout.background = backDrawable
                    }
                }
            }
            binding.footerView.setVisibleOrGone(false)
        }

        // Apply recipe name fixes for Spanish users
        if (getSharedPreferences().getAppLanguage() == "ES") {
            val country = viewModel.resolveCountry(requireContext(), getDraletoUtilsRefactor())
            val formatter = RecipeNameFormatter(requireContext(), country, "ES")

            binding.titleText.text = formatter.format(binding.titleText.text.toString(), true)
            binding.subtitleText.text = formatter.format(binding.subtitleText.text.toString(), true)
        }
    }

    override fun setupListeners() {

        // Both cards are locked after the first pick, so the second option cannot trigger another
        // navigate while the transition runs. The 500 ms debounce only guards repeated taps on the
        // same view.
        val layouts = listOf(
            binding.optionZeroLayout,
            binding.optionOneLayout
        )

        setDebouncedClickListener(500L, binding.optionZeroLayout, this) {
            layouts.forEach { it.isClickable = false }
            // The value is set before navigateNext, because both the analytics event and the saved
            // JSON read suggestionType from onboardingCompleteData.
            onboardingCompleteData.suggestionType = RecipesType.RECIPES.value.toString()
            updateSuggestionButtons(RecipesType.RECIPES.value.toString())
            viewModel.isSubmitting = true
            navigateNext()
        }
        setDebouncedClickListener(500L, binding.optionOneLayout, this) {
            layouts.forEach { it.isClickable = false }
            onboardingCompleteData.suggestionType = RecipesType.FOODS.value.toString()
            updateSuggestionButtons(RecipesType.FOODS.value.toString())
            viewModel.isSubmitting = true
            navigateNext()
        }
    }

    override fun setupObservers() {


    }

    fun updateSuggestionButtons(selected: String) {
        val unselectedBackground =
            ContextCompat.getDrawable(requireContext(), R.drawable.selectable_card_background)
        val selectedBackground =
            ContextCompat.getDrawable(requireContext(), R.drawable.selectable_card_background_selected)

        // Both backgrounds are set in each branch so exactly one card looks selected. An unknown
        // value changes neither.
        when (selected) {
            RecipesType.FOODS.value.toString() -> {
                binding.optionOneLayout.background = selectedBackground
                binding.optionZeroLayout.background = unselectedBackground
            }
            RecipesType.RECIPES.value.toString() -> {
                binding.optionZeroLayout.background = selectedBackground
                binding.optionOneLayout.background = unselectedBackground
            }
        }
    }

    fun navigateNext() {
        if (isEditMode) {
            val savedData = completeDataViewModel.completeData.value
            if (savedData != null) {
                // Re-posting the same object notifies observers even though its content is
                // unchanged. Edit mode closes the sheet instead of navigating.
                completeDataViewModel.completeData.postValue(savedData)
            }
            dismiss()
        } else {
            onboardingCompleteData.onboardingLastData?.let {
                // suggestionKindSaved suppresses the analytics event when the kind was already
                // recorded. Any value other than FOODS is logged as "recipes".
                if (!suggestionKindSaved) {
                    val suggestionTypeValue = onboardingCompleteData.suggestionType
                    suggestionTypeValue?.let { suggestionType ->
                        getDraletoAnalyticManager().logEventSetOnboardingSuggestionKind(
                            type = if (suggestionType == RecipesType.FOODS.value.toString()) "foods" else "recipes"
                        )
                    }
                }
                // All five preparation times are cleared every time a suggestion type is chosen.
                // If mealData is null this does nothing.
                onboardingCompleteData.mealData?.breakfastPreparationTime = null
                onboardingCompleteData.mealData?.lunchPreparationTime = null
                onboardingCompleteData.mealData?.dinnerPreparationTime = null
                onboardingCompleteData.mealData?.snackPreparationTime = null
                onboardingCompleteData.mealData?.snack2PreparationTime = null

                val activityData = onboardingCompleteData.onboardingLastData
                    ?.scaleData
                    ?.foodData
                    ?.activityData
                // If activityData is null, nothing navigates and the cards stay unclickable.
                activityData?.let {
                    val action = OnboardingUserDataActivityAction(it)
                    findNavController().navigate(action)
                }

            }
        }
    }

}
