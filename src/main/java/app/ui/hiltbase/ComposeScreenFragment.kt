/*
 * Hosts a ComposeView from ComposeViewBinding2 in a bottom sheet. onCreateView inflates the
 * binding, and onViewCreated sets the Compose content directly rather than through setupViews.
 */
package app.ui.hiltbase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ComposeViewBinding2
// Guess: the export-plan host is a sheet (the coach shows it with show(fragmentManager, "EXPORT_PLAN"); the plan's flag is showExportSheet).
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as BaseComposeFragment

class ComposeScreenFragment : BaseComposeFragment() {

    private var _binding: ComposeViewBinding2? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!


    /**
     * Inflates without a parent, using the fragment's context rather than the inflater passed in.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ComposeViewBinding2.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.composeView.setContent {


        }
    }

    override fun setupViews() {

    }


    override fun setupListeners() {
    }

    override fun setupObservers() {
    }



}
