/*
 * Renders the progress tab as a Compose screen wired to several activity-scoped view models, so
 * its state is shared across the hosting activity's screens. While its view exists, it switches
 * the window's soft input mode to adjust-pan, and onDestroyView restores the earlier mode. The
 * screen is built only if isCoreDataAvailableToInit returns true; otherwise the ComposeView stays
 * empty. setupObservers forwards each summary update from the chart view model back into it.
 * Properties at the end expose the same view models under other names for the code that builds the
 * tab's ComposeParams.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import app.calories.ConfigurePlanViewModel
import app.exercise.search.HealthConnectViewModel
import app.paywall.FunctionObserver
import app.plan.coroutines.PlanViewModel
import app.profile.fragments.ProfileSettingsViewModel
import app.progress.chart.InjectableProgressFragment
import app.progress.chart.ProgressTrackerViewModel
import app.progress.chart.ProgressViewModel
import app.ui.binding.ComposeViewBinding2

class ProgressFragment : InjectableProgressFragment() {
    private var binding : ComposeViewBinding2? = null
    val progressStateViewModel: ProgressTrackerViewModel by activityViewModels()
    private val chartViewModel: ProgressViewModel by activityViewModels()
    val checkInsViewModel : PlanViewModel by activityViewModels()
    val statsViewModel : ConfigurePlanViewModel by activityViewModels()
    /**
     * Same type and owner as chartViewModel, so both properties resolve to one instance.
     */
    private val measurementViewModel: ProgressViewModel by activityViewModels()
    /**
     * Neither this nor priveRiaViewModel is given to ProgressMainScreen; they are reached through
     * profileViewModel and shoppingViewModel below.
     */
    private val goalViewModel : HealthConnectViewModel by activityViewModels()
    private val priveRiaViewModel: ProfileSettingsViewModel by activityViewModels()
    private val fragmentArguments: Bundle? by lazy { arguments }
    /**
     * Null until onViewCreated records the window's mode; if there is no activity, it stays null
     * and onDestroyView restores nothing.
     */
    private var originalSoftInputMode: Int? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding2 = ComposeViewBinding2.inflate(inflater, container, false)
        binding = binding2
        return binding2.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Puts back the mode saved in onViewCreated, so adjust-pan does not carry over to screens
        // shown after this view.
        originalSoftInputMode?.let { activity?.window?.setSoftInputMode(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before it is overwritten on the next line, so it can be restored later.
        originalSoftInputMode = activity?.window?.attributes?.softInputMode
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // When this returns false, no content is set and the ComposeView stays blank.
        if (isCoreDataAvailableToInit()) setupViews()
    }

    override fun setupObservers() {
        // Bound to viewLifecycleOwner, so delivery stops when the view is destroyed and does not
        // outlive it.
        chartViewModel.summaryLiveData.observe(
            viewLifecycleOwner,
            FunctionObserver { data ->
                chartViewModel.onSummaryUpdated(data)
            },
        )
    }

    override fun setupListeners() {

    }

    override fun setupViews() {
        binding!!.composeView.setContent {
            // goalViewModel and priveRiaViewModel are passed as null here rather than as the
            // instances above.
            ProgressMainScreen(
                progressStateViewModel = progressStateViewModel,
                chartViewModel = chartViewModel,
                checkInsViewModel = checkInsViewModel,
                statsViewModel = statsViewModel,
                measurementViewModel = measurementViewModel,

                goalViewModel = null,
                priveRiaViewModel = null

            )
        }
    }

    // The names under which app.session2.ObvaBexMemberProvider (kind 19) builds this tab's
    // ComposeParams: each is one of the activity-scoped view models above, in the slot of its type.

    /** [checkInsViewModel], ComposeParams' plan view model. */
    val progressViewModel: PlanViewModel get() = checkInsViewModel

    /** [statsViewModel], ComposeParams' plan configuration view model. */
    val planViewModel: ConfigurePlanViewModel get() = statsViewModel

    /** [goalViewModel], ComposeParams' exercise view model. */
    val profileViewModel: HealthConnectViewModel get() = goalViewModel

    /** [chartViewModel], ComposeParams' progress view model. */
    val exerciseViewModel: ProgressViewModel get() = chartViewModel

    /** [priveRiaViewModel], ComposeParams' profile view model. */
    val shoppingViewModel: ProfileSettingsViewModel get() = priveRiaViewModel
}
