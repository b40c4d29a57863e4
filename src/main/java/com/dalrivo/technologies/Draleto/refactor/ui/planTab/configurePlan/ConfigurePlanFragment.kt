/*
 * Shows the plan-configuration screen, built in Compose, inside a view-based fragment, and links
 * the screen's three navigation callbacks to the nav graph. All view models are scoped to the host
 * activity, so this screen reads the user info and switched data that earlier screens put there.
 * On view creation it first checks that both are present. If either is missing, it restarts at
 * SplashActivity and finishes the activity instead of showing the screen. `binding` is assigned in
 * onCreateView, so it can only be read after that call.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.BlogBinding
import Qc.ClickableLayout
import Vf.Menu_shared_viewModel
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import androidx.fragment.app.Fragment as BannerHost
import app.calories.ConfigurePlanViewModel
import app.menu.coroutines.UserDataViewModel as daily_record_view_model
import app.plan.coroutines.PlanViewModel
import androidx.activity.result.contract.ActivityResultContracts
import app.exercise.search.HealthConnectViewModel
import app.format.SupportHelper

class ConfigurePlanFragment : BannerHost() {

    lateinit var onSwipeTouchListener: ClickableLayout

    private var _binding: BlogBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView assigns `_binding`.
     */
    private val binding get() = _binding!!

    /**
     * activityViewModels hands back the instance owned by the host activity, so other fragments of
     * that activity see the same state.
     */
    val configurePlanViewModel: ConfigurePlanViewModel by activityViewModels()
    private val mealPlanViewModel: PlanViewModel by activityViewModels()
    private val dailyRecordViewModel: daily_record_view_model by activityViewModels()
    private val menuSharedViewModel: Menu_shared_viewModel by activityViewModels()

    private val navController by lazy { findNavController() }
    /**
     * A missing arguments bundle and a missing key both give false.
     */
    private val isFromOnboarding by lazy {
        arguments?.getBoolean("isFromOnboarding", false) ?: false
    }
    private val isReturnValue by lazy {
        // The key comes from a string resource, and getString needs an attached context; the lazy
        // block puts that off until first read.
        arguments?.getBoolean(getString(R.string.key_return_home_value), false) ?: false
    }

    /**
     * registerForActivityResult must run before the fragment is created, which is why it sits in a
     * property initializer; the callback does nothing with the result.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = BlogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Validar datos necesarios
        if (menuSharedViewModel.infoUser.value == null || dailyRecordViewModel.switchedData.value == null) {
            // ✅ ESTADO CORRUPTO: Redirigir a Splash
            startActivity(Intent(requireContext(), SplashActivity::class.java))
            // If the fragment is already detached, `activity` is null; then only the splash start
            // happens. The return below keeps the Compose content from being set on missing data.
            activity?.finish()
            return
        }

        // ✅ Inyectar ComposeView
        binding.composeView.setContent {
            // Back pops this destination. The paywall opens with isHome = false. Onboarding
            // reopens directly at its "goal_weight" step.
            ConfigurePlanScreen(
                onNavigateBack = {
                    findNavController().navigateUp()
                },
                onNavigateToPaywall = {
                    findNavController().navigate(
                        ConfigurePlanFragmentDirections.actionToPaywallFragment(isHome = false)
                    )
                },
                onNavigateToOnboardingSteps = {
                    findNavController().navigate(
                        ConfigurePlanFragmentDirections.actionToOnboardingSteps(targetStepRoute = "goal_weight")
                    )
                }
            )
        }
    }


    /**
     * For ConfigurePlanContentLambda (the compiled form of the screen), which hands these to
     * ComposeParams: the fragment's own view models under the names it reads.
     */
    val userDataViewModel: daily_record_view_model get() = dailyRecordViewModel
    /**
     * These getters return the same instances as the private properties, so no second view-model
     * lookup happens.
     */
    val planViewModel: PlanViewModel get() = mealPlanViewModel
    /**
     * Scoped to the activity like the others, so it is shared with any fragment of that activity
     * that asks for it.
     */
    val healthConnectViewModel: HealthConnectViewModel by activityViewModels()
    /** Guess: built from the fragment's context, as MealPlanBuilder builds its SupportHelper. */
    val draletoUtilsRefactor: SupportHelper by lazy { SupportHelper(context = requireContext()) }
    /** For ConfigurePlanArgsProvider, which reads viewModel.value.switchedData: the user-data view model, still lazy. */
    val viewModel: Lazy<daily_record_view_model> = activityViewModels<daily_record_view_model>()
}
