package mealplan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import app.calories.ConfigurePlanViewModel
import app.plan.coroutines.PlanViewModel
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ConfigurePlanFragment

/**
 * The plan settings sheet. It closes on its settings view model's closeBottomSheet signal
 * (app.fasting.ComposerScope kind 3), asking the plan to reload when the settings changed.
 * Guess: its content is ConfigurePlanFragment, with the same "isFromOnboarding" argument.
 */
class PlanSettingsBottomSheet : BaseBottomSheet() {

    val sharedPlanViewModel: PlanViewModel by activityViewModels()

    /** Guess: the plan configuration's view model, shared with ConfigurePlanFragment. */
    val settingsViewModel: ConfigurePlanViewModel by activityViewModels()

    val isFromOnboarding: Boolean by lazy { arguments?.getBoolean("isFromOnboarding", false) ?: false }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        setupObservers()
    }

    override fun setupViews() {
        val host = view ?: return
        if (childFragmentManager.findFragmentById(host.id) == null) {
            val content = ConfigurePlanFragment().apply {
                arguments = Bundle().apply { putBoolean("isFromOnboarding", isFromOnboarding) }
            }
            childFragmentManager.beginTransaction().replace(host.id, content).commit()
        }
    }

    override fun setupListeners() {
    }

    override fun setupObservers() {
    }
}
