/*
 * Shows a shimmer placeholder and, once the base class reports core data ready, observes a
 * LiveData that runs ExerciseListFlowCoroutine against the activity-scoped HealthConnectViewModel.
 * The binding exists only between onCreateView and onDestroyView, and the observer is tied to
 * viewLifecycleOwner, so observation stops with the view.
 */
package app.ui.plan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.liveData
import app.coroutines.UiHelpers
import app.databinding.AgeDialogBinding
import app.exercise.search.ExerciseListFlowCoroutine
import app.exercise.search.HealthConnectViewModel
import app.notifications4.setVisibleOrGone
import org.koin.android.ext.android.inject
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as AcceptRequestAction

class PlanDataFragment : AcceptRequestAction() {

    private var _binding: AgeDialogBinding? = null
    /**
     * This throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    val binding get() = _binding!!
    private val placeholderState = ClickListener(1)

    private val viewModel: HealthConnectViewModel by activityViewModels()

    private val getProfileUseCase: DietaryPreferencesLoader by inject()
    private val getCachedDataUseCase: ExerciseRecordLoader by inject()
    private val getAllDailyRecordsFlow: GetAllDailyRecordsFlowUseCase by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AgeDialogBinding.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Views are set up only when isCoreDataAvailableToInit returns true. Otherwise the
        // inflated layout stays as it is.
        if (isCoreDataAvailableToInit()) setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun setupViews() {
        binding.shimmerLayout.setVisibleOrGone(true)
        // The LiveData block runs in the view model's coroutine context rather than the view's,
        // while delivery of results follows the view lifecycle.
        UiHelpers.observeLiveData(
            liveData(viewModel.coroutineContext, block = ExerciseListFlowCoroutine(viewModel)),
            viewLifecycleOwner,
            { result ->
            }
        )
    }

    override fun setupListeners() {

    }

    override fun setupObservers() {
    }
}
