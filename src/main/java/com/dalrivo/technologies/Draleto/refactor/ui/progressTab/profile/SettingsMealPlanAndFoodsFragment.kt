/*
 * Shows the meal plan and foods settings as a fragment whose body is MealPlanComposeContent,
 * inside the ComposeView of ComposeFrameBinding. onCreateView inflates the binding, and
 * onViewCreated calls setupViews at once, with no precondition check and no change to shared
 * state. The activity-scoped view models give this screen the same instances as the other settings
 * fragments in the host activity.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile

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
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as MealPlanBaseFragment
import app.profile.fragments.MealPlanComposeContent
import app.profile.fragments.ProfileSettingsViewModel
import app.progress.chart.ProgressViewModel
import app.ui.binding.ComposeFrameBinding
import account.AccountViewModel
import draleto.domain.coach.ObvaBexViewModel

class SettingsMealPlanAndFoodsFragment : MealPlanBaseFragment() {
    /**
     * activityViewModels ties each instance to the host activity's lifetime rather than to this
     * fragment, creating it lazily on first access.
     */
    private val planViewModel by activityViewModels<PlanViewModel>()
    private val paywallViewModel by activityViewModels<PayWallViewModel>()

    private val profileSettingsViewModel by activityViewModels<ProfileSettingsViewModel>()
    private val configurePlanViewModel by activityViewModels<ConfigurePlanViewModel>()
    private val progressViewModel by activityViewModels<ProgressViewModel>()
    private val healthConnectViewModel by activityViewModels<HealthConnectViewModel>()
    private val databaseViewModel by activityViewModels<DatabaseViewModel>()
    private val userDataViewModel by activityViewModels<UserDataViewModel>()
    private val obvaBexViewModel by activityViewModels<ObvaBexViewModel>()
    private val fastingViewModel by activityViewModels<FastingViewModel>()
    private val accountViewModel by activityViewModels<AccountViewModel>()

    /**
     * Set in onCreateView; setupViews dereferences it with !!, so it depends on onCreateView
     * having run first.
     */
    private var binding: ComposeFrameBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate and bind the view
        binding = ComposeFrameBinding.inflate(inflater, container, false)
        return binding?.root!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unlike in the foods and goal fragments, the content is set here unconditionally.
        setupViews()

    }

    override fun setupViews() {
        binding!!.composeView.setContent {


            MealPlanComposeContent()
        }
    }


    /**
     * Left empty; the base class requires these overrides.
     */
    override fun setupObservers() {


    }

    override fun setupListeners() {

    }


}
