/*
 * Inflates the plan sync layout and wires its single button to a ClickDispatcher built with this
 * fragment and the value 15. The binding is set in onCreateView and read with !! in
 * setupListeners, so onViewCreated must follow onCreateView. setupViews and setupObservers are
 * left empty.
 */
package app.obvabex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.paywall.ClickDispatcher
import app.obvabex.ObvaBexSyncDialogBinding as ConfirmBinding
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseDialogFragment as BaseConfirmFragment

/**
 * A plan sync dialog with two texts and a single button.
 */
class ObvaBexConfirmFragment : BaseConfirmFragment() {

    /**
     * Null until onCreateView runs, and never cleared in this class.
     */
    private var binding: ConfirmBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = ConfirmBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    override fun setupListeners() {
        binding!!.apply {
            btnWorks.setOnClickListener(ClickDispatcher(this@ObvaBexConfirmFragment, 15))
        }
    }

    override fun setupViews() {
    }

    override fun setupObservers() { }
}
