/*
 * Runs one-off measuring and resizing jobs, plus some repeating popup checks, once a view tree has
 * been laid out. A view registers an instance with a target object and an action number, and
 * onGlobalLayout casts the target to the type fixed for that number, so the pair must match or the
 * cast throws ClassCastException; any number above 13 is treated as a RecipeFilterSheet. Most
 * cases unregister this instance at once, so later layout passes, including those caused by their
 * own size changes, do not repeat the work. Actions 10, 11 and 13 stay registered and recheck
 * their popup on every pass.
 */
package app.mealplan

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatSpinner
import androidx.lifecycle.lifecycleScope
import app.priveria.PlanViewHolder
import app.priveria.TrackerViewHolder
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnBoardingResumeDataFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaLogItemsBottomSheet
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.EditTextToLogFood
import helpers.focusAndSelectEnd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import menu.ExpandableDialog
import menu.PopupSheet
import app.onboarding.OnBoardingFragment
import popup.AnchoredPopup
import tutorial.TutorialStepCoroutine
import app.screen.RecipeFilterSheet
import app.notifications4.dpToPxInt
import app.notifications4.setVisibleOrGone
import app.onboarding.weight.MeasureSpeedRowsCoroutine
import app.onboarding.weight.VelocityFragment
import kotlin.math.roundToInt

/**
 * Listener de layout global compartido: `action` elige qué vista se mide o ajusta; la mayoría de
 * los casos se desregistra a sí misma (removeOnGlobalLayoutListener).
 */
