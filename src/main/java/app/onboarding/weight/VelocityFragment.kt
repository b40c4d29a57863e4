/*
 * Shows a full-screen bottom sheet where the user picks one of three paces, "Lento", "Recomendado"
 * or "Acelerado", and returns the choice to the caller. onCreateView builds the binding by hand
 * from required views; onViewCreated then fills each option body with icon-and-text rows taken
 * from string arrays chosen by goal, and wires the listeners. Tapping an option header restyles
 * all three headers, records the choice in selectedVelocity and shows that body while hiding the
 * others. The check button posts selectedVelocity as a fragment result and dismisses. The binding
 * is shared by every method and is valid only between onCreateView and onDestroyView.
 */
package app.onboarding.weight

import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.notifications4.dpToPx
import app.notifications4.setVisibleOrGone
import app.ui.binding.IncludedLayoutBinding
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import kotlinx.coroutines.launch
import ui2.VelocityBinding as ItemBinding
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as BarEntry2

class VelocityFragment : BarEntry2() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! outside that window
     * throws.
     */
    var binding: ItemBinding? = null

    /**
     * Read lazily, so the first access throws if the fragment has no arguments; only "Ganar Peso"
     * and "Perder Peso" are handled, and any other value makes populateOptions throw.
     */
    private val goal: String by lazy {
        requireArguments().getString("ARGS_GOAL", "")
    }


    /**
     * Starts as the passed-in choice; if no option is tapped, the check button returns this value
     * unchanged, possibly "".
     */
    var selectedVelocity: String =""
    private val isPrefilledMode: Boolean by lazy {
        requireArguments().getBoolean("ARGS_IS_PREFILLED_ONBOARDING",false)
    }

    val logTag = "bodyNestedLayoutHegiht"

    // Measured heights of the option bodies
    val heightMap = LinkedHashMap<String, Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val style = R.style.FullscreenDialog
        // The style has to be set here, before the dialog is created, to take effect.
        setStyle(STYLE_NORMAL, style)
        selectedVelocity = arguments?.getString("ARGS_VELOCITY_SELECTED","")?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val ctx = requireContext()
        // Inflated with no parent; the view returned from onCreateView is attached by the
        // fragment.
        val root = LayoutInflater.from(ctx).inflate(R.layout.layout_velocity, null, false)

        // Every view of the layout is required, a missing one fails with its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Each lookup throws NullPointerException with the resource name if the view is absent, so
        // a layout change fails at creation rather than on first use.
        val tvCheck = requireChild<AppCompatButton>(R.id.tvCheck)

        // Options (wrapper: aquí se hace el toggle)
        val layoutAccelerated = requireChild<LinearLayout>(R.id.layoutGlassOptionAccelerated)
        val layoutRecommended = requireChild<LinearLayout>(R.id.layoutGlassOptionRecommended)
        val layoutSlow = requireChild<LinearLayout>(R.id.layoutGlassOptionSlow)

        // Icons of the options
        requireChild<ImageView>(2131429284)
        // These lookups only check that the views exist; their results are discarded.
        requireChild<ImageView>(2131429285)
        requireChild<ImageView>(2131429286)
        requireChild<ImageView>(2131429287)
        requireChild<ImageView>(2131429289)
        requireChild<ImageView>(2131429290)
        requireChild<ImageView>(2131429291)
        requireChild<ImageView>(2131429292)
        requireChild<ImageView>(2131429293)
        requireChild<ImageView>(2131429294)

        val headerSlow = requireChild<View>(R.id.glassHeaderSlow)
        // Bound only for its own view checks; the returned binding is not kept.
        IncludedLayoutBinding.bind(headerSlow)

        // Bodies
        val layoutSpeedAccelerated = requireChild<LinearLayout>(R.id.layoutGlassBodyAccelerated)
        val layoutSpeedRecommended = requireChild<LinearLayout>(R.id.layoutGlassBodyRecommended)
        val layoutSpeedSlow = requireChild<LinearLayout>(R.id.layoutGlassBodySlow)

        val tvTopText = requireChild<TextView>(R.id.tvTopText)
        requireChild<TextView>(R.id.tvTextMessagePerfectPace)
        requireChild<TextView>(R.id.tvTextMessageSavesEffort)
        requireChild<TextView>(R.id.tvTextMessageUsesEnergy)
        requireChild<TextView>(R.id.tvTextPredictedSavesEffort)
        requireChild<TextView>(R.id.tvTextActualSavesEffort)
        requireChild<TextView>(R.id.tvTextPredictedUsesEnergy)
        requireChild<TextView>(R.id.tvTextActualUsesEnergy)
        requireChild<TextView>(R.id.tvTextPredictedPerfectPace)

        // The cast throws ClassCastException if the layout's root is not a FrameLayout.
        binding = ItemBinding(
            root as FrameLayout,
            tvCheck,
            layoutAccelerated,
            layoutRecommended,
            layoutSlow,
            layoutSpeedAccelerated,
            layoutSpeedRecommended,
            layoutSpeedSlow,
            tvTopText
        )

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(logTag, "speedSelected: $selectedVelocity  goalSelected ${goal}")
        // All three bodies are filled before the listeners are set, so each body already has its
        // rows when first shown.
        binding!!.layoutSpeedSlow.let {
            populateOptions(optionsLinearLayout = it,"Lento")
        }
        binding!!.layoutSpeedRecommended.let {
            populateOptions(it,"Recomendado")
        }
        binding!!.layoutSpeedAccelerated .let {
            populateOptions(it, "Acelerado")
        }
        // Pads the root by the system bar insets and returns them unconsumed, so children can
        // still see them.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root){ v, insets->
            val sys = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(sys.left,sys.top,sys.right,sys.bottom)
            insets
        }
        // Requests an insets pass now, so the padding applies even if the view is already
        // attached.
        ViewCompat.requestApplyInsets(binding!!.root)

        setupViews()
        setupListeners()
    }

    override fun setupViews() {
        // For any other goal the top text keeps its layout default.
        when (goal) {
            "Ganar Peso" -> binding!!.tvTopText.text = getString(R.string.draleto_prediction_gain)
            "Perder Peso" -> binding!!.tvTopText.text = getString(R.string.draleto_prediction_lose)
        }
    }

    override fun setupListeners() {

        binding!!.let {

            it.layoutGlassOptionAccelerated.setOnClickListener {
                selectAccelerated()
            }

            it.layoutGlassOptionRecommended.setOnClickListener {
                selectRecommended()
            }

            it.layoutGlassOptionSlow.setOnClickListener {
                selectSlow()
            }

            // The caller receives the chosen pace under BUNDLE_VELOCITY_KEY through the result
            // key; the sheet closes only after the result is set.
            it.tvCheck.setOnClickListener {
                setFragmentResult(
                    FRAGMENT_VELOCITY_ONBOARDING_RESULT_KEY,
                    bundleOf(
                        BUNDLE_VELOCITY_KEY to selectedVelocity
                    )
                )
                dismiss()
            }

            // Bottom sheet expand
            it.root.viewTreeObserver.addOnGlobalLayoutListener {
                // The safe cast makes this do nothing when the dialog is not a BottomSheetDialog.
                val d = dialog as? com.google.android.material.bottomsheet.BottomSheetDialog
                val sheet = d?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                sheet?.let { bottomSheet ->
                    val b = com.google.android.material.bottomsheet.BottomSheetBehavior.from(bottomSheet)
                    b.state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
                    b.skipCollapsed = true
                }
            }
        }

    }

    override fun setupObservers() {}


    /**
     * Highlights the slow header and dims the other two, then records "Lento" before any early
     * return, so tapping an already open option still sets the selection. With forceExpand false
     * and the body already visible, it stops there. Otherwise, in a coroutine on lifecycleScope,
     * it hides the other two bodies and hands the slow body to toggleBodyLayout with its measured
     * height, or 0 if none is stored.
     */
    fun selectSlow(forceExpand: Boolean = false) {
        binding!!.layoutGlassOptionSlow.background = ContextCompat.getDrawable(requireContext(), R.drawable.rounded_background_glass_circle)
        binding!!.layoutGlassOptionAccelerated.background = ContextCompat.getDrawable(requireContext(), R.drawable.rounded_background_glass_circle_no_selected)
        binding!!.layoutGlassOptionRecommended.background = ContextCompat.getDrawable(requireContext(), R.drawable.rounded_background_glass_circle_no_selected)

        selectedVelocity = "Lento"

        // si ya está visible, no tocamos nada
        if (binding!!.layoutSpeedSlow.isVisible && !forceExpand) return

        lifecycleScope.launch {
            // collapse the other bodies and show this one
            binding!!.layoutSpeedRecommended.setVisibleOrGone(false)
            binding!!.layoutSpeedAccelerated.setVisibleOrGone(false)
            toggleBodyLayout(
                binding!!.layoutSpeedSlow,
                heightMap["Lento"] ?: 0,
                forceExpand
            ) { binding!!.layoutSpeedSlow.setVisibleOrGone(true) }
        }
    }

    /**
     * Same steps as selectSlow, but for the recommended header and body and the key "Recomendado".
     */
    fun selectRecommended(forceExpand: Boolean = false) {
        binding!!.layoutGlassOptionRecommended.background = ContextCompat.getDrawable(requireContext(), R.drawable.rounded_background_glass_circle)
        binding!!.layoutGlassOptionSlow.background = ContextCompat.getDrawable(requireContext(), R.drawable.rounded_background_glass_circle_no_selected)
        binding!!.layoutGlassOptionAccelerated.background = ContextCompat.getDrawable(requireContext(), R.drawable.rounded_background_glass_circle_no_selected)

        selectedVelocity = "Recomendado"

        if (binding!!.layoutSpeedRecommended.isVisible && !forceExpand) return

        lifecycleScope.launch {
            binding!!.layoutSpeedSlow.setVisibleOrGone(false)
            binding!!.layoutSpeedAccelerated.setVisibleOrGone(false)
            toggleBodyLayout(
                binding!!.layoutSpeedRecommended,
                heightMap["Recomendado"] ?: 0,
                forceExpand
            ) { binding!!.layoutSpeedRecommended.setVisibleOrGone(true) }
        }
    }

    /**
     * Same steps as selectSlow, but for the accelerated header and body and the key "Acelerado".
     */
    fun selectAccelerated(forceExpand: Boolean = false) {
        binding!!.layoutGlassOptionAccelerated.background = ContextCompat.getDrawable(requireContext(), R.drawable.rounded_background_glass_circle)
        binding!!.layoutGlassOptionSlow.background = ContextCompat.getDrawable(requireContext(), R.drawable.rounded_background_glass_circle_no_selected)
        binding!!.layoutGlassOptionRecommended.background = ContextCompat.getDrawable(requireContext(), R.drawable.rounded_background_glass_circle_no_selected)

        selectedVelocity = "Acelerado"

        if (binding!!.layoutSpeedAccelerated.isVisible && !forceExpand) return

        lifecycleScope.launch {
            binding!!.layoutSpeedSlow.setVisibleOrGone(false)
            binding!!.layoutSpeedRecommended.setVisibleOrGone(false)
            toggleBodyLayout(
                binding!!.layoutSpeedAccelerated,
                heightMap["Acelerado"] ?: 0,
                forceExpand
            ) { binding!!.layoutSpeedAccelerated.setVisibleOrGone(true) }
        }
    }

    /**
     * First calls setVisibleOrGone(true) on the target. With forceExpand it logs the height and
     * returns. Otherwise, if the target's visibility is VISIBLE it is set gone, and in any other
     * state acceleratedCallback is run to show it. expandedHeight is only logged here.
     */
    private fun toggleBodyLayout(
        targetBody: LinearLayout,
        expandedHeight: Int,
        forceExpand: Boolean,
        acceCallback: () -> Unit
    ) {
        targetBody.setVisibleOrGone(true)
        println("bodyNestedLayoutHegiht $expandedHeight $expandedHeight hashmap ${heightMap}")
        if (forceExpand) {
            Log.d("hegihttt",targetBody.height.toString())
            targetBody.setVisibleOrGone(true)
            return
        }

        if (targetBody.visibility == View.VISIBLE) {
            targetBody.setVisibleOrGone(false)
        } else {
            acceCallback()
        }
    }

    /**
     * Rebuilds one option body from a string array chosen by goal and key; for "Acelerado" the
     * array also depends on isKJ(). Any other goal or key throws Failure.InconsistentData.
     */
    private fun populateOptions(optionsLinearLayout: LinearLayout, key: String) {
        // Clearing first means a repeat call replaces the rows instead of adding duplicates.
        optionsLinearLayout.removeAllViews()
        val data = when {
            goal == "Ganar Peso" && key == "Lento" ->
                requireContext().resources.getStringArray(R.array.emojis_slow_gain).toList()
            goal == "Ganar Peso" && key == "Acelerado" ->
                requireContext().resources.getStringArray(if (isKJ()) R.array.emojis_accelerated_lb_gain else R.array.emojis_accelerated_kg_gain).toList()
            goal == "Ganar Peso" && key == "Recomendado" ->
                requireContext().resources.getStringArray(R.array.emojis_recommended_gain).toList()
            goal == "Perder Peso" && key == "Lento" ->
                requireContext().resources.getStringArray(R.array.emojis_slow_lose).toList()
            goal == "Perder Peso" && key == "Acelerado" ->
                requireContext().resources.getStringArray(if (isKJ()) R.array.emojis_accelerated_lb_lose else R.array.emojis_accelerated_kg_lose).toList()
            goal == "Perder Peso" && key == "Recomendado" ->
                requireContext().resources.getStringArray(R.array.emojis_recommended_lose).toList()
            else -> throw Failure.InconsistentData()
        }

        data.forEachIndexed { index, text ->
            val value = text.substring(0, 1)
            val iconRes = when (value) {
                "p" -> R.drawable.icon_emoji_positive
                else -> R.drawable.icon_emoji_negative
            }
            // The message starts at index 2, so for "p Ahorra" the message is "Ahorra". An entry
            // shorter than two characters makes substring throw.
            val message = text.substring(2, text.length).trim()

            val row = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).also {
                    // Every row after the first gets a 6dp top margin, so rows are spaced with no
                    // gap above the first.
                    if (index > 0) it.setMargins(0, dpToPx(6f), 0, 0)
                }
            }

            val icon = ImageView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(dpToPx(26f), dpToPx(26f)).also {
                    // The icon is 26dp square and indented 26dp, and the text ends 26dp from the
                    // edge, so the row stays symmetric.
                    it.setMarginStart(dpToPx(26f))
                }
                setImageResource(iconRes)
            }

            val textView = TextView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).also {
                    it.setMarginStart(dpToPx(10f))
                    it.setMarginEnd(dpToPx(26f))
                }
                setTextColor(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.color_labelSecondary)))
                this.text = message
            }

            Log.d(logTag, message.toString())

            row.addView(icon)
            row.addView(textView)

            // This prints 0, because the row has not been laid out yet; real heights are known
            // only after layout, which is why the listener below records them.
            println("height ${row.height}")

            optionsLinearLayout.addView(row)
        }
        // Stores the body's height under its key after each layout pass, overwriting the earlier
        // value. A body that is gone measures 0, and the listener is never removed.
        optionsLinearLayout.viewTreeObserver.addOnGlobalLayoutListener {
            // remember the measured height of this option body
            heightMap[key] = optionsLinearLayout.height
        }
    }
}
