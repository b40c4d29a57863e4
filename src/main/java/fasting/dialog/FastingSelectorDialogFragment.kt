/*
 * Shows the BottomBarBinding layout in an expanded bottom sheet, built in the same order as the
 * info dialog: theme in onCreate, dialog in onCreateDialog, binding in onCreateView, peek height
 * in onViewCreated. It extends the plain androidx DialogFragment, so it has no setup hooks to
 * override.
 */
package fasting.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.notifications4.setBottomSheetPeekHeight
import app.paywall.ExpandedBottomSheetDialog
import app.ui.binding.BottomBarBinding
import com.dalrivo.technologies.Draleto.R
import androidx.fragment.app.DialogFragment as DialogBaseFragment

class FastingSelectorDialogFragment : DialogBaseFragment() {

    private lateinit var binding: BottomBarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before onCreateDialog runs, because that method passes `theme` into the dialog.
        setStyle(STYLE_NORMAL, R.style.ThemeBottomSheetDialog)

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return ExpandedBottomSheetDialog(this, requireContext(), theme, 9)

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is returned as the fragment's view and is not attached to the container here.
        binding = BottomBarBinding.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setBottomSheetPeekHeight(0.95f, this)
    }
}
