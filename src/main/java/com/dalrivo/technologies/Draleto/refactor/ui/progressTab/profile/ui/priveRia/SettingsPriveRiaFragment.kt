/*
 * Shows a Compose screen inside a PriveRiaBottomSheet2 subclass, backed by two activity-scoped
 * view models whose state is shared with the hosting activity. When the view is created,
 * setupViews asks ProfileSettingsViewModel to load with a flag taken from the plan_id argument,
 * then configures and initializes PayWallViewModel. It then hands both view models, the fragment
 * manager and the nav controller to SettingsPriveRiaContent. On destroy, the shared state's
 * loading flag is cleared.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.ui.priveRia

import com.dalrivo.technologies.Draleto.refactor.ui.theme.DraletoTheme
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.lambdas.ConstantProvider
import app.paywall3.PayWallViewModel
import app.profile.fragments.ProfileSettingsViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment
import app.ui.binding.PaywallBinding
import app.settings.priveria.PriveRiaBottomSheet2

class SettingsPriveRiaFragment: PriveRiaBottomSheet2() {
    private var binding: PaywallBinding? = null
    /**
     * Activity-scoped, so its priveRiaState outlives this fragment; onDestroy relies on that when
     * it resets the loading flag.
     */
    private val priveRiaViewModel : ProfileSettingsViewModel by activityViewModels()
    /**
     * Read once on first access; an absent or empty "plan_id" makes loadPriveRia run with
     * isPlanIdService false.
     */
    private val planId: String? by lazy { arguments?.getString("plan_id") }
    private val sharedViewModel: PayWallViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated from the fragment's context with no parent, so the container passed to
        // onCreateView does not supply layout params.
        val binding2 = PaywallBinding.inflate(LayoutInflater.from(requireContext()))
        binding = binding2
        return binding2.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // A loading flag left true would carry into the next screen that reads this
        // activity-scoped state; a null state stays null, since copy runs only on a non-null
        // value.
        priveRiaViewModel.priveRiaState.value = priveRiaViewModel.priveRiaState.value?.copy(isLoading = false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun setupObservers() {

    }

    override fun setupListeners() {

    }

    override fun setupViews() {
        // A null and an empty plan_id both give false; "abc" gives true.
        priveRiaViewModel.loadPriveRia(isPlanIdService = planId?.isNotEmpty() ?: false)
        // The callback is set ahead of initialize(), so initialization runs with it already
        // assigned.
        sharedViewModel?.setCallback(ConstantProvider.family_plan_prices)
        sharedViewModel.initialize()

        // setupViews is called from onViewCreated, after onCreateView has assigned binding.
        binding!!.composeView.setContent {
            DraletoTheme {
                SettingsPriveRiaContent(
                    viewModel = priveRiaViewModel,
                    sharedViewModel = sharedViewModel,
                    parentFragmentManager = parentFragmentManager,
                    findNavController()
                )
            }
        }
    }
}
