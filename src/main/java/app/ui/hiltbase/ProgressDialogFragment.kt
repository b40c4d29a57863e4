/*
 * Shows a non-cancelable loading animation and starts a plan load in UserDataViewModel. setupViews
 * starts the load from onStart. setupObservers, called from onViewCreated, shows a toast and
 * closes the dialog when errorEvent emits. binding and planViewModel are public so that
 * LoadingDialogAction and PlanRefreshAction can update the text, refresh the plan and dismiss.
 */
package app.ui.hiltbase

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.activityViewModels
import app.menu.coroutines.UserDataViewModel
import app.plan.coroutines.PlanViewModel
import app.notifications4.showToast
import app.ui.binding.AnimationBinding
import com.dalrivo.technologies.Draleto.refactor.core.bases.setWindowColor

class ProgressDialogFragment : HiltBaseDialogFragmentB() {

    private val mPageViewModel: UserDataViewModel by activityViewModels()

    /**
     * Activity-scoped, so a refresh made through it reaches the same PlanViewModel the activity
     * holds.
     */
    val planViewModel : PlanViewModel by activityViewModels()

    companion object {
        const val RESULT_CODE = 0
    }

    private var _binding: AnimationBinding? = null
    val binding: AnimationBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AnimationBinding.inflate(layoutInflater, container, false)
        // Done before the content view is attached, which requesting the no-title feature
        // requires.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.let { setWindowColor(0, it) }
        dialog?.setCancelable(false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so each time the fragment is started again the label is reset and
        // the load starts again.
        setupViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
    }



    override fun setupViews() {
        binding.label.text = getString(2132088555)
        mPageViewModel.loadingProgressBarPlan()

    }


    override fun setupListeners() {

    }

    override fun setupObservers() {
        // Observed with viewLifecycleOwner, so events stop arriving once the view is destroyed.
        mPageViewModel.errorEvent.observe(viewLifecycleOwner) {
            mActivityRootViewI.toast(requireContext(), it)
            dismiss()
        }
    }

    /**
     * The helper the error observer shows a failed step with: a short toast of the failure's message
     * (its text when it is not a Throwable). Guess: only the toast its name says.
     */
    private val mActivityRootViewI = object {
        fun toast(context: Context, error: Any?) {
            val message = (error as? Throwable)?.message ?: error?.toString() ?: return
            context.showToast(message)
        }
    }
}
