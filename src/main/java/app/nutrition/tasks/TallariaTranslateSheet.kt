/*
 * Bottom sheet that shows a response's translation text in a single title view. The dialog opens
 * fully expanded. The view first takes the text from the serialized response argument, then from
 * the activity-scoped view model's responseState, so the view model's value wins when both are
 * present. Because the view model is shared with the activity, it outlives this sheet.
 */
package app.nutrition.tasks

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import app.ui.binding.TitleBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.TallariaResponse
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet

class TallariaTranslateSheet() : BaseBottomSheet() {
    private var binding: TitleBinding? = null
    private val viewModel: TallariaLogViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as BottomSheetDialog).setOnShowListener {
            // Looked up when the dialog shows. If the material container is not found, the sheet
            // keeps its default behavior.
            val bottomSheet =
                dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                bottomSheet.setPadding(0, 0, 0, 0)
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true // No pasa por COLLAPSED
                behavior.isFitToContents = true // Ajuste automático al contenido
                behavior.peekHeight = 0 // Evita estado intermedio
                // Opcional: permitir cerrar con swipe hacia abajo
                behavior.isHideable = true
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = TitleBinding.inflate(LayoutInflater.from(context))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = arguments?.let {
            // The typed getSerializable exists only from API 33. Older versions use the untyped
            // call with a safe cast, so a wrong type gives null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("data", TallariaResponse::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("data") as? TallariaResponse
            }
        }
        data?.let {
            binding!!.text.text = it.translate.toString()
        }
        // The cast requires responseState to hold a Success whose data is a TallariaResponse.
        viewModel.responseState.value?.let {
            binding!!.text.text = ((it as Response.Success<*>).data as TallariaResponse).translate.toString()
        }
    }

    /**
     * The base class's setup hooks are left empty, because all setup happens in onViewCreated.
     */
    override fun setupViews() {}

    override fun setupListeners() {}

    override fun setupObservers() {}
}
