/*
 * Shows a settings screen whose body is the FoodsComposeContent composable, placed in the
 * ComposeView of FoodsFragmentBinding. onCreateView inflates the binding, and onViewCreated then
 * either sends the user to SplashActivity or calls setupViews to set the Compose content. Each
 * view model comes from activityViewModels, so it is the same instance every fragment of the host
 * activity gets.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.database.coroutines.DatabaseViewModel
import app.fasting.FastingViewModel
import app.calories.ConfigurePlanViewModel
import app.menu.coroutines.UserDataViewModel
import app.paywall3.PayWallViewModel
import app.exercise.search.HealthConnectViewModel
import app.plan.coroutines.PlanViewModel
import app.profile.fragments.FoodsComposeContent
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as ProfileBaseFragment
import app.profile.fragments.ProfileSettingsViewModel
import app.progress.chart.ProgressViewModel
import app.ui.binding.FoodsFragmentBinding
import account.AccountViewModel
import draleto.domain.coach.ObvaBexViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity

class SettingsFoodsFragment : ProfileBaseFragment() {

    /**
     * Set in onCreateView and dereferenced with !! in setupViews, so setupViews may run only after
     * the view has been inflated.
     */
    private var binding: FoodsFragmentBinding? = null
    /**
     * activityViewModels creates the view model lazily on first access and scopes it to the host
     * activity, so it outlives this fragment's view.
     */
    private val planViewModel by activityViewModels<PlanViewModel>()
    private val payWallViewModel by activityViewModels<PayWallViewModel>()
    private val profileSettingsViewModel by activityViewModels<ProfileSettingsViewModel>()

    private val configurePlanViewModel by activityViewModels<ConfigurePlanViewModel>()
    private val progressViewModel by activityViewModels<ProgressViewModel>()
    private val healthConnectViewModel by activityViewModels<HealthConnectViewModel>()
    private val databaseViewModel by activityViewModels<DatabaseViewModel>()
    private val userDataViewModel by activityViewModels<UserDataViewModel>()
    private val obvaBexViewModel by activityViewModels<ObvaBexViewModel>()
    private val fastingViewModel by activityViewModels<FastingViewModel>()
    private val accountViewModel by activityViewModels<AccountViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate and bind the view
        binding = FoodsFragmentBinding.inflate(inflater, container, false)
        return binding?.root!!
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null mCurrentDailyRecordViewModelUpdated starts SplashActivity and finishes the host
        // activity, and setupViews is skipped in that branch, so the ComposeView is left without
        // content.
        if (mCurrentDailyRecordViewModelUpdated == null) {
            val intent = Intent(requireContext(), SplashActivity::class.java)
            startActivity(intent)
            activity?.finish()
        } else {
            setupViews()
        }


    }


    override fun setupViews() {

        // FoodsComposeContent takes no arguments from this fragment; setContent makes it the
        // composition of the inflated ComposeView.
        binding!!.composeView.setContent {

            FoodsComposeContent()

        }

    }

    /**
     * These overrides are required by the base class; this fragment registers no observers or
     * listeners of its own.
     */
    override fun setupObservers() {
    }

    override fun setupListeners() {
    }
}
