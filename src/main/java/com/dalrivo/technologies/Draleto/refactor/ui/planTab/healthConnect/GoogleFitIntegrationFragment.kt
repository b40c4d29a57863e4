package com.dalrivo.technologies.Draleto.refactor.ui.planTab.healthConnect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.activityViewModels
import androidx.health.connect.client.PermissionController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.exercise.search.HealthConnectViewModel
import app.healthconnect.ActivityListener
import app.healthconnect.BottomPaddingInsetsListener
import app.healthconnect.ClickListener
import app.healthconnect.GoogleFitClickListener
import app.healthconnect.GoogleFitFragmentBase
import app.healthconnect.GoogleFitStateCollector
import app.ui.hiltbase.LoadingDialog
import kotlinx.coroutines.launch

/**
 * HealthConnectActivity's screen: connects Health Connect and shows its settings (HealthConnectScreen).
 * Granted permissions mark the integration connected and become the activity's result
 * ("have_accepted_all_exercise_permission").
 */
class GoogleFitIntegrationFragment : GoogleFitFragmentBase() {
    var binding: FragmentGoogleFitIntegrationBinding? = null

    /** Health Connect's state, shared with HealthConnectActivity and HealthConnectScreen. */
    val viewModelFlow: Lazy<HealthConnectViewModel> = activityViewModels<HealthConnectViewModel>()
    val sharedViewModelLazy: Lazy<HealthConnectViewModel> get() = viewModelFlow
    val healthConnectViewModel: HealthConnectViewModel get() = viewModelFlow.value
    fun getIntegrationViewModel(): HealthConnectViewModel = healthConnectViewModel
    fun getViewModel(): HealthConnectViewModel = healthConnectViewModel
    fun getGoogleFitViewModel(): HealthConnectViewModel = healthConnectViewModel

    /** Whether the integration is connected; the screen syncs the data once it connects. */
    @JvmField
    val state = mutableStateOf(false)
    var loadingDialog: LoadingDialog? = null

    val isFromLevelExercise: Boolean by lazy { ClickListener(2, this).invoke() as Boolean }

    val permissionLauncher = registerForActivityResult(PermissionController.createRequestPermissionResultContract()) {
        BottomPaddingInsetsListener(this, 0).onActivityResult(it)
    }

    /** Opens Health Connect's own settings or its store page; nothing comes back from them. */
    val requestFitnessActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentGoogleFitIntegrationBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
    }

    override fun setupViews() {
        // The screen is composed once the user has loaded (ActivityListener kind 3), which then
        // registers the other observers.
        mMenuSharedViewModels.switchedData.observe(viewLifecycleOwner, ActivityListener(3, this))
    }

    override fun setupListeners() {
        binding!!.actionButton.setOnClickListener(GoogleFitClickListener(1, this))
    }

    override fun setupObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                GoogleFitStateCollector(this@GoogleFitIntegrationFragment).collect()
            }
        }
    }

    fun setConnected(connected: Boolean) {
        state.value = connected
        healthConnectViewModel.setHealthConnectEnabled(connected)
    }

    /** Sets the sync toggle alone, as when a user without premium is sent to the paywall. */
    fun setSyncChecked(checked: Boolean) {
        state.value = checked
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadingDialog = null
        binding = null
    }
}
