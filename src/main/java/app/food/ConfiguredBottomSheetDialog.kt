/*
 * Sets up a Material bottom sheet dialog's window and sheet behavior when the dialog attaches, and
 * picks the setup from the integer variant. Each branch first runs the base attach step. Most
 * branches then turn off fitsSystemWindows on the app's rounded container and on the coordinator,
 * and many install an insets listener on the container. Most branches also find the
 * design_bottom_sheet frame, store its BottomSheetBehavior in the host's mBottomSheetBehavior
 * field, expand the sheet, set whether it can be dragged, and often set the peek height to the
 * screen height. The host's class must match the variant, because each branch casts it without
 * checking.
 */
package app.food

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.calories.FoodsInsetsListener
import app.dailyrecord2.setLightStatusBars
import app.database.coroutines.MultiSheetCallback
import app.exercise.search.ExerciseSearchBottomSheet
import app.paywall3.DispatchCallback as SheetInsetsListener
import app.meal.fragment.QuickItemBottomSheet
import com.dalrivo.technologies.Draleto.refactor.core.bases.PhaseCallback as DispatchCallback
import app.paywall5.FreeTrialDialogFragment
import app.productlist.InsetsListener
import app.productlist.UploadProductSheet
import app.recipe.RecipeDescriptionBottomSheet
import recipe.ui.RecipeDialogFragment
import app.recipe.RecipeNameSheet
import app.ui.hiltbase.ComposeDialogFragment
import app.ui.hiltbase.PlanSheetFragment
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheetRounded as RoundedBottomSheetB
import app.ui.sheet.ToggleBottomSheet
import app.ui.timers.TallariaVoiceFragment
import zalretec.MultiLambda
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.PhaseCallback
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PriveRiaBottomSheet
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.FoodsFragment
import kotlin.jvm.internal.Ref
import ui.shoppinglist.BottomSheetHolder as ListBottomSheet

/**
 * Bottom sheet dialog whose window and behavior setup depends on [variant];
 * each variant expects its own type of [host].
 */
