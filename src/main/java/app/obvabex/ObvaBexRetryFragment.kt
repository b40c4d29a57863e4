/*
 * Uses the same sync dialog layout as ObvaBexConfirmFragment, here under the AnalyticsBridge
 * alias. It differs only in giving its button a ClickDispatcher built with 16 instead of 15. The
 * binding stored in onCreateView is read with !! in setupListeners, which onViewCreated calls.
 */
package app.obvabex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.obvabex.ObvaBexSyncDialogBinding as AnalyticsBridge
import app.paywall.ClickDispatcher
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseDialogFragment as BaseRetryFragment

/**
 * A plan sync dialog with two texts and a single button.
 */
class ObvaBexRetryFragment : BaseRetryFragment() {

    private var binding: AnalyticsBridge? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = AnalyticsBridge.inflate(LayoutInflater.from(requireContext()), null, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only listeners are wired here, because this fragment has no view setup or observers to
        // run.
        setupListeners()
    }

    override fun setupListeners() {
        binding!!.apply {
            btnWorks.setOnClickListener(ClickDispatcher(this@ObvaBexRetryFragment, 16))
        }
    }

    override fun setupViews() {
    }

    override fun setupObservers() { }
}
