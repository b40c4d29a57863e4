/*
 * Confirmation dialog that inflates ConfirmBinding and wires its button through
 * FragmentClickListener to dismiss itself.
 */
package ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseDialogFragment
import app.ui.binding.ConfirmBinding

class CancelDialogFragment : BaseDialogFragment() {
    companion object {
        const val DISMISS_CODE = 0
    }

    /**
     * Set in onCreateView and read with !! in setupListeners, so listeners can only be wired after
     * the view exists.
     */
    var binding: ConfirmBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflated = ConfirmBinding.inflate(inflater, container, false)
        binding = inflated
        return inflated.root


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    /**
     * Action 1 is used, not DISMISS_CODE, because the listener's branch 0 casts to
     * CloseDialogFragment and would throw for this class.
     */
    override fun setupListeners() {
        // Configura el OnClickListener del botón dentro de DialogFragment
        binding!!.button.setOnClickListener(FragmentClickListener(this, 1))
    }

    override fun setupObservers() {
    }

    override fun setupViews() {
    }

}
