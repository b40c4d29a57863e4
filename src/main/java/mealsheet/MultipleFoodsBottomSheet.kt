package mealsheet

import androidx.fragment.app.activityViewModels
import app.plan.coroutines.PlanViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet

/**
 * The sheet of several foods logged together. The shared view model's
 * forceCloseMultipleBottomSheet signal closes it (app.fasting.ComposerScope kind 17). Guess: a
 * plain BaseBottomSheet; its content is described nowhere in the tree.
 */
class MultipleFoodsBottomSheet : BaseBottomSheet() {

    /** Guess: the activity's PlanViewModel, which carries the force-close signal. */
    val sharedViewModel: PlanViewModel by activityViewModels()

    override fun setupViews() {
    }

    override fun setupListeners() {
    }

    override fun setupObservers() {
    }
}
