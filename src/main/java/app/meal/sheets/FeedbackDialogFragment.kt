/*
 * Shows a full-height, non-draggable bottom sheet where the user picks one of five thumbs-down
 * icons or types text, then presses an action button that, after a second, hides the footer and
 * raises a hide-loading flag shared with the host activity. Arguments written by the companion
 * factories are read lazily into fields, and the view models are scoped to the host activity. Each
 * icon click first resets every icon and icon flag, then sets its own flag in an animation end
 * action; the star flags and the typed text also count toward the result. updateSaveButton folds
 * all of this into one enabled state that styles dividerView and gates its click. onViewCreated
 * runs setupViews before setupListeners, and both need binding, which onCreateView sets.
 */
package app.meal.sheets

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import app.database.coroutines.DatabaseViewModel
import app.nutrition.tasks.TallariaLogViewModel
import app.notifications4.isDarkMode
import app.notifications4.setVisibleOrGone
import app.paywall.ExpandedBottomSheetDialog
import app.plan.coroutines.PlanViewModel
import app.ui.binding.SheetFeedbackDialogBinding
import belderia.BelderiaViewModel
import kotlinx.coroutines.launch
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as BaseSheetFragment

class FeedbackDialogFragment :
    BaseSheetFragment() {
    private val sectionType by lazy { arguments?.getString("ARGS_SECTION_TYPE") }
    /**
     * Null when the argument is absent or is not a RegularItem, because of the safe cast;
     * newFeedbackDialog leaves the key out when it is given null.
     */
    val regularItem by lazy { arguments?.getSerializable("ARGS_REGULARITEM") as? RegularItem }
    /**
     * requireArguments throws if the sheet has no arguments at all; an absent key reads as false,
     * and neither factory writes this key, so a "footer" section opened through them gets the
     * no-track text.
     */
    private val isFooterHidden by lazy { requireArguments().getBoolean("ARGS_IS_FOOTER_HIDDEN") }
    private val titleLabel by lazy { arguments?.getString("ARGS_LABEL_TITLE") }
    /**
     * Boolean? because arguments may be null; an absent key still yields false, so only an
     * explicit true highlights the root.
     */
    private val isHighlighted by lazy { arguments?.getBoolean("ARGS_IS_HIGHLIGHTED") }
    private val subtitleLabel by lazy { arguments?.getString("ARGS_LABEL_SUBTITLE") }
    private val hintLabel by lazy { arguments?.getString("ARGS_LABEL_HINT") }
    private val actionLabel by lazy { arguments?.getString("ARGS_LABEL_ACTION") }
    /**
     * Set in onCreateView; every !! use throws if it is reached before that. Internal so
     * hideLoading can reach the footer.
     */
    internal var binding: SheetFeedbackDialogBinding? = null
    /**
     * activityViewModels scopes these to the host activity, so other fragments of that activity
     * get the same instances, including the hideLoadingFlag written in hideLoading.
     */
    val screenViewModel by activityViewModels<DatabaseViewModel>()
    private val itemViewModel by activityViewModels<BelderiaViewModel>()
    private val pickerViewModel by activityViewModels<TallariaLogViewModel>()
    private val viewModel by activityViewModels<PlanViewModel>()


    /**
     * Icon flags: tertiaryIcon sets isSelected, primaryIcon and closeIcon both set isChanged,
     * secondaryIcon sets isFavorite and menuView sets isCustom. resetIconsAndFlags clears them all
     * before each icon click, so at most one icon flag is set at a time.
     */
    private var isSelected = false
    private var isChanged = false
    private var isFavorite = false
    private var isCustom = false
    /**
     * Set once non-empty text is typed and left set if the text is later deleted, until
     * resetIconsAndFlags clears it.
     */
    private var isQuantityChanged = false

    // The star-rating form of this sheet (FeedbackClickListener and its animation helpers): each
    // of the five stars keeps its own flag; the submit sends the lowest selected one.
    var firstSelected = false
    var secondSelected = false
    var thirdSelected = false
    var fourthSelected = false
    var fifthSelected = false
    /**
     * Getter and Lazy views onto the activity-scoped view models; each Lazy resolves its delegate
     * on the first read of value.
     */
    val databaseViewModel: DatabaseViewModel get() = screenViewModel
    val belderiaViewModel: Lazy<BelderiaViewModel> = lazy { itemViewModel }
    val tallariaViewModel: Lazy<TallariaLogViewModel> = lazy { pickerViewModel }
    /** The Tallaria log text the rated results came from; empty when none was passed. */
    val messageLazy: Lazy<String> = lazy { arguments?.getString("ARGS_ITEMS", "") ?: "" }
    /** Slides the footer in when submit is pressed with no star selected. */
    val slideAnimation: Lazy<Animation> = lazy { AnimationUtils.loadAnimation(requireContext(), R.anim.slide_up_fade_in) }

    /** Where the rated result came from ("Text", "Voice", "Belderia", ...); throws when absent. */
    fun getSource(): String = arguments?.getString("ARGS_SOURCE") as String

    /**
     * True when any of the five star flags is set; updateSaveButton ORs this into the enabled
     * state.
     */
    fun ifSelectAnythings(): Boolean =
        firstSelected || secondSelected || thirdSelected || fourthSelected || fifthSelected

    /** Restyles the action button after a star is toggled. */
    fun updateUI() {
        updateSaveButton()
    }

    /** Typing in the feedback field enables the action button, as the text listener does. */
    fun onFeedbackTextChanged() {
        // Nothing here clears isQuantityChanged, so after typing and then deleting the text the
        // button stays enabled through that flag.
        if (binding!!.searchInput.text.isNotEmpty()) isQuantityChanged = true
        updateSaveButton()
    }

    /**
     * Dark mode restores the _dark images and light mode the plain ones, matching setupViews; the
     * five star flags are not touched, so they keep enabling the button after an icon reset.
     */
    fun resetIconsAndFlags() {
        if (isDarkMode) {
            binding!!.tertiaryIcon.setImageResource(R.drawable.ic_thumbs_down_dark)
            binding!!.secondaryIcon.setImageResource(R.drawable.ic_thumbs_down_dark)
            binding!!.primaryIcon.setImageResource(R.drawable.ic_thumbs_down_dark)
            binding!!.closeIcon.setImageResource(R.drawable.ic_thumbs_down_dark)
            binding!!.menuView.setImageResource(R.drawable.ic_thumbs_down_dark)
        } else {
            binding!!.tertiaryIcon.setImageResource(R.drawable.ic_thumbs_down)
            binding!!.secondaryIcon.setImageResource(R.drawable.ic_thumbs_down)
            binding!!.primaryIcon.setImageResource(R.drawable.ic_thumbs_down)
            binding!!.closeIcon.setImageResource(R.drawable.ic_thumbs_down)
            binding!!.menuView.setImageResource(R.drawable.ic_thumbs_down)
        }
        isSelected = false
        isChanged = false
        isFavorite = false
        isCustom = false
        isQuantityChanged = false
    }

    /**
     * Enabled when any icon flag, star flag or the sticky text flag holds, or the field currently
     * has text. Example: all flags false and "ok" typed gives enabled; deleting the text then
     * keeps it enabled only through isQuantityChanged. The result is returned so the click handler
     * can gate on it.
     */
    private fun updateSaveButton(): Boolean {

        val isEnabled = isSelected || isChanged || isFavorite || isCustom || isQuantityChanged || ifSelectAnythings() || binding!!.searchInput.text.toString().isNotEmpty()
        val background =
            if (isEnabled) ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_button_primary
            )
            else ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_button_primary_outline_secondary
            )
        // dividerView is the action button: a filled background when enabled and an outline when
        // not.
        binding!!.dividerView.background = background

        val textColor = if (isEnabled) {
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), com.dalrivo.technologies.Draleto.R.color.softWhitePrimary))
        } else {
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), com.dalrivo.technologies.Draleto.R.color.grayDarkSecondary))
        }
        binding!!.dividerView.setTextColor(textColor)

        return isEnabled
    }

    /**
     * Bundle.getBoolean yields false for an absent key, which is what both factories produce
     * because neither writes ARGS_ISBOTTOMSHEET; the cast throws only when the sheet has no
     * arguments.
     */
    private fun isBottomSheet(): Boolean {
        return arguments?.getBoolean("ARGS_ISBOTTOMSHEET") as Boolean
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place when onCreateDialog reads theme.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return ExpandedBottomSheetDialog(this, requireContext(), theme).apply {
            // Configured on show because the design_bottom_sheet view exists only once the dialog
            // content is laid out; if it is not found, nothing is changed.
            setOnShowListener {
                val bottomSheet =
                    findViewById<View>(R.id.design_bottom_sheet) ?: return@setOnShowListener


                BottomSheetBehavior.from(bottomSheet).apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    skipCollapsed = true
                    // MATCH_PARENT is -1, the same value onStart writes.
                    peekHeight = WindowManager.LayoutParams.MATCH_PARENT
                    isHideable = false
                    // Not hideable and not draggable, so the sheet cannot be swiped down or
                    // collapsed by a drag.
                    isDraggable = false
                }


                // Sizes the sheet to the full display height in pixels: on a display 2400 px tall,
                // the bottom sheet view is made 2400 px tall, so it fills the screen once
                // expanded.
                val display = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val metrics = DisplayMetrics()
                display.defaultDisplay.getMetrics(metrics)
                val height = metrics.heightPixels
                bottomSheet.layoutParams = bottomSheet.layoutParams.apply {
                    this.height = height
                }


            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the layout params of the XML root are not applied; the
        // sheet's height comes from onCreateDialog instead.
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.sheet_feedback_dialog, null, false)
        binding = SheetFeedbackDialogBinding.bind(view)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        // Forces the expanded state again each time the fragment starts, as well as in the show
        // listener.
        val dialog = getDialog()
        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.peekHeight = -1
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews runs first so the button is styled before any listener can fire.
        setupViews()
        setupListeners()
    }


    override fun setupViews() {

        // The no-track footer text replaces counterText only for the "footer" section, and only
        // when the footer is not hidden.
        if (sectionType == "footer" && !isFooterHidden) {
            binding!!.counterText.text = getString(R.string.footerTextNoTrack)
        }

        if (isHighlighted == true) {
            binding!!.root.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_header_rounded)
        }

        // The toolbar and bottom view are shown only in bottom-sheet mode and hidden otherwise.
        if (isBottomSheet()) {
            binding!!.includedToolbar.setVisibleOrGone(true)
            binding!!.bottomView.setVisibleOrGone(true)
        } else {
            binding!!.bottomView.setVisibleOrGone(false)
            binding!!.includedToolbar.setVisibleOrGone(false)
        }
        // Only dark mode swaps the images here; light mode keeps the images the layout sets.
        if (isDarkMode) {
            binding!!.tertiaryIcon.setImageResource(R.drawable.ic_thumbs_down_dark)
            binding!!.secondaryIcon.setImageResource(R.drawable.ic_thumbs_down_dark)
            binding!!.primaryIcon.setImageResource(R.drawable.ic_thumbs_down_dark)
            binding!!.closeIcon.setImageResource(R.drawable.ic_thumbs_down_dark)
            binding!!.menuView.setImageResource(R.drawable.ic_thumbs_down_dark)
        }
        binding!!.dividerView.text = getString(R.string.chatButton)


        // Initial styling is disabled, since every flag starts false and the field starts empty.
        updateSaveButton()

        // Keeps the sheet content above the keyboard.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root) { _, insets ->
            val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            // Pads the root by the keyboard height and returns the insets unconsumed, so child
            // views still receive them.
            binding!!.root.setPadding(0, 0, 0, imeBottom)
            insets
        }

    }

    override fun setupObservers() {

    }

    override fun setupListeners() {

        // Each icon click clears the previous choice first. animate() with no property changes
        // then finishes and runs its end action, which shows the selected image, sets the flag and
        // restyles, so these updates land after the animation rather than on the click itself.
        binding!!.primaryIcon.setOnClickListener {
            resetIconsAndFlags()
            if (isDarkMode) {
                it.animate().withEndAction {
                    binding!!.primaryIcon.setImageResource(R.drawable.ic_thumbs_down_s)
                    isChanged = true
                    updateSaveButton()
                }.start()
            } else {
                it.animate().withEndAction {
                    binding!!.primaryIcon.setImageResource(R.drawable.ic_thumbs_down_light)
                    isChanged = true
                    updateSaveButton()
                }.start()
            }
        }

        binding!!.secondaryIcon.setOnClickListener {
            resetIconsAndFlags()
            if (isDarkMode) {
                it.animate().withEndAction {
                    binding!!.secondaryIcon.setImageResource(R.drawable.ic_thumbs_down_s)
                    isFavorite = true
                    updateSaveButton()
                }.start()
            } else {
                it.animate().withEndAction {
                    binding!!.secondaryIcon.setImageResource(R.drawable.ic_thumbs_down_light)
                    isFavorite = true
                    updateSaveButton()
                }.start()
            }
        }

        binding!!.tertiaryIcon.setOnClickListener {
            resetIconsAndFlags()
            if (isDarkMode) {
                it.animate().withEndAction {
                    binding!!.tertiaryIcon.setImageResource(R.drawable.ic_thumbs_down_s)
                    isSelected = true
                    updateSaveButton()
                }.start()
            } else {
                it.animate().withEndAction {
                    binding!!.tertiaryIcon.setImageResource(R.drawable.ic_thumbs_down_light)
                    isSelected = true
                    updateSaveButton()
                }.start()
            }
        }

        // Sets isChanged just as primaryIcon does, so the flags alone cannot tell these two
        // choices apart.
        binding!!.closeIcon.setOnClickListener {
            resetIconsAndFlags()
            if (isDarkMode) {
                it.animate().withEndAction {
                    binding!!.closeIcon.setImageResource(R.drawable.ic_thumbs_down_s)
                    isChanged = true
                    updateSaveButton()
                }.start()
            } else {
                it.animate().withEndAction {
                    binding!!.closeIcon.setImageResource(R.drawable.ic_thumbs_down_light)
                    isChanged = true
                    updateSaveButton()
                }.start()
            }
        }

        binding!!.menuView.setOnClickListener {
            resetIconsAndFlags()
            if (isDarkMode) {
                it.animate().withEndAction {
                    binding!!.menuView.setImageResource(R.drawable.ic_thumbs_down_s)
                    isCustom = true
                    updateSaveButton()
                }.start()
            } else {
                it.animate().withEndAction {
                    binding!!.menuView.setImageResource(R.drawable.ic_thumbs_down_light)
                    isCustom = true
                    updateSaveButton()
                }.start()
            }
        }

        // Restyles on every change; the second call, after isQuantityChanged is set, makes the
        // flag count at once.
        binding!!.searchInput.addTextChangedListener(onTextChanged = { text, _, _, _ ->
            updateSaveButton()
            if (text != null) {
                if (text.isNotEmpty() == true) {
                    isQuantityChanged = true
                    updateSaveButton()
                }
            }
        })


        binding!!.searchInput.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {

            }
        }

        // Only an enabled button starts hideLoading; a press on a disabled button just restyles
        // it. The coroutine runs on the fragment's lifecycleScope, so it is cancelled if the
        // fragment is destroyed during the one-second delay.
        binding!!.dividerView.setOnClickListener {
            if (updateSaveButton()) {
                lifecycleScope.launch {
                    hideLoading(this@FeedbackDialogFragment)
                }
            } else {
                updateSaveButton()
            }
        }

    }

    /**
     * Both factories write ARGS_SOURCE and ARGS_SECTION_TYPE; only newFeedbackDialog can add
     * ARGS_FLAG and ARGS_ITEMS, and only newInstance always writes ARGS_REGULARITEM.
     */
    companion object {
        /**
         * The feedback sheet for [regularItem] (the recipe sheets' AI feedback: source "Belderia",
         * section "recipe"), with the arguments the sheet reads: ARGS_SOURCE ([getSource]),
         * ARGS_SECTION_TYPE and ARGS_REGULARITEM.
         */
        fun newInstance(source: String, sectionType: String, regularItem: RegularItem): FeedbackDialogFragment =
            FeedbackDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("ARGS_SOURCE", source)
                    putString("ARGS_SECTION_TYPE", sectionType)
                    putSerializable("ARGS_REGULARITEM", regularItem)
                }
            }

        /**
         * The feedback sheet in the call form with every argument given (the recipe detail's and the
         * food detail's "modal" feedback, the Tallaria results' feedback): [source] as ARGS_SOURCE,
         * [sectionType] as ARGS_SECTION_TYPE, [regularItem] as ARGS_REGULARITEM, the caller's [flag]
         * as ARGS_FLAG ([flagLazy]) and the rated results' text [items] as ARGS_ITEMS ([messageLazy]);
         * [defaultsMask] is ignored. Null values are left out of the arguments.
         */
        fun newFeedbackDialog(
            source: String,
            sectionType: String,
            regularItem: RegularItem?,
            flag: Boolean?,
            items: String?,
            defaultsMask: Int,
        ): FeedbackDialogFragment =
            FeedbackDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("ARGS_SOURCE", source)
                    putString("ARGS_SECTION_TYPE", sectionType)
                    // Left out when null, so regularItem then reads null, flagLazy null and
                    // messageLazy an empty string.
                    regularItem?.let { putSerializable("ARGS_REGULARITEM", it) }
                    flag?.let { putBoolean("ARGS_FLAG", it) }
                    items?.let { putString("ARGS_ITEMS", it) }
                }
            }
    }

    /**
     * The flag the opener passed to [newFeedbackDialog] (the food detail's recipe-editable flag, the
     * recipe detail's created-with-AI flag); null when none was passed. The submit hands it on with the
     * rating (FeedbackClickListener).
     */
    val flagLazy: Lazy<Boolean?> = lazy { if (arguments?.containsKey("ARGS_FLAG") == true) arguments?.getBoolean("ARGS_FLAG") else null }

}
