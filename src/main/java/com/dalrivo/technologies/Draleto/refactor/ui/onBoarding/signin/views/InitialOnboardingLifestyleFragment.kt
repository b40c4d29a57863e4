/*
 * Runs the onboarding lifestyle step: five option views, each with a debounced
 * LifestyleClickListener, plus a progress count and optional female artwork, all driven by the
 * activity-scoped OnBoardingViewModel. onCreateView inflates and keeps the binding, onViewCreated
 * sets the progress and attaches listeners, and onDestroyView drops the binding. Because of that
 * order, every binding!! access is valid only between onCreateView and onDestroyView. The flag
 * held by enabledLazy picks which of two progress calculations is used. navigateNext moves to the
 * meal plan step only when the fragment passes isFragmentUsable.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.ActionOnlyNavDirections
import bindings.FragmentInitialOnboardingLifeStyleBinding
import com.dalrivo.technologies.Draleto.R
import androidx.core.content.ContextCompat as DrawableProvider
import onboarding.OnBoardingViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as BaseViewModelUtils
import app.onboarding3.LifestyleClickListener
import app.onboarding3.RedoingDietFlagProvider
import app.notifications4.isFragmentUsable
import app.notifications4.setDebouncedClickListener
import androidx.navigation.fragment.NavHostFragment

class InitialOnboardingLifestyleFragment : BaseViewModelUtils() {
    /**
     * Nullable so the view hierarchy can be released in onDestroyView while the fragment instance
     * lives on; it is assigned only in onCreateView.
     */
    var binding: FragmentInitialOnboardingLifeStyleBinding? = null

    /**
     * Scoped to the activity, so this instance and its activityData are shared with the other
     * onboarding screens that activity hosts.
     */
    val viewModel: OnBoardingViewModel by activityViewModels()
    val onboardingViewModel: OnBoardingViewModel get() = viewModel

    init {
        lazy(RedoingDietFlagProvider(this, 0))
    }

    /**
     * Built from RedoingDietFlagProvider with index 1; the value is computed on the first
     * isEnabled call and reused after that.
     */
    val enabledLazy = lazy(RedoingDietFlagProvider(this, 1))

    fun isEnabled(): Boolean = enabledLazy.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val binding = FragmentInitialOnboardingLifeStyleBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no activityData the progress count is left as it is. When the flag is off, the
        // stored use case is passed (falling back to "planner") with 6 and false. When it is on,
        // "planner", 1 and true are always passed. Both branches pass whether the objective equals
        // "Mantener Peso".
        viewModel.activityData?.let { userData ->
            val value = if (!isEnabled()) {
                viewModel.calculateProgress(
                    userData.personalData.objectiveData.useCase ?: "planner",
                    6,
                    userData.personalData.objectiveData.objective == "Mantener Peso",
                    false
                )
            } else {
                viewModel.calculateProgress(
                    "planner",
                    1,
                    userData.personalData.objectiveData.objective == "Mantener Peso",
                    true
                )
            }

            viewModel.setCountValue(value)
        }

        // Called here directly, because setupViews and setupObservers are empty for this screen.
        setupListeners()

        val userData = viewModel.activityData

        // Only the "Mujer" case replaces the images; for any other value, or with no activityData,
        // the drawables from the layout stay.
        if (userData != null && userData.personalData.gender == "Mujer") {
            val drawableSedentaryfemale = DrawableProvider.getDrawable(requireContext(), R.drawable.onboarding_lifestyle_sedentaryfemale)
            binding!!.imageOne.setImageDrawable(drawableSedentaryfemale)
            val drawableSlightlyactivefemale = DrawableProvider.getDrawable(requireContext(), R.drawable.onboarding_lifestyle_slightlyactivefemale)
            binding!!.imageTwo.setImageDrawable(drawableSlightlyactivefemale)
            val drawableActivefemale = DrawableProvider.getDrawable(requireContext(), R.drawable.onboarding_lifestyle_activefemale)
            binding!!.imageThree.setImageDrawable(drawableActivefemale)
            val drawableVeryactivefemale = DrawableProvider.getDrawable(requireContext(), R.drawable.onboarding_lifestyle_veryactivefemale)
            binding!!.imageFour.setImageDrawable(drawableVeryactivefemale)
            val drawableModeratelyactivefemale = DrawableProvider.getDrawable(requireContext(), R.drawable.onboarding_lifestyle_moderatelyactivefemale)
            binding!!.imageFive.setImageDrawable(drawableModeratelyactivefemale)
        }
    }

    override fun setupViews() { /* NA */ }



    override fun setupListeners() {
        // Each listener gets this same list of all five options along with its own index, which
        // runs 0 to 4 in this order.
        val allOptions = listOf(
            binding!!.optionOne,
            binding!!.optionTwo,
            binding!!.optionThree,
            binding!!.optionFour,
            binding!!.optionFive
        )
        // Taps on the same option within 500 ms of each other are debounced.
        setDebouncedClickListener(500L, binding!!.optionOne, this, LifestyleClickListener(0, this, allOptions))
        setDebouncedClickListener(500L, binding!!.optionTwo, this, LifestyleClickListener(1, this, allOptions))
        setDebouncedClickListener(500L, binding!!.optionThree, this, LifestyleClickListener(2, this, allOptions))
        setDebouncedClickListener(500L, binding!!.optionFour, this, LifestyleClickListener(3, this, allOptions))
        setDebouncedClickListener(500L, binding!!.optionFive, this, LifestyleClickListener(4, this, allOptions))
    }

    fun navigateNext() {
        // Returns without navigating when isFragmentUsable reports false for this fragment.
        if (!isFragmentUsable(this, this)) return

        NavHostFragment.findNavController(this).navigate(
            ActionOnlyNavDirections(R.id.action_initialOnboardingLifeStyleFragment_to_initialOnboardingMealPlanFragment)
        )
    }

    override fun setupObservers() { /* NA */ }
}
