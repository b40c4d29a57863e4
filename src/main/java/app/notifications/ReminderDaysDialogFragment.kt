/*
 * Shows a bottom sheet of seven weekday check boxes for choosing reminder days. Before the sheet
 * is shown, the caller sets daysSelected (one 0 or 1 flag per day, Monday first) and
 * onDaysSelected. The boxes are ticked from those flags, and Save sends their current state back
 * as a new list of seven flags, then dismisses the sheet. The title depends on the fragment's tag.
 */
package app.notifications

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.paywall.ExpandedBottomSheetDialog
import app.notifications.BackupBundle
import com.dalrivo.technologies.Draleto.R

class ReminderDaysDialogFragment : HiltBottomSheetBase() {
    private var _binding: BackupBundle? = null
    /**
     * Valid only while the view exists; reading it while _binding is null throws
     * NullPointerException.
     */
    val binding get() = _binding!!
    private val viewModel: NotificationsViewModel by activityViewModels()
    /**
     * Must be assigned before the view is created, because setupViews reads it; an unset lateinit
     * throws UninitializedPropertyAccessException.
     */
    lateinit var daysSelected: ArrayList<Int>

    /** Gets the days as the check boxes show them when the user saves (1 a chosen day, Monday first). */
    var onDaysSelected: ((ArrayList<Int>) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return ExpandedBottomSheetDialog(this, requireContext(), theme, 15)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = BackupBundle.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
    }


    override fun setupViews() {
        // One flag per weekday; 1 marks a selected day
        daysSelected.forEachIndexed { index, it ->
            if (it == 1) {
                // Only the value 1 ticks a box, and indexes past 6 are ignored; for example,
                // [1,0,0,0,0,0,1] checks Monday and Sunday.
                when (index) {
                    0 -> binding.checkBoxMonday.isChecked = true
                    1 -> binding.checkBoxTuesday.isChecked = true
                    2 -> binding.checkBoxWednesday.isChecked = true
                    3 -> binding.checkBoxThursday.isChecked = true
                    4 -> binding.checkBoxFriday.isChecked = true
                    5 -> binding.checkBoxSaturday.isChecked = true
                    6 -> binding.checkBoxSunday.isChecked = true
                    else -> {}
                }
            }
        }
        // Only the tags "WEIGHT" and "BODYMEASURES" set a title; any other tag, including null,
        // keeps the layout's own title.
        when (tag) {
            "WEIGHT" -> {
                binding.titleText.text = getString(R.string.reminder_weight_titile)
            }
            "BODYMEASURES" -> {
                binding.titleText.text = getString(R.string.configure_medidas_banner_titile)

            }
        }
    }

    override fun setupListeners() {
        // Saving hands the check boxes' days to onDaysSelected and closes the dialog.
        binding.saveButton.setOnClickListener {
            val boxes = listOf(binding.checkBoxMonday, binding.checkBoxTuesday, binding.checkBoxWednesday, binding.checkBoxThursday,
                binding.checkBoxFriday, binding.checkBoxSaturday, binding.checkBoxSunday)
            // Always sends seven flags in Monday-to-Sunday order; for example, Tuesday and Friday
            // ticked gives [0,1,0,0,1,0,0]. With no callback set, the choice is dropped and the
            // sheet still closes.
            onDaysSelected?.invoke(ArrayList(boxes.map { if (it.isChecked) 1 else 0 }))
            dismiss()
        }
    }

    override fun setupObservers() {

    }


}
