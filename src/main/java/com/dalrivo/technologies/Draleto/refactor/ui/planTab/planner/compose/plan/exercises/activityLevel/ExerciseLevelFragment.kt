/*
 * Draws the exercise-level Compose screen inside a view-bound fragment and exposes the
 * activity-scoped HealthConnectViewModel to that screen. onViewCreated calls setupViews, which
 * sets the Compose content. It then calls setupObservers and attaches an empty-bodied observer to
 * mPlanViewmodel.dailyRecord. Unlike the custom-level fragment in this package, it neither seeds
 * recurrent exercises nor registers a back handler.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.compose.plan.exercises.activityLevel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.calories.ConfigurePlanViewModel
import app.ui.binding.ComposeFragmentBinding
import app.ui.hiltbase.LoadingDialog
import app.ui.callbacks3.ExerciseLevelBaseFragment
import app.ui.callbacks3.ExerciseLevelContent
import androidx.compose.runtime.currentComposer
import app.exercise.search.HealthConnectViewModel
import kotlinx.coroutines.launch
import app.coroutines.UiHelpers

class ExerciseLevelFragment : ExerciseLevelBaseFragment() {
    private var binding: ComposeFragmentBinding? = null
    private val planViewModel by activityViewModels<ConfigurePlanViewModel>()
    private val exerciseViewModel by activityViewModels<HealthConnectViewModel>()
    /**
     * Starts as null, and nothing in this class assigns it.
     */
    var loadingDialog: LoadingDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ComposeFragmentBinding.inflate(inflater, container, false)

        // The !! relies on binding having just been assigned by inflate on the line above.
        return binding?.root!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupObservers()
        // The observer is bound to viewLifecycleOwner rather than to the fragment, so its lifetime
        // follows the view created here. The value it receives is discarded.
        UiHelpers.observeLiveData(mPlanViewmodel.dailyRecord, viewLifecycleOwner) { }
    }

    override fun setupViews() {
        binding?.composeView?.setContent {
            ExerciseLevelContent(this@ExerciseLevelFragment, 1).invoke(currentComposer, 0)
        }
    }

    override fun setupObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
        }
    }

    override fun setupListeners() {

    }

    /** The exercise view model (health connect) under the name the loading callback (ComposerScope) reads. */
    val viewModel: HealthConnectViewModel get() = exerciseViewModel

}
