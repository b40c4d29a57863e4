/*
 * Shows the ContentInfoParams layout in an expanded bottom-sheet dialog. onCreate sets the
 * bottom-sheet theme, onCreateDialog builds the dialog from that theme, onCreateView inflates the
 * binding, and onViewCreated passes a 0.95 fraction to setBottomSheetPeekHeight.
 */
package fasting.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.notifications4.setBottomSheetPeekHeight
import app.paywall.ExpandedBottomSheetDialog
import app.ui.binding.ContentInfoParams
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseDialogFragment

class FastingInfoDialogFragment : BaseDialogFragment() {

    /**
     * Assigned only in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ContentInfoParams

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, because onCreateDialog reads `theme` and the style has to be set
        // before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.ThemeBottomSheetDialog)

    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return ExpandedBottomSheetDialog(this, requireContext(), theme, 8)

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without the container, so the root is not attached here; the fragment returns
        // it as its view.
        binding = ContentInfoParams.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setBottomSheetPeekHeight(0.95f, this)
    }

    override fun setupViews() {

    }

    override fun setupListeners() {


    }

    override fun setupObservers() {

    }


}
