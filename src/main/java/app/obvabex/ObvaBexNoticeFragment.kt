/*
 * Inflates the notice layout and gives its button and its clickable text each an
 * ObvaBexButtonListener bound to this fragment. The two listeners differ only in the value passed,
 * 0 for the button and 1 for the text. setupListeners reads the binding that onCreateView stores
 * with !!, so it runs from onViewCreated.
 */
package app.obvabex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.obvabex.ObvaBexNoticeBinding as BannerBinding
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseDialogFragment as BaseObvaBexNoticeFragment

/**
 * A plan sync notice dialog with a button and a clickable text, each handled
 * by its own listener.
 */
class ObvaBexNoticeFragment : BaseObvaBexNoticeFragment() {

    private var binding: BannerBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent and not attached, because the fragment machinery attaches the
        // returned root itself.
        val viewBinding = BannerBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    override fun setupListeners() {
        binding!!.apply {
            btn.setOnClickListener(ObvaBexButtonListener(this@ObvaBexNoticeFragment, 0))
            tvCustom.setOnClickListener(ObvaBexButtonListener(this@ObvaBexNoticeFragment, 1))
        }
    }

    override fun setupViews() {
    }

    override fun setupObservers() { }
}
