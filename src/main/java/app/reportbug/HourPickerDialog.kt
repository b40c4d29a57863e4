/*
 * Bottom-sheet picker that shows 24 hour labels on a HighlightWheelView, preselects the label
 * passed in the arguments and closes from one debounced button. The dialog passes itself to the
 * wheel as its SizeSelectionListener. onWidthMeasured copies only the first integer it receives
 * into the activity-scoped OnBoardingViewModel.hour. onViewCreated runs setupViews before
 * setupListeners, so the wheel exists before the close button is wired.
 */
package app.reportbug

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as BaseBottomSheetFragment
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import app.notifications4.dpToPx
import app.notifications4.setDebouncedClickListener
import app.paywall.ExpandedBottomSheetDialog
import app.ui.binding.PhotoCaptureController
import com.dalrivo.technologies.Draleto.R
import onboarding.OnBoardingViewModel
import ui.onboarding.HighlightWheelView
import ui.onboarding.SizeSelectionListener
import ui.onboarding.TextItem

class HourPickerDialog : BaseBottomSheetFragment(), SizeSelectionListener {

    private lateinit var binding: PhotoCaptureController
    var selectedHour: String = ""
    /**
     * Set after the first onWidthMeasured call, so later calls leave viewModel.hour unchanged for
     * the life of this dialog instance.
     */
    private var selectionMade = false

    private val viewModel: OnBoardingViewModel by activityViewModels()

    private val hours by lazy {
        (1..24).map {
            // Value 1 gets the singular string and every other value the plural, so the list runs
            // "1 <hour>", "2 <hours>" and so on up to "24 <hours>".
            if (it == 1) "${it.toString()} ${getString(R.string.hour)}" else "${it.toString()} ${getString(R.string.hours)}"
        }
    }
    val options by lazy {
        hours.map { TextItem(it, it) }
    }

    override fun onWidthMeasured(size: Int) {
        if (!selectionMade) {
            selectionMade = true
            viewModel.hour.setValue(size)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here so that theme already holds RoundedCornersDialog when onCreateDialog passes it
        // on.
        setStyle(STYLE_NORMAL, R.style.RoundedCornersDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return ExpandedBottomSheetDialog(this, requireContext(), theme, 13)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PhotoCaptureController.inflate(LayoutInflater.from(requireContext()), null, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
    }

    override fun setupListeners() {
        setDebouncedClickListener(500L, binding.queue, this) {
                this.dismiss()
            }
    }

    override fun setupObservers() {
    }

    override fun setupViews() {
        // The fallback is the last label, "24 <hours>", whether the key is missing or there are no
        // arguments at all.
        selectedHour =
            arguments?.getString(ARGS_HOUR_SELECTED, hours.last()) ?: hours.last()
        val customWheelSize = HighlightWheelView(requireContext(), this).apply {
                setHighlight(R.drawable.bg_rect_5dp)
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    230f.dpToPx()
                )

                setWheelListener {
                }
            }
        customWheelSize.adapter.setItems(options)

        // Matches on exact label text. A value that matches no option gives -1, which is passed to
        // the wheel unchanged.
        val selectedIndex = options.indexOfFirst { it.text == selectedHour }
        customWheelSize.setSelectedIndex(selectedIndex)
        binding.lock.addView(customWheelSize)
    }

    companion object {
        const val ARGS_HOUR_SELECTED = "ARGS_HOUR_SELECTED"
    }

}
