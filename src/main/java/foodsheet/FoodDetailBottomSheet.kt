package foodsheet

import androidx.fragment.app.activityViewModels
import app.plan.coroutines.PlanViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet

/**
 * A food's detail sheet. The shared plan view model's draggable signal is consumed by it
 * (app.fasting.ComposerScope kind 22). Guess: a plain BaseBottomSheet; its content is described
 * nowhere in the tree.
 */
class FoodDetailBottomSheet : BaseBottomSheet() {

    val sharedPlanViewModel: PlanViewModel by activityViewModels()

    override fun setupViews() {
    }

    override fun setupListeners() {
    }

    override fun setupObservers() {
    }
}
