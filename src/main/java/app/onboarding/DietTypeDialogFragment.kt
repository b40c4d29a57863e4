/*
 * Shows a bottom-sheet dialog where the user picks one of five diet types, and outlines the
 * current choice. onCreate reads the starting type from the "arg_diet_type" argument. onCreateView
 * inflates the binding and hides its header and content frame. onViewCreated tints the root,
 * paints the rows through setupViews, then wires one DietTypeClickListener per row with indexes 0
 * to 4. A click calls selectDietType, which stores the type, repaints, disables every row and
 * starts animatePulse on the clicked view. The binding exists only between onCreateView and
 * onDestroyView, and every `binding!!` depends on that window.
 */
package app.onboarding

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import app.compare.Initializer
import app.concurrent.FastTimeBinding
import app.meal.AppColors
import app.notifications4.animatePulse
import app.notifications4.setVisibleOrGone
import app.rechange.DialogShowListener
import app.rechange.PlannerBottomSheetDialog
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseDialogFragment

class DietTypeDialogFragment : BaseDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views once its
     * view is destroyed.
     */
    private var binding: FastTimeBinding? = null
    /**
     * The type drawn with the outline background: it comes from the arguments in onCreate and is
     * replaced by each selectDietType call.
     */
    private var dietType = AppColors.RECOMMENDED

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TranslucentBottomSheetDialogTheme)

        // API 33 and above use the type-checked getSerializable, older versions the untyped one
        // with a safe cast; a missing or wrong-typed argument falls back to RECOMMENDED.
        dietType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("arg_diet_type", AppColors::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable("arg_diet_type") as? AppColors
        } ?: AppColors.RECOMMENDED
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // `theme` is the style set by setStyle in onCreate, so that call must stay before this
        // dialog is built.
        return PlannerBottomSheetDialog(requireContext(), theme, 3).apply {
            setOnShowListener(DialogShowListener(this@DietTypeDialogFragment, 10))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layoutInflater = LayoutInflater.from(requireContext())
        binding = FastTimeBinding.inflate(layoutInflater, container, false)
        val b = binding!!

        b.header.setVisibleOrGone(false)
        b.root.background = null
        b.included.contentFrame.setVisibleOrGone(false)

        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!

        b.root.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(requireContext(), R.color.bg_update_bottom_sheet)
        )
        // Backgrounds are painted and rows enabled before any click listener is attached.
        setupViews()
        setupListeners()
    }

    override fun setupViews() {
        val b = binding!!

        // Walks the root to stretch its scroll views to full height.
        b.root.matchParentHeight()

        updateBackgrounds()
    }

    override fun setupListeners() {
        val b = binding!!

        b.recommendedLayout.setOnClickListener(DietTypeClickListener(this, 0))
        b.highProteinLayout.setOnClickListener(DietTypeClickListener(this, 1))
        b.lowCarbsLayout.setOnClickListener(DietTypeClickListener(this, 2))
        b.ketoLayout.setOnClickListener(DietTypeClickListener(this, 3))
        b.lowFatsLayout.setOnClickListener(DietTypeClickListener(this, 4))
    }

    override fun setupObservers() {
        // No observers needed
    }

    private fun getSelectableLayouts(): List<LinearLayout> {
        val b = binding!!
        return listOf(
            b.recommendedLayout,
            b.highProteinLayout,
            b.lowCarbsLayout,
            b.ketoLayout,
            b.lowFatsLayout
        )
    }

    /**
     * Gives all five rows the gray sheet drawable, then the row for dietType the outline drawable;
     * any AppColors value outside the five listed outlines the recommended row.
     */
    private fun updateBackgrounds() {
        val alternateDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_gray_meal_sheet)
        val selectedDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_gray_meal_outline)

        getSelectableLayouts().forEach { it.background = alternateDrawable }

        val b = binding!!
        val selectedLayout = when (dietType) {
            AppColors.RECOMMENDED -> b.recommendedLayout
            AppColors.HIGH_IN_PROTEINS -> b.highProteinLayout
            AppColors.LOW_IN_CARBS -> b.lowCarbsLayout
            AppColors.KETO -> b.ketoLayout
            AppColors.LOW_IN_FATS -> b.lowFatsLayout
            else -> b.recommendedLayout
        }

        selectedLayout.background = selectedDrawable
        // This re-enables every row, which is why selectDietType disables them only after calling
        // this method.
        getSelectableLayouts().forEach { it.isEnabled = true }
    }

    /**
     * Called by DietTypeClickListener; for example, tapping the keto row (index 3) passes KETO,
     * outlines ketoLayout, leaves all five rows disabled and pulses the tapped view.
     */
    fun selectDietType(type: AppColors, view: View) {
        dietType = type
        updateBackgrounds()
        getSelectableLayouts().forEach { it.isEnabled = false }

        animatePulse(this@DietTypeDialogFragment, view, Initializer(this@DietTypeDialogFragment, 28))
    }

    companion object {
        /**
         * Makes scroll views fill their parent's height; other view groups are searched for them recursively.
         */
        private fun View.matchParentHeight() {
            // A scroll view gets a MATCH_PARENT height and the search stops there, so scroll views
            // nested inside it keep their own height.
            if (this is ScrollView || this is NestedScrollView) {
                (layoutParams as ViewGroup.LayoutParams).apply {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                    // Assigning the params back makes the view request a new layout with the
                    // changed height.
                    this@matchParentHeight.layoutParams = this
                }
                return
            }

            // Other view groups are searched depth-first; views that aren't groups are ignored.
            if (this is ViewGroup) {
                for (i in 0 until childCount) {
                    getChildAt(i).matchParentHeight()
                }
            }
        }
    }
}
