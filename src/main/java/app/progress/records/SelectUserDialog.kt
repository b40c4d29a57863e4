/*
 * Dialog that inflates select_user_dialog, binds it with ErrorDialogBinding, and after view
 * creation runs setupViews and then setupListeners. setupViews dismisses at once when
 * mUserViewModel is null. Otherwise it observes the plan view model's userLiveData through
 * SwitchingObserver kind 3. The buttons use DialogClickListener: cancel dismisses, and confirm
 * saves user through this dialog's ProgressViewModel.
 */
package app.progress.records

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.coroutines.observeLiveData
import app.ui.observers2.SwitchingObserver
import app.progress.chart.ProgressViewModel
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

class SelectUserDialog : BaseInjectableDialogFragment() {

    var binding: ErrorDialogBinding? = null
    var user: User? = null
    /**
     * viewModels() scopes this ProgressViewModel to the dialog itself, not to its host.
     */
    val viewModel: ProgressViewModel by viewModels()

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflating with a null parent and false means the root's XML layout params are not
        // applied.
        val view = LayoutInflater.from(requireContext()).inflate(
            R.layout.select_user_dialog,
            null as ViewGroup?,
            false
        )
        val binding = ErrorDialogBinding.bind(view)
        this.binding = binding
        return binding.root
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupListeners still runs after setupViews has dismissed, which works because binding
        // was set in onCreateView.
        setupViews()
        setupListeners()
    }

    public override fun setupListeners() {
        val binding = this.binding
        binding!!.cancelButton.setOnClickListener(DialogClickListener(this, 0))
        val binding2 = this.binding
        binding2!!.confirmButton.setOnClickListener(DialogClickListener(this, 1))
    }

    override fun setupObservers() {
    }


    override fun setupViews() {
        if (mUserViewModel == null) {
            dismiss()
            return
        }
        val live = mPlanViewmodel.userLiveData
        val lifecycleOwner = viewLifecycleOwner
        // Tying the observer to viewLifecycleOwner stops delivery once the dialog's view is
        // destroyed.
        observeLiveData(live, lifecycleOwner, SwitchingObserver(this, 3))
    }
}
