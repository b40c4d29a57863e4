/*
 * Shows the interface settings as a full-screen dialog built on BaseBottomSheet, with
 * InterfaceComposeContent as its body. onCreate applies the dialog style, onCreateView inflates
 * ComposeViewBinding2, and onViewCreated reads an optional OpenDraletoCoachData from the host
 * activity's intent. That value, together with a save callback that dismisses the dialog, replaces
 * profileSettingsViewModel.profileState, which is shared across the activity. Only then does
 * setupViews set the Compose content.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile

import android.os.Build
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
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as InterfaceBaseFragment
import app.profile.fragments.InterfaceComposeContent
import app.profile.fragments.ProfileSettingsViewModel
import app.progress.chart.ProgressViewModel
import app.ui.binding.ComposeViewBinding2
import account.AccountViewModel
import draleto.domain.coach.ObvaBexViewModel
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dataclass.OpenDraletoCoachData
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dataclass.ProfileUIState

class SettingsInterfaceFragment : InterfaceBaseFragment() {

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
    private val closeClickListener = View.OnClickListener { dismiss() }

    /**
     * Inflated in onCreateView and read with !! in setupViews.
     */
    private var binding: ComposeViewBinding2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it is called here in onCreate
        // rather than in onViewCreated.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ComposeViewBinding2.inflate(inflater, container, false)
        return binding?.root!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is null when there is no activity, when the extra is missing, or, in the older
        // branch, when the stored value is not an OpenDraletoCoachData.
        val openDraletoCoachDataValue: OpenDraletoCoachData? =
            activity?.intent?.let { intent ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra("openDraletoCoachData", OpenDraletoCoachData::class.java)
                } else {
                    @Suppress("DEPRECATION") intent.getSerializableExtra("openDraletoCoachData") as? OpenDraletoCoachData
                }
            }
        // Update the profileState in the ViewModel
        profileSettingsViewModel.run {

            // A new ProfileUIState replaces the current one instead of copying it, so every field
            // other than these two takes its default value, and anything an earlier settings
            // screen stored there is dropped.
            val newState = ProfileUIState(

                openDraletoCoachData = openDraletoCoachDataValue,
                saveButtonCallBack = View.OnClickListener { dismiss() },

                )
            profileState.value = newState

        }

        // setupViews is called with no null check on view models, unlike in the foods and goal
        // fragments.
        setupViews()

    }

    override fun setupViews() {


        binding!!.composeView.setContent {
            InterfaceComposeContent()
        }

    }

    /**
     * Both overrides are empty; closing from the content goes through the dismiss callback placed
     * in profileState.
     */
    override fun setupObservers() {

    }

    override fun setupListeners() {

    }
}
