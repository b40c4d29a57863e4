package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.plan.coroutines.PlanViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseDialogFragment

/**
 * A progress dialog with a spinner and a percentage ([SimpleProgressDialogBinding.c]);
 * SwitchingObserver's case 11 shows 100 %, starts the plan's daily record sync through
 * [planViewModel] and dismisses it.
 */
class SimpleProgressDialog : BaseDialogFragment() {

    var binding: SimpleProgressDialogBinding? = null

    /** The activity's shared plan view model (the base's mPlanViewmodel). */
    val planViewModel: PlanViewModel
        get() = mPlanViewmodel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SimpleProgressDialogBinding.inflate(inflater)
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
