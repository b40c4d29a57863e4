/*
 * Shows a bottom sheet where the user picks an age from 0 to 100 on a highlight wheel. When the
 * age is under 15, the continue button becomes a disabled red warning. The starting age comes from
 * the ARGS_AGE_SELECTED argument, or 26 if it is absent. onCreateView inflates and checks the
 * views, setupViews adds the wheel, and onViewCreated wires the continue click and an observer of
 * the shared OnBoardingViewModel's integerState. integerState acts as a handshake: onWidthMeasured
 * writes a width only while it holds -1, and onDestroyView puts -1 back.
 */
package app.onboarding.weight
import com.dalrivo.technologies.Draleto.R

import android.app.Dialog
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import app.feed3.DeferredAction
import app.meal.ui.MultiActionCallback
import app.notifications4.dpToPx
import app.paywall.ClickDispatcher
import app.paywall.FunctionObserver
import app.paywall.WeightBottomSheetDialog
import app.rechange.DialogShowListener
import app.reorder.PlannerFoodRepository
import app.ui.binding.IncludedLayoutBinding
import bindings.AgeDialogBinding
import onboarding.OnBoardingViewModel
import ui.onboarding.HighlightWheelView
import ui.onboarding.SizeSelectionListener
import ui.onboarding.TextItem
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as BaseDialogFragment2

class AgePickerDialog : BaseDialogFragment2(), SizeSelectionListener {
    /**
     * Turns true once onWidthMeasured has pushed a width into integerState. After that, later
     * width reports on this instance are ignored.
     */
    var metricSelected = false

    var wheel: HighlightWheelView? = null
    /**
     * The store, extras and factory all come from the host activity, so every fragment of that
     * activity that uses them gets this same OnBoardingViewModel instance.
     */
    private val viewModel by createViewModelLazy(
        OnBoardingViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )
    /**
     * Holds 101 items for ages 0 through 100, so an item's index equals its age. Each text is
     * parsed back with toInt, so every text must stay numeric.
     */
    private val ageItems = ArrayList<TextItem>().apply {
        for (i in 0..100) {
            add(TextItem(i.toString(), i.toString()))
        }
    }
    /**
     * Evaluated once in onCreate and cast to Boolean to choose the full-screen or regular sheet
     * style.
     */
    private val fullScreen = lazy(DeferredAction(this, 17))
    /**
     * The default 26 matches the argument fallback in setupViews.
     */
    private var ageSelected: Int = 26

    /** The selected age, as the continue click (ClickDispatcher kind 26) reads it. */
    val age: Int get() = ageSelected

    /** Keeps [age] as the sheet's selected age (the continue click stores it before it answers). */
    fun updateAge(age: Int) {
        ageSelected = age
    }

