package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.plan.coroutines.PlanViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseDialogFragment

/**
 * A progress dialog with an animation ([AnimatedProgressDialogBinding.statusView]), a title and a
 * percentage; SwitchingObserver's case 10 shows the done state, starts the plan's daily record
 * sync through [planViewModel] and dismisses it.
 */
class AnimatedProgressDialog : BaseDialogFragment() {

    var binding: AnimatedProgressDialogBinding? = null

    /** The activity's shared plan view model (the base's mPlanViewmodel). */
    val planViewModel: PlanViewModel
        get() = mPlanViewmodel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AnimatedProgressDialogBinding.inflate(inflater)
        return binding!!.root
    }

    // The dialog only shows progress; the observer updates and closes it.
    override fun setupViews() {
    }

    override fun setupListeners() {
    }

    override fun setupObservers() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
