/*
 * Hosts PlanCompose in a fragment whose params are built once from its own view models, utilities
 * and preferences. onCreateView makes the binding, and onViewCreated then calls setupViews.
 * setupViews copies the stored old-dashboard flag into the plan view model, then sets the Compose
 * content and a click listener. Both need that binding. Because composeParams is lazy, it is first
 * built inside setupViews, after the view exists.
 */
package app.streak.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import app.paywall.ClickDispatcher
import app.ui.binding.ComposeViewBinding
import androidx.viewbinding.ViewBindings
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment

class PlanComposeFragment : InjectableFragmentC() {
    var binding: ComposeViewBinding? = null

    /**
     * The fields are read at first access, not at construction, so later changes to them are not
     * seen by this copy.
     */
    val composeParams by lazy {
        val composeParams = ComposeParams(
            fragment = this,
            menuSharedViewModel = mMenuSharedViewModels,
            planViewModel = mPlanViewmodel,
            draletoUtilsRefactor = draletoUtilsRefactor,
            sharedPreferencesDraleto = mSharedPreferences,
        )
        return@lazy composeParams
    }

    /**
     * Reading this throws IllegalStateException if there is no parent fragment, and
     * ClassCastException if the parent is another type.
     */
    private val plan: PlanFragment by lazy {
        val parentPlan = requireParentFragment() as PlanFragment
        return@lazy parentPlan
    }

    // Inflates the layout itself and fails when a required child view is missing.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = LayoutInflater.from(requireContext()).inflate(2131624301, null, false)
        val composeView = ViewBindings.findChildViewById(view, 2131428430) as ComposeView?
        if (composeView == null) {
            val resourceName = view.resources.getResourceName(2131428430)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The cast assumes the inflated root is a ConstraintLayout and throws ClassCastException
        // otherwise.
        val layout = view as ConstraintLayout
        binding = ComposeViewBinding(layout, composeView)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun setupViews() {
        val planViewModel = composeParams.planViewModel!!
        val sharedPreferencesDraleto = composeParams.sharedPreferencesDraleto!!
        val isOldUsers = sharedPreferencesDraleto.isShowOldDashboard

        // The flag is set before setContent, so it is already in the view model when the content
        // is first composed.
        planViewModel.setShowOldDashboard(isOldUsers)
        binding!!.composeView.setContent {
            PlanCompose()
        }
        // The whole ComposeView gets a ClickDispatcher bound to this fragment with index 1.
        binding!!.composeView.setOnClickListener(ClickDispatcher(this, 1))
    }


    override fun setupListeners() {
    }

    override fun setupObservers() {
    }
}