    /**
     * Reads the argument age and styles the button before the wheel exists. styleButtons
     * dereferences binding, so this must run after onCreateView has set it.
     */
    override fun setupViews() {
        (arguments?.getInt("ARGS_AGE_SELECTED", 26) ?: 26)
            .let { age ->
                ageSelected = age
                styleButtons(age)
            }

        val context = requireContext()
        wheel = HighlightWheelView(context, this@AgePickerDialog).apply {
            setHighlight(R.drawable.calories_selected_bg)
            // The wheel fills the width and has a fixed height of 230dp, converted to pixels.
            layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                230f.dpToPx()
            )
            // Each wheel change re-reads the age from the item text. styleButtons is called from
            // here only for ages of 15 or more.
            setWheelListener { index ->
                ageSelected = ageItems[index].text.toInt()
                if (ageSelected >= 15) this@AgePickerDialog.styleButtons(ageSelected)
            }
            adapter?.setItems(ageItems)
            // Because index equals age, this finds the current age's row. An age outside 0..100
            // yields -1, which is passed to setSelectedIndex as it is.
            val selectedIndex = ageItems.indexOfFirst { it.text.toInt() == ageSelected }
            setSelectedIndex(selectedIndex)
        }
        // binding is non-null only between onCreateView and onDestroyView.
        binding!!.layout.addView(wheel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The early return keeps the regular style from replacing the full-screen one.
        if (fullScreen.value as Boolean) {
            setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogFullScreen)
            return
        }
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val dialogTheme = theme
        // theme reflects the style set in onCreate, so setStyle must have run before the dialog is
        // built.
        val dialog: Dialog = WeightBottomSheetDialog(this, context, dialogTheme, 26)
        dialog.setOnShowListener(DialogShowListener(this, 18))
        return dialog
    }

    var binding: AgeDialogBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with a null parent, so the container's layout params are not applied. Each
        // required view below is looked up by hand, and a missing one throws with its resource
        // name.
        val root: View = LayoutInflater.from(requireContext()).inflate(R.layout.age_dialog, null)
        val appCompatButton5: AppCompatButton? = root.findViewById(R.id.appCompatButton5)
        if (appCompatButton5 == null) {
            val missingId: String = root.resources.getResourceName(R.id.appCompatButton5)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val bar: View? = root.findViewById(R.id.bar)
        if (bar == null) {
            val missingId: String = root.resources.getResourceName(R.id.bar)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        // The binding returned here is not stored.
        IncludedLayoutBinding.bind(bar)
        val mainLayout: ConstraintLayout? = root.findViewById(R.id.main_layout)
        if (mainLayout == null) {
            val missingId: String = root.resources.getResourceName(R.id.main_layout)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val materialTextView: TextView? = root.findViewById(R.id.materialTextView)
        if (materialTextView == null) {
            val missingId: String = root.resources.getResourceName(R.id.materialTextView)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val startIcon: View? = root.findViewById(R.id.startIcon)
        if (startIcon == null) {
            val missingId: String = root.resources.getResourceName(R.id.startIcon)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val textView3: TextView? = root.findViewById(R.id.textView3)
        if (textView3 == null) {
            val missingId: String = root.resources.getResourceName(R.id.textView3)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        // The root cast assumes age_dialog's root is a FrameLayout; any other root type throws
        // ClassCastException.
        this.binding = AgeDialogBinding(
            root as FrameLayout,
            appCompatButton5,

            mainLayout,


            materialTextView,

            startIcon,

            )
        return root
    }

    /**
     * Picks between two button looks at the threshold of 15, and both set a 53dp height. Age 14
     * gives a disabled, red, two-line "too low" message at 14sp. Age 15 gives an enabled, white,
     * one-line continue label at 18sp.
     */
    fun styleButtons(ageSelected: Int) {
        if (ageSelected < 15) {
            binding!!.appCompatButton5.let {
                val layoutParams = (it.layoutParams as ConstraintLayout.LayoutParams).apply {
                    height = 53f.dpToPx()
                }
                it.layoutParams = layoutParams
                it.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.button_2
                )
                it.setText(getString(R.string.age_too_low))
                // Multiplying 14 by scaledDensity and passing pixels gives the same size as 14sp.
                it.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    14f * requireContext().resources.displayMetrics.scaledDensity
                )
                it.isEnabled = false
                it.maxLines = 2
                it.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.gen_red
                    )
                )

            }
        } else {
            binding!!.appCompatButton5.let {
                it.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.button_1)
                it.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white1
                    )
                )


                it.isEnabled = true
                val layoutParams = (it.layoutParams as ConstraintLayout.LayoutParams).apply {
                    height = 53f.dpToPx()
                }
                it.layoutParams = layoutParams
                it.maxLines = 1
                it.setText(getString(R.string.gen_continue))

                // The one-argument setTextSize already takes sp, so no scaling is needed here.
                it.setTextSize(18f)

            }
        }
    }

    /**
     * Stores the size only while integerState holds exactly -1 and no width has been stored yet. A
     * null state is left alone. Example: state -1 and size 240 set metricSelected to true and the
     * state to 240, and a later size 250 is ignored.
     */
    override fun onWidthMeasured(size: Int) {
        println(
            "widithSize ".plus(size)
        )
        if (!metricSelected) {
            if (viewModel.integerState.value != null && viewModel.integerState.value!! == -1) {
                metricSelected = true
                viewModel.integerState.value = size
            }
        }
    }

    override fun setupListeners() {
        binding!!.appCompatButton5.setOnClickListener(ClickDispatcher(this, 26))
    }

    override fun setupObservers() {
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed.
        viewModel.integerState.observe(viewLifecycleOwner, FunctionObserver(MultiActionCallback(this, 13), 18))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        setupObservers()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Restoring -1 lets the next screen's width handshake through integerState store a new
        // value.
        viewModel.integerState.value = -1
        // Cleared after the reset, so later binding!! calls fail fast instead of touching a dead
        // view.
        binding = null
    }
}
