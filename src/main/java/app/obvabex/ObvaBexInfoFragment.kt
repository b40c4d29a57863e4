package app.obvabex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.obvabex.ObvaBexSyncDialogBinding as InfoBinding
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseDialogFragment as BaseInfoFragment

/**
 * The plan sync's info dialog (the sync screen's info tap, ObvaBexClickListener kind 1): two texts
 * and a single button that closes it, laid out like [ObvaBexConfirmFragment].
 */
class ObvaBexInfoFragment : BaseInfoFragment() {

    private var binding: InfoBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = InfoBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    /** Guess: the button only closes the dialog, as the confirm and retry dialogs' buttons do. */
    override fun setupListeners() {
        binding!!.btnWorks.setOnClickListener { dismiss() }
    }

    override fun setupViews() {
    }

    override fun setupObservers() { }
}
