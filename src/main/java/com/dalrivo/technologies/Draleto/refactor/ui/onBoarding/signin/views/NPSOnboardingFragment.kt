package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.meal.ui.FallbackState
import app.onboarding3.ActionNPSToCreateAccountSignInOptions
import app.onboarding3.ActionNPSToSelfReportedAttribution2
import app.onboarding3.FlowObserver
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment
import kotlinx.coroutines.launch
import onboarding.OnBoardingViewModel

/**
 * The onboarding's NPS question: a vote from 0 to 10. A high vote offers the native review (see
 * FallbackState); any other vote, or the review's end, goes on with the onboarding.
 */
class NPSOnboardingFragment : BaseFragment() {

    /** The onboarding answers; it also carries the review's outcome ([OnBoardingViewModel.npsEvent]). */
    val viewModel: OnBoardingViewModel by activityViewModels()

    fun npsViewModel(): OnBoardingViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.nps_onboarding, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        setupObservers()
    }

    override fun setupViews() {
        val ratings = requireView().findViewById<LinearLayout>(R.id.ratingContainer)!!
        for (rating in 0..10) {
            ratings.addView(Button(requireContext()).apply {
                text = rating.toString()
                setOnClickListener { FallbackState(this@NPSOnboardingFragment, 24).invoke(rating) }
            })
        }
    }

    override fun setupListeners() = Unit

    override fun setupObservers() {
        viewLifecycleOwner.lifecycleScope.launch { viewModel.npsEvent.collect(FlowObserver(this@NPSOnboardingFragment, 0)) }
    }

    /** The native review ended: the onboarding goes on. */
    fun finishNps() = continueOnboarding(this)

    companion object {
        /**
         * Goes on to the attribution survey while it was not answered, else to the sign-up
         * options, with the onboarding answers.
         */
        fun continueOnboarding(fragment: NPSOnboardingFragment) {
            val userData = fragment.viewModel.userLastData ?: fragment.viewModel.completeData.onboardingLastData ?: return
            val action = if (fragment.mSharedPreferences.getReportedAttributionDocument().isEmpty()) {
                ActionNPSToSelfReportedAttribution2(userData)
            } else {
                ActionNPSToCreateAccountSignInOptions(userData)
            }
            fragment.findNavController().navigate(action)
        }
    }
}
