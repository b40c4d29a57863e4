/*
 * Bottom sheet that lets the user pick between two intensity options, with isStrengthTraining
 * holding the choice. onCreate reads the starting choice from the arguments, onCreateView inflates
 * the binding, and onViewCreated styles the sheet and wires both buttons to ToggleClickListener.
 * updateButtons repaints the two buttons from isStrengthTraining and re-enables them.
 * ToggleClickListener sets the flag, calls updateButtons, then disables both buttons while its
 * pulse animation runs. The binding exists only between onCreateView and onDestroyView.
 */
package app.onboarding

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import app.rechange.DialogShowListener
import app.rechange.PlannerBottomSheetDialog
import androidx.core.content.ContextCompat
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as BottomPaddingBase

class IntensityDialogFragment  : BottomPaddingBase() {

    /**
     * Null outside the view lifecycle, so every !! use assumes the view currently exists.
     */
    var binding: BannerBinding? = null

    var isStrengthTraining: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(DialogFragment.STYLE_NORMAL, 2132149581)
        // Missing arguments or a missing key default to false, which makes the second button start
        // highlighted.
        this.isStrengthTraining = this.arguments?.getBoolean("arg_is_strength_training", false) ?: false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = PlannerBottomSheetDialog(
            this.requireContext(), this.theme, 4
        )
        dialog.setOnShowListener(DialogShowListener(this, 11))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inf = LayoutInflater.from(this.requireContext())
        val binding = BannerBinding.inflate(inf, container)
        this.binding = binding
        binding.root.background = null
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment keeps no views after they are destroyed; any later !! access
        // would throw.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.setupViews()
        this.setupListeners()
    }

    override fun setupViews() {
        this.binding!!.apply {
            root.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    this@IntensityDialogFragment.requireContext(), R.color.neutral_3
                )
            )
            // Walks the whole view tree so every scroll view in it fills its parent's height.
            expandScrollViews(root)
            updateButtons()
        }
    }

    fun updateButtons() {
        val activeDrawable =
            ContextCompat.getDrawable(this.requireContext(), R.drawable.ic_chip_agregar_verde_bold)
        val inactiveDrawable =
            ContextCompat.getDrawable(this.requireContext(), R.drawable.ic_chip_agregar_blanco_bold)
        this.binding!!.apply {
            // Exactly one button shows the first drawable: button when isStrengthTraining is true,
            // button2 otherwise.
            button.background = if (this@IntensityDialogFragment.isStrengthTraining) activeDrawable else inactiveDrawable
            button2.background = if (this@IntensityDialogFragment.isStrengthTraining) inactiveDrawable else activeDrawable
            // Both buttons are enabled on every repaint; ToggleClickListener disables them again
            // right after its call.
            button.isEnabled = true
            button2.isEnabled = true
        }
    }

    override fun setupListeners() {
        this.binding!!.apply {
            // Mode 0 selects strength training and mode 1 clears it.
            button.setOnClickListener(ToggleClickListener(this@IntensityDialogFragment, 0))
            button2.setOnClickListener(ToggleClickListener(this@IntensityDialogFragment, 1))

        }
    }

    override fun setupObservers() {
    }

    companion object {
        @JvmStatic
        fun expandScrollViews(view: View) {
            if (view is ScrollView || view is NestedScrollView) {
                val params = view.layoutParams
                // A height of -1 is MATCH_PARENT, so the scroll view fills its parent; its
                // children are not visited.
                params.height = -1
                view.layoutParams = params
            } else if (view is ViewGroup) {
                // Recursion continues only through ViewGroups that are not scroll views, and plain
                // views end it.
                for (i in 0 until view.childCount) {
                    this.expandScrollViews(view.getChildAt(i))
                }
            }

        }
    }
}
