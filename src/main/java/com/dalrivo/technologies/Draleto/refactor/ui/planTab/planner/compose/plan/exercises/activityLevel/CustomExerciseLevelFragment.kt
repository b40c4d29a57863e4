/*
 * Shows the custom exercise-level Compose screen inside a view-bound fragment. Before drawing, it
 * seeds the activity-scoped HealthConnectViewModel with the day's recurrent exercises. The
 * isLoading flag on that shared view model gates the seeding: setupViews sets it after loading, so
 * later calls skip the load. The back-press callback clears it, so the next visit loads again. If
 * the daily record is absent, the fragment opens the splash screen and draws nothing.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.compose.plan.exercises.activityLevel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import app.calories.ConfigurePlanViewModel
import app.ui.binding.ComposeViewBinding
import app.ui.callbacks3.CustomExerciseLevelBaseFragment
import app.ui.callbacks3.CustomExerciseLevelContent
import androidx.compose.runtime.currentComposer
import app.exercise.search.HealthConnectViewModel

class CustomExerciseLevelFragment : CustomExerciseLevelBaseFragment() {
    private val planViewModel by activityViewModels<ConfigurePlanViewModel>()
    private val exerciseViewModel by activityViewModels<HealthConnectViewModel>()
    private var binding: ComposeViewBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ComposeViewBinding.inflate(inflater, container, false)

        // The !! relies on binding having just been assigned by inflate on the line above.
        return binding?.root!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun setupViews() {
        // Loading runs only while isLoading is false. Because the flag lives in an activity-scoped
        // view model, it survives recreation of this fragment's view.
        if(!exerciseViewModel.isLoading) {
            mPlanViewmodel.dailyRecord.value?.let {
                exerciseViewModel.setRecurrentExercises(
                    it.fetchRecurrentExercises()
                )
                exerciseViewModel.isLoading = true
            } ?: run {
                // The return below skips both setContent and the back-press registration, so in
                // this case the fragment shows an empty compose view.
                startActivity(android.content.Intent(requireContext(), SplashActivity::class.java))
                return
            }
        }

        binding?.composeView?.setContent {
           CustomExerciseLevelContent(this@CustomExerciseLevelFragment, 1).invoke(currentComposer, 0)
        }

        // The callback is added without a lifecycle owner. It stays on the activity's dispatcher
        // until it disables itself, and each run of setupViews that reaches here adds another one.
        activity?.onBackPressedDispatcher?.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    exerciseViewModel.isLoading = false
                    // Disabling the callback before dispatching again lets onBackPressed reach the
                    // next enabled callback or the default handling, instead of re-entering this
                    // handler.
                    isEnabled = false
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            })
    }

    override fun setupObservers() {

    }

    override fun setupListeners() {

    }

    /**
     * The activity's exercise view model as its lazy holder, which the back-press callback
     * (BackPressedCallback) reads through value; the same instance as exerciseViewModel.
     */
    val viewModelFlow: Lazy<HealthConnectViewModel> get() = lazy { exerciseViewModel }
}
