/*
 * Shows the onboarding language-choice screen, built in Compose inside a view-binding layout.
 * onCreateView inflates the layout and keeps its binding. onViewCreated then runs setupViews,
 * which logs a show event to analytics and gives the Compose view its UpdateLanguageScreen
 * content. The binding exists only between onCreateView and onDestroyView, so setupViews has to
 * run inside that window.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment
import app.ui.binding.ComposeFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import onboarding.OnBoardingViewModel

@AndroidEntryPoint
class ChooseYourSearchLanguageFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so every onboarding screen in that activity gets the same
     * OnBoardingViewModel instance.
     */
    private val viewModel by activityViewModels<OnBoardingViewModel>()
    private var binding: ComposeFragmentBinding? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = ComposeFragmentBinding.inflate(LayoutInflater.from(requireContext()))
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }

    override fun setupViews() {
        try {
            Log.d("LogEvent", " ====== languageMismatchOnboardingShow =====")
            // The try/catch only prints an analytics failure, so the Compose content is still set
            // below.
            draletoAnalyticsManager.eventLogger.logEvent(Bundle(), "languageMismatchOnboardingShow")
        }catch (e: Exception){
            e.printStackTrace()
        }
        binding!!.composeView.setContent {
            UpdateLanguageScreen()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here means setupViews' binding!! would throw if it were called
        // after the view is gone.
        binding = null
    }

    override fun setupObservers() {

    }

    override fun setupListeners() {

    }


}