class GlobalLayoutActions(val target: Any, val action: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (action) {
            0 -> with(target as MealPlanBuilderFragment) {
                // The header height is stored only while consumedRatio is still 0.0, so a value
                // already set by an earlier measurement is not overwritten.
                if (vm.consumedRatio == 0.0) vm.consumedRatio = binding!!.plannerHeader.height.toDouble()
                println("measureHeight plannerHeaderHeightInit ${vm.consumedRatio}")
                binding!!.plannerHeader.viewTreeObserver.removeOnGlobalLayoutListener(this@GlobalLayoutActions)
            }
            1 -> with(target as DatabaseFragment) {
                // The value stored is the logo width plus 10dp in pixels: a 200 px logo with 10dp
                // at 30 px gives 230.
                selectedTabIndex = binding!!.logoImage.width + 10.dpToPxInt()
                Log.d("marginend", selectedTabIndex.toString())
                Log.d("binding.width", binding!!.logoImage.width.toString())
                binding!!.rootCoordinator.viewTreeObserver.removeOnGlobalLayoutListener(this@GlobalLayoutActions)
                // The keyboard height provider starts only after the listener is removed, once
                // this first layout has given the logo a width.
                keyboardHeightProvider.start()
            }
            2 -> with(target as OnBoardingFragment) {
                // The listener is removed before layoutParams is assigned, so the relayout that
                // assignment triggers does not run this case again.
                binding!!.pagerHost.viewTreeObserver.removeOnGlobalLayoutListener(this@GlobalLayoutActions)
                val lp = binding!!.pagerHost.layoutParams
                val w = binding!!.pagerHost.width
                // The height becomes the larger of the width times the fixed ratio and the current
                // height, so the pager only grows. A width of 1000 with a height of 600 gives
                // 644.78, which rounds to 645, while a height of 700 stays 700.
                val h = maxOf(w * 0.6447761194, binding!!.pagerHost.height.toDouble())
                lp.width = w; lp.height = h.roundToInt()
                binding!!.pagerHost.layoutParams = lp
            }
            3 -> with(target as PlanViewHolder) {          // oculta el banner si no cabe
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this@GlobalLayoutActions)
                val width = binding.root.width
                Log.d("MPB_BANNERS", "width -> $width")
                // The 310 threshold is compared against raw pixels, not dp: a 300 px row hides
                // ivBanner and a 320 px row shows it.
                if (width < 310) {
                    setVisibleOrGone(binding.ivBanner, false)
                } else {
                    setVisibleOrGone(binding.ivBanner, true)
                }
            }
            4 -> with(target as TrackerViewHolder) {          // oculta el banner si no cabe
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this@GlobalLayoutActions)
                val width = binding.root.width
                Log.d("MPB_BANNERS", "width -> $width")
                // This is the same width check as the PlanViewHolder case, applied to the tracker
                // row.
                if (width < 310) {
                    setVisibleOrGone(binding.ivBanner, false)
                } else {
                    setVisibleOrGone(binding.ivBanner, true)
                }
            }
            5 -> with(target as LogItemBottomSheet) {          //onboardingTutorial
                // The tutorial step runs in the sheet's lifecycleScope on the main thread, so it
                // is cancelled if that lifecycle is destroyed.
                lifecycleScope.launch(Dispatchers.Main) {
                    TutorialStepCoroutine(this@with)()
                }

                binding!!.root.viewTreeObserver.removeOnGlobalLayoutListener(this@GlobalLayoutActions)
            }
            6 -> with(target as TallariaLogItemsBottomSheet) {                         // enfoca el tallariaBox
                // The first item is picked whose id is 998 in the imperial flow, or the currently
                // focused meal otherwise. With no match, tallariaBox is null and the focus calls
                // below do nothing.
                val tallariaBox = items.firstOrNull { (id, _) ->
                    id == (if (isImperialFlow()) 998 else viewModel.currentFocusMeal.value)
                }

                println("tallariaBox $tallariaBox")
                // Only an explicit false leads to focusing the field; true or null falls to the
                // else branch.
                if (databaseViewModel.isDeleting.value == false) {
                    if (!isSubmittingFlow()) {
                        tallariaBox?.second?.requestFocus()
                        // The cursor moves to the end of the current text: after "rice" it lands
                        // at position 4.
                        tallariaBox?.second?.let { it.setSelection(it.text.toString().length) }
                        tallariaBox?.second?.focusAndSelectEnd()
                        // The keyboard is shown 800 ms later, posted on the main looper.
                        Handler(Looper.getMainLooper()).postDelayed({ showKeyboard() }, 800)
                    }
                } else {
                    // The keyboard height provider is pointed at this sheet before it is started.
                    keyboardHeightProvider.target = this@with
                    keyboardHeightProvider.start()
                    isFromTutorialFlow = true
                    if (databaseViewModel.isDeleting.value == false) {
                        databaseViewModel.isDeleting.value = true
                    }
                }

                binding!!.root.viewTreeObserver.removeOnGlobalLayoutListener(this@GlobalLayoutActions)
            }
            // This case only unregisters itself from the EditTextToLogFood's tree and takes no
            // measurement.
            7 -> {
                (target as EditTextToLogFood).viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
            8 -> with(target as VelocityFragment) {

                // The listener is removed before the measuring coroutine is launched in the
                // fragment's lifecycleScope, so sizes it changes do not re-enter this case.
                binding!!.root.viewTreeObserver.removeOnGlobalLayoutListener(this@GlobalLayoutActions)

                lifecycleScope.launch {
                    MeasureSpeedRowsCoroutine(this@with)()
                }

            }
            9 -> with(target as InitialOnBoardingResumeDataFragment) {

                binding!!.pagerHost.viewTreeObserver.removeOnGlobalLayoutListener(this@GlobalLayoutActions)
                val lp = binding!!.pagerHost.layoutParams
                val w = binding!!.pagerHost.width
                val h = binding!!.pagerHost.height
                val newHeight = w * 0.6447761194
                println("current width = $w")
                println("current height = $h")
                println("new height = $newHeight")
                // maxOf keeps the current height when it already exceeds the width times the
                // ratio, so, as in the OnBoardingFragment case, the pager is never shrunk.
                val finalHeight = maxOf(newHeight, h.toDouble())
                lp.width = w
                lp.height = finalHeight.roundToInt()
                binding!!.pagerHost.layoutParams = lp
            }

            // This case stays registered. On each layout, if the sheet is showing, has at least
            // one item and the first item's dialog is not cancelable, it dismisses when the anchor
            // is null or no longer shown; otherwise it calls show on every item's dialog again. A
            // cancelable first dialog means nothing is done.
            10 -> with(target as PopupSheet) {
                if (isShowing()) {
                    if (items.size > 0) {
                        val d = items[0].dialog
                        if (!d.isCancelable) {
                            val vCheck = anchorView
                            if (vCheck == null || !vCheck.isShown) {
                                dismiss()
                            } else {
                                for (item in items) {
                                    item.dialog.show()
                                }
                            }
                        }
                    }
                }
            }

            // This is the single-dialog form of the PopupSheet check: a non-cancelable dialog is
            // dismissed when the anchor is null or hidden, and shown again otherwise.
            11 -> with(target as ExpandableDialog) {
                if (isShowing()) {
                    val d = dialog
                    if (!d.isCancelable) {
                        val vCheck = anchorView
                        if (vCheck == null || !vCheck.isShown) {
                            dismiss()
                        } else {
                            d.show()
                        }
                    }
                }
            }

            // This case runs once, because the listener is removed whichever branch is taken; the
            // safe call skips removal if viewTreeObserver is null.
            12 -> with(target as AppCompatSpinner) {
                if (!internalPopup.a()) {
                    f.l(textDirection, textAlignment)
                }
                viewTreeObserver?.removeOnGlobalLayoutListener(this@GlobalLayoutActions)
            }

            13 -> with(target as AnchoredPopup) {
                // getGlobalVisibleRect fills visibleRect and returns false when no part of the
                // anchor is visible, so a detached or fully clipped anchor dismisses the popup;
                // otherwise it is prepared and shown again on every layout pass.
                if (anchor.isAttachedToWindow && anchor.getGlobalVisibleRect(visibleRect)) {
                    prepare()
                    show()
                } else {
                    dismiss()
                }
            }

            else -> with(target as RecipeFilterSheet) {
                val metrics = requireActivity().resources.displayMetrics

                // measure(0, 0) passes UNSPECIFIED specs on both axes before the container's
                // bottom edge is read.
                binding!!.containerLayout.measure(0, 0)
                val screenHeight = metrics.heightPixels
                val containerLocation = binding!!.containerLayout.bottom
                val heightButton = 10.dpToPxInt()
                // The padding is the screen height minus the container's bottom, plus 10dp: a 2000
                // px screen, a bottom of 1500 and 10dp at 30 px give 530.
                val topPad = screenHeight - containerLocation
                val bottomPad = topPad + heightButton

                mFilterTagsAdapter.bottomPadding = bottomPad
                Log.d("setHeightButton", bottomPad.toString())
                // Only the last position is notified, so only that item is rebound with the new
                // bottomPadding.
                mFilterTagsAdapter.notifyItemChanged(mFilterTagsAdapter.items.size - 1)
                binding!!.tagsRecycler.viewTreeObserver.removeOnGlobalLayoutListener(this@GlobalLayoutActions)
            }
        }
    }
}