class ConfiguredBottomSheetDialog(
    val host: BottomSheetDialogFragment,
    context: Context,
    theme: Int,
    val variant: Int
) : BottomSheetDialog(context, theme) {

    /**
     * Runs when the dialog window is attached, when the dialog's content views exist, so the
     * findViewById lookups below can find their targets. Any variant outside 0 to 14 falls to the
     * else branch, which treats the host as a FreeTrialDialogFragment. A lookup that returns null
     * is skipped by the safe calls, but a host of the wrong class makes its cast throw
     * ClassCastException.
     */
    override fun onAttachedToWindow() {
        when (variant) {
            0 -> {
                // The base attach step runs first in every branch. The fitsSystemWindows values
                // set later are therefore applied after, and win over, whatever the base dialog
                // chose for its views.
                super.onAttachedToWindow()
                // Casting before any lookup makes a wrong host type fail at once, even if none of
                // the views below exist.
                val fragment = host as AddFoodToMealFragment

                this.window?.setLightStatusBars(false)

                val container = this.findViewById<View>(R.id.container_rounded)
                // With fitsSystemWindows off, the container no longer pads itself for the system
                // bars. The listener installed next handles insets for it and replaces any
                // listener that was set on this view before.
                container?.fitsSystemWindows = false
                container?.let {
                    ViewCompat.setOnApplyWindowInsetsListener(it, PhaseCallback(6))
                }

                val root = this.findViewById<View>(R.id.coordinator)
                root?.fitsSystemWindows = false

                val sheet = this.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (sheet != null) {
                    // BottomSheetBehavior.from throws IllegalArgumentException if the frame's
                    // layout params are not CoordinatorLayout params holding a
                    // BottomSheetBehavior.
                    val behavior = BottomSheetBehavior.from(sheet)
                    // The behavior is stored on the host first, so the host and the callback added
                    // below both work on this same instance.
                    fragment.mBottomSheetBehavior = behavior
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    val screenHeight = fragment.getScreenHeight(fragment.requireContext())
                    // The peek height is the host's own measurement of the screen, so the
                    // collapsed position is as tall as the screen. For example, with 2400 px a
                    // partial drag settles at 2400 px, not at a short peek.
                    behavior.peekHeight = screenHeight
                    sheet.clipToOutline = true
                    behavior.isDraggable = true
                    behavior.isFitToContents = true
                    // A mutable boolean holder that starts at false and is handed to
                    // SlideDismissCallback. The value is kept in the object, so it lasts from one
                    // callback event to the next.
                    val hasExpanded = Ref.BooleanRef()
                    fragment.mBottomSheetBehavior.addBottomSheetCallback(SlideDismissCallback(hasExpanded, fragment))
                }
            }
            11 -> {
                super.onAttachedToWindow()
                this.window?.setLightStatusBars(false)

                val container = this.findViewById<View>(R.id.container_rounded)
                container?.let {
                    it.fitsSystemWindows = false
                    // DispatchCallback is an import alias for the core.bases PhaseCallback, so
                    // this is the same listener class as in variant 0 but with a different
                    // argument.
                    ViewCompat.setOnApplyWindowInsetsListener(it, DispatchCallback(12))
                }

                val root = this.findViewById<View>(R.id.coordinator)
                root?.fitsSystemWindows = false

                val sheet = this.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (sheet != null) {
                    val behavior = BottomSheetBehavior.from(sheet)
                    // The cast happens only when the sheet frame exists, so a wrong host type goes
                    // unnoticed if the layout has no design_bottom_sheet.
                    val fragment = host as ExerciseSearchBottomSheet
                    fragment.mBottomSheetBehavior = behavior
                    fragment.mBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    fragment.mBottomSheetBehavior.isDraggable = true
                    // Screen height comes from the dialog's own context. If any step yields null,
                    // the peek height keeps its library default.
                    val screenHeight = context?.resources?.displayMetrics?.heightPixels
                    screenHeight?.let { fragment.mBottomSheetBehavior.peekHeight = it }


                }
            }
            13 -> {
                super.onAttachedToWindow()
                this.window?.setLightStatusBars(false)

                val container = this.findViewById<View>(R.id.container_rounded)
                container?.let {
                    it.fitsSystemWindows = false
                    ViewCompat.setOnApplyWindowInsetsListener(it, DispatchCallback(15))
                }

                val root = this.findViewById<View>(R.id.coordinator)
                root?.fitsSystemWindows = false

                val sheet = this.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (sheet != null) {
                    val behavior = BottomSheetBehavior.from(sheet)
                    val fragment = host as RoundedBottomSheetB
                    fragment.mBottomSheetBehavior = behavior
                    fragment.mBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    // Dragging is turned off, so the user cannot swipe this sheet down. Only code
                    // that changes the state can close or collapse it.
                    fragment.mBottomSheetBehavior.isDraggable = false
                    val screenHeight = context?.resources?.displayMetrics?.heightPixels
                    // The expanded state is set a second time, right after the peek height is
                    // applied.
                    screenHeight?.let { fragment.mBottomSheetBehavior.peekHeight = it ; fragment.mBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED}

                }
            }
            // Variant 1 leaves the rounded container and the peek height untouched and installs no
            // insets listener. It only expands the sheet and enables dragging.
            1 -> {
                super.onAttachedToWindow()
                this.window?.setLightStatusBars(false)

                val root = this.findViewById<View>(R.id.coordinator)
                root?.fitsSystemWindows = false

                val sheet = this.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (sheet != null) {
                    val behavior = BottomSheetBehavior.from(sheet)
                    val fragment = host as ListBottomSheet
                    fragment.mBottomSheetBehavior = behavior
                    fragment.mBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    fragment.mBottomSheetBehavior.isDraggable = true

                }
            }
            3 -> {
                super.onAttachedToWindow()
                this.window?.setLightStatusBars(false)

                val container = this.findViewById<View>(R.id.container_rounded)
                container?.let {
                    it.fitsSystemWindows = false
                    ViewCompat.setOnApplyWindowInsetsListener(it, PhaseCallback(19))
                }

                val root = this.findViewById<View>(R.id.coordinator)
                root?.fitsSystemWindows = false

                val sheet = this.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (sheet != null) {
                    val behavior = BottomSheetBehavior.from(sheet)
                    // Cast inside the null check, so the type is verified only when the sheet
                    // frame is present.
                    val fragment = host as QuickItemBottomSheet
                    fragment.mBottomSheetBehavior = behavior
                    fragment.mBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    fragment.mBottomSheetBehavior.isDraggable = true
                    context?.resources?.displayMetrics
                }
            }
            2 -> {
                super.onAttachedToWindow()
                // Because of the !!, this variant throws NullPointerException when
                // design_bottom_sheet is missing, while the other variants skip their sheet setup.
                // It also leaves the status bars, the container and the coordinator unchanged.
                val sheet = this.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                val behavior = BottomSheetBehavior.from(sheet)
                val fragment = host as TallariaVoiceFragment
                fragment.mBottomSheetBehavior = behavior

                // Metrics come from the host's activity. requireActivity throws
                // IllegalStateException if the fragment is not attached to one.
                val displayMetrics = fragment.requireActivity().resources.displayMetrics
                val layoutParams = sheet.layoutParams
                // The sheet view's own height is forced to the full screen height. If layoutParams
                // is null, no height is set.
                layoutParams?.height = displayMetrics.heightPixels
                sheet.layoutParams = layoutParams

                fragment.mBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                // Caps the sheet at 99 percent of the screen height, rounded down. For example,
                // 2400 px gives 2376 px. The peek height then takes the same cap, so the collapsed
                // and fully open heights are equal.
                fragment.mBottomSheetBehavior.maxHeight = (displayMetrics.heightPixels * 0.99).toInt()
                fragment.mBottomSheetBehavior.peekHeight = fragment.mBottomSheetBehavior.maxHeight
                fragment.mBottomSheetBehavior.isDraggable = true

            }
            4 -> {
                super.onAttachedToWindow()
                this.window?.setLightStatusBars(false)

                val container = this.findViewById<View>(R.id.container_rounded)
                container?.let {
                    it.fitsSystemWindows = false
                    ViewCompat.setOnApplyWindowInsetsListener(it, PhaseCallback(20))
                }

                val root = this.findViewById<View>(R.id.coordinator)
                root?.fitsSystemWindows = false

                val sheet = this.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (sheet != null) {
                    val fragment = host as RecipeNameSheet

                    // Screen height is read through the host's context. requireContext throws if
                    // the fragment is detached.
                    val screenHeight = fragment.requireContext().resources?.displayMetrics?.heightPixels
                    // The host's field is assigned before it is read on the following lines, and
                    // the callback added below relies on it.
                    fragment.mBottomSheetBehavior = BottomSheetBehavior.from(sheet)
                    fragment.mBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    fragment.mBottomSheetBehavior.isDraggable = true
                    screenHeight?.let { fragment.mBottomSheetBehavior.peekHeight = it }
                    // The callback receives both the host and this dialog. It is added only after
                    // state, dragging and peek height are set.
                    val changeListener = MultiSheetCallback(fragment, this, 2)
                    fragment.mBottomSheetBehavior.addBottomSheetCallback(changeListener)

                }
            }
            // Variant 9 only adjusts the window, the insets and the coordinator. The host is cast
            // only inside the let, so its type is never checked when the container is missing.
            9 -> {
                super.onAttachedToWindow()
                this.window?.setLightStatusBars(false)

                val container = this.findViewById<View>(R.id.container_rounded)
                container?.let {
                    it.fitsSystemWindows = false
                    // The insets listener is bound to the host, cast here to UploadProductSheet.
                    ViewCompat.setOnApplyWindowInsetsListener(it, InsetsListener(host as UploadProductSheet, 4))
                }

                val root = this.findViewById<View>(R.id.coordinator)
                root?.fitsSystemWindows = false

            }
            // Same pattern as variant 13, but the peek height is set only once and the expanded
            // state is not applied again afterwards.
            10 -> {
                super.onAttachedToWindow()
                this.window?.setLightStatusBars(false)

                val container = this.findViewById<View>(R.id.container_rounded)
                container?.let {
                    it.fitsSystemWindows = false
                    ViewCompat.setOnApplyWindowInsetsListener(it, DispatchCallback(10))
                }

                val root = this.findViewById<View>(R.id.coordinator)
                root?.fitsSystemWindows = false

                val sheet = this.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (sheet != null) {
                    val behavior = BottomSheetBehavior.from(sheet)
                    val fragment = host as PriveRiaBottomSheet
                    fragment.mBottomSheetBehavior = behavior
                    fragment.mBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    fragment.mBottomSheetBehavior.isDraggable = false
                    val screenHeight = context?.resources?.displayMetrics?.heightPixels
                    screenHeight?.let { fragment.mBottomSheetBehavior.peekHeight = it }

                }
            }
            // Uses the PhaseCallback alias with argument 13 on the container and keeps the sheet
            // from being dragged.
            12 -> {
                super.onAttachedToWindow()
                this.window?.setLightStatusBars(false)

                val container = this.findViewById<View>(R.id.container_rounded)
                container?.let {
                    it.fitsSystemWindows = false
                    ViewCompat.setOnApplyWindowInsetsListener(it, DispatchCallback(13))
                }

                val root = this.findViewById<View>(R.id.coordinator)
                root?.fitsSystemWindows = false

                val sheet = this.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (sheet != null) {
                    val behavior = BottomSheetBehavior.from(sheet)
                    val fragment = host as ComposeDialogFragment
                    fragment.mBottomSheetBehavior = behavior
                    fragment.mBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    fragment.mBottomSheetBehavior.isDraggable = false
                    val screenHeight = context?.resources?.displayMetrics?.heightPixels
                    screenHeight?.let { fragment.mBottomSheetBehavior.peekHeight = it }

                }
            }
            14 -> {
                super.onAttachedToWindow()
                this.window?.setLightStatusBars(false)

                val container = this.findViewById<View>(R.id.container_rounded)
                // The container's fitsSystemWindows is turned off, but no insets listener is
                // installed for this variant.
                container?.fitsSystemWindows = false

                val root = this.findViewById<View>(R.id.coordinator)
                root?.fitsSystemWindows = false

                val sheet = this.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (sheet != null) {
                    val behavior = BottomSheetBehavior.from(sheet)
                    val fragment = host as PlanSheetFragment
                    fragment.mBottomSheetBehavior = behavior
                    fragment.mBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    fragment.mBottomSheetBehavior.isDraggable = false
                    val screenHeight = context?.resources?.displayMetrics?.heightPixels
                    screenHeight?.let { fragment.mBottomSheetBehavior.peekHeight = it }

                }
            }
            // Variant 5 changes only the window, the container and the coordinator and does no
            // sheet behavior setup.
            5 -> {
                super.onAttachedToWindow()
                val fragment = host as RecipeDescriptionBottomSheet

                this.window?.setLightStatusBars(false)

                val container = this.findViewById<View>(R.id.container_rounded)
                container?.let {
                    it.fitsSystemWindows = false
                    ViewCompat.setOnApplyWindowInsetsListener(it, PhaseCallback(21))
                }

                val root = this.findViewById<View>(R.id.coordinator)
                root?.fitsSystemWindows = false

            }
            // Like variant 14, no insets listener is installed, and the peek height keeps its
            // library default.
            7 -> {
                super.onAttachedToWindow()
                this.window?.setLightStatusBars(false)

                val container = this.findViewById<View>(R.id.container_rounded)
                container?.fitsSystemWindows = false

                val root = this.findViewById<View>(R.id.coordinator)
                root?.fitsSystemWindows = false

                val sheet = this.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (sheet != null) {
                    val behavior = BottomSheetBehavior.from(sheet)
                    val fragment = host as ToggleBottomSheet
                    fragment.mBottomSheetBehavior = behavior
                    fragment.mBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    fragment.mBottomSheetBehavior.isDraggable = false

                }
            }
            // Variant 6 does not change the coordinator's fitsSystemWindows and does no sheet
            // behavior setup.
            6 -> {
                super.onAttachedToWindow()

                this.window?.setLightStatusBars(false)

                val container = this.findViewById<View>(R.id.container_rounded)
                container?.let {
                    it.fitsSystemWindows = false
                    // The insets listener is bound to the host, cast here to FoodsFragment.
                    ViewCompat.setOnApplyWindowInsetsListener(it, FoodsInsetsListener(host as FoodsFragment, 0))
                }


            }
            8 -> {
                super.onAttachedToWindow()
                // The cast comes before the lookups, so a wrong host type fails even when the
                // container is absent.
                val fragment = host as RecipeDialogFragment

                this.window?.setLightStatusBars(false)

                val container = this.findViewById<View>(R.id.container_rounded)
                container?.let {
                    it.fitsSystemWindows = false
                    ViewCompat.setOnApplyWindowInsetsListener(it, MultiLambda(24))
                }

                val root = this.findViewById<View>(R.id.coordinator)
                root?.fitsSystemWindows = false

            }
            else -> {
                // Handles every variant not listed above, including negative values.
                super.onAttachedToWindow()

                this.window?.setLightStatusBars(false)
                // Only this branch also sets the status bar color, which it takes from a color
                // resource.
                this.window?.statusBarColor = ContextCompat.getColor(context, R.color.color_background_robot)

                val container = this.findViewById<View>(R.id.container_rounded)
                // Here the cast happens before the container check. A wrong host type fails even
                // when the container is missing, and the cast value is reused for the sheet setup
                // below.
                val fragment = host as FreeTrialDialogFragment
                    container?.let {
                        it.fitsSystemWindows = false
                        // SheetInsetsListener is an import alias for
                        // app.paywall3.DispatchCallback. That is a different class from the
                        // DispatchCallback alias used in the earlier branches.
                        ViewCompat.setOnApplyWindowInsetsListener(it, SheetInsetsListener(target = fragment, kind = 6))
                    }

                val root = this.findViewById<View>(R.id.coordinator)
                root?.fitsSystemWindows = false

                val sheet = this.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (sheet != null) {
                    // The behavior is stored on the host before its state, dragging and peek
                    // height are set through that field.
                    fragment.mBottomSheetBehavior = BottomSheetBehavior.from(sheet)
                    fragment.mBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    fragment.mBottomSheetBehavior.isDraggable = false
                    val screenHeight = context?.resources?.displayMetrics?.heightPixels
                    screenHeight?.let { fragment.mBottomSheetBehavior.peekHeight = it }

                }

            }
        }

    }
}
