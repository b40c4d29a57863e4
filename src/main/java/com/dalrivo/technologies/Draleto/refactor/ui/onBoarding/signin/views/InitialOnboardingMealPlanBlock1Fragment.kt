/*
 * Shows a flame Rive animation step in onboarding and may move straight past it when a saved
 * onboarding is being resumed. onCreate checks the last saved onboarding view and the shared view
 * model's isSubmitting flag before any view exists. onViewCreated then loads the animation, resets
 * the progress count, and wires the continue button and an optional back handler. FallbackState
 * and BackPressedCallback handle what happens on continue and back.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import animationbindings.FragmentAnimationBinding
import app.fasting.BackPressedCallback
import app.meal.ui.FallbackState
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment
import app.feed3.DeferredAction
import androidx.navigation.fragment.NavHostFragment
import onboarding.OnBoardingViewModel
import app.onboarding3.OnboardingUserAction
import app.onboarding3.OnboardingUserHolder
import app.notifications4.isDarkMode
import app.notifications4.setDebouncedClickListener

class InitialOnboardingMealPlanBlock1Fragment : BaseFragment() {
    var binding: FragmentAnimationBinding? = null
    val viewModel: OnBoardingViewModel by activityViewModels()
    val navArgs: OnboardingUserHolder by navArgs()


    /**
     * Evaluated once, on its first read in setupListeners, by invoking DeferredAction with index
     * 29. It decides whether a back callback is added.
     */
    val backCallbackEnabled: Boolean by lazy { DeferredAction(this, 29)() as Boolean }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skip ahead when a saved onboarding is being resumed
        if (mSharedPreferences.getLastOnboardingViewSaved() != "ONBOARDING_OBJECTIVE") {
            // isSubmitting stays true only on the branch that navigates; every other branch clears
            // it. For example, a saved view of "ONBOARDING_OBJECTIVE" clears it at once. A
            // different non-empty saved view, with isSubmitting true and userData present,
            // forwards navArgs.user through OnboardingUserAction.
            val submitting = viewModel.isSubmitting
            if (submitting && !mSharedPreferences.getLastOnboardingViewSaved().isNullOrEmpty()) {
                if (viewModel.userData != null) {
                    NavHostFragment.findNavController(this).navigate(OnboardingUserAction(navArgs.user))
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

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val binding = FragmentAnimationBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
    }

    override fun setupViews() {
        val resid = if (isDarkMode(this)) "flameDark" else "flameLight"
        // Any failure while loading the animation is printed and swallowed, so the count reset
        // below still runs.
        try {
            binding!!.riveView.setRiveResource(
                R.raw.animation_flame,
                artboardName = resid,
                stateMachineName = "State Machine"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        viewModel.setCountValue(-100)
    }

    override fun setupListeners() {
        // Bound to viewLifecycleOwner, while the other two screens pass the fragment itself.
        setDebouncedClickListener(500L, binding!!.continueButton, viewLifecycleOwner, FallbackState(this, 23)::invoke)

        if (!backCallbackEnabled) return
        // The callback is added to the activity's dispatcher only when backCallbackEnabled is
        // true.
        activity?.onBackPressedDispatcher?.addCallback(BackPressedCallback(this, 15))
    }

    override fun setupObservers() { /* NA */
    }
}
