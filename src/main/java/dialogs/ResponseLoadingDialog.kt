package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseDialogFragment

/**
 * A dialog that shows the loading overlay ([ResponseLoadingDialogBinding.statusView]) until a
 * response arrives; SwitchingObserver's case 9 then hides the overlay and dismisses it.
 */
class ResponseLoadingDialog : BaseDialogFragment() {

    var binding: ResponseLoadingDialogBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ResponseLoadingDialogBinding.inflate(inflater)
        return binding!!.root
    }

    // The dialog only shows the overlay; the response observer closes it.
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
