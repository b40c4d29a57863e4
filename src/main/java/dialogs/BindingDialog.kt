package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseDialogFragment

/**
 * A dialog that only shows the layout of its view binding: [binding] is inflated with the view and
 * dropped with it, and the view, listener and observer hooks stay empty, because whoever shows the
 * dialog updates and closes it.
 */
abstract class BindingDialog<B : ViewBinding>(
    private val inflateBinding: (LayoutInflater) -> B
) : BaseDialogFragment() {

    var binding: B? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateBinding(inflater)
        return binding!!.root
    }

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
