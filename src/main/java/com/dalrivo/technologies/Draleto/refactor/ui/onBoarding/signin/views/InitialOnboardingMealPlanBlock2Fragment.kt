/*
 * Shows the second meal plan Rive animation step, with an optional success title, a skip link and
 * back handling chosen by three flags. onCreate may jump straight to the meal plan resume
 * destination before any view is built. Otherwise onViewCreated runs setupViews and then
 * setupListeners. The flags come from ResumeFlagProvider with indices 0, 1 and 2; each lazy
 * evaluates its flag once, on first read, and caches it. Clicks and back presses go to
 * ResumeActionListener and ResumeBackCallback, chosen by index.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.dalrivo.technologies.Draleto.R
import androidx.navigation.fragment.NavHostFragment
import onboarding.OnBoardingViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as BaseOnboardingFragment
import onboardingflow.ResumeActionListener
import onboardingflow.ResumeBackCallback
import onboardingflow.ResumeFlagProvider
import textbindings.FragmentAnimationText2Binding
import app.notifications4.isDarkMode
import app.notifications4.setDebouncedClickListener
import app.notifications4.setVisibleOrGone

class InitialOnboardingMealPlanBlock2Fragment : BaseOnboardingFragment() {
    var binding: FragmentAnimationText2Binding? = null
    val viewModel: OnBoardingViewModel by activityViewModels()

    val backEnabledLazy = lazy(ResumeFlagProvider(this, 0))
    val showTitleLazy = lazy(ResumeFlagProvider(this, 1))
    val skipVisibleLazy = lazy(ResumeFlagProvider(this, 2))

    val isBackEnabled: Boolean
        get() = backEnabledLazy.value

    val shouldShowTitle: Boolean
        get() = showTitleLazy.value

    val shouldShowSkipInTitleCase: Boolean
        get() = skipVisibleLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sharePref = mSharedPreferences.getLastOnboardingViewSaved()
        // Navigates only when the saved view is non-empty and not "RESUME_DATA", isSubmitting is
        // true, and userLastData exists; it passes an empty bundle and no nav options. If the
        // first three conditions hold but userLastData is null, isSubmitting stays true. In any
        // other case it is cleared.
        if (sharePref != "RESUME_DATA" && viewModel.isSubmitting && !mSharedPreferences.getLastOnboardingViewSaved().isNullOrEmpty()) {
            val last = viewModel.userLastData
            if (last != null) {
                val bundle = Bundle()
                NavHostFragment.findNavController(this).navigate(R.id.action_resumeStep2FragmentResume_to_mealPlanFragmentResume, bundle, null)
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
        val binding = FragmentAnimationText2Binding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
    }

    override fun setupViews() {
        val resid = if (isDarkMode(this)) "block2-dark" else "block2-light"
        // Animation load errors are printed and swallowed, so the count reset and title setup
        // below still run.
        try {
            binding!!.riveView.setRiveResource(
                R.raw.animation_block2,
                artboardName = resid,
                stateMachineName = "State Machine"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        viewModel.setCountValue(-100)

        val showTitle = shouldShowTitle
        // The title text is replaced only when shouldShowTitle is true. The skip link is shown and
        // made clickable only when shouldShowSkipInTitleCase is also true.
        if (showTitle) {
            val _binding1 = binding!!
            val titleText = getString(R.string.meal_generation_success_title)
            _binding1.titleText.text = titleText
            val clickEnabled = shouldShowSkipInTitleCase
            if (clickEnabled) {
                setVisibleOrGone(binding!!.skipText, true)

                setDebouncedClickListener(500L, binding!!.skipText, this, ResumeActionListener(this, 0))
            }
        }
    }

    override fun setupListeners() {
        setDebouncedClickListener(500L, binding!!.continueButton, this, ResumeActionListener(this, 1))

        // The skip flag takes priority over isBackEnabled. When it is true, ResumeBackCallback
        // with index 0 is added and the method returns, so index 1 is never registered. This
        // applies even when a false title flag left the skip link hidden.
        val skipVisible = shouldShowSkipInTitleCase
        if (skipVisible) {
            activity?.onBackPressedDispatcher?.addCallback(ResumeBackCallback(this, 0))
            return
        }

        val backEnabled = isBackEnabled
        if (backEnabled) {
            activity?.onBackPressedDispatcher?.addCallback(ResumeBackCallback(this, 1))
        }
    }

    override fun setupObservers() { /* NA */ }
}
