/*
 * Routes RecyclerView scroll callbacks to one of several screen behaviours, chosen by the integer
 * kind, and casts target to that screen's type on each call. Kinds 0 and 1 toggle a divider
 * depending on whether the list is at its top. Kind 2 swaps the compare-screen headers and mirrors
 * scrolling between two lists. Kind 4 fades a shopping-list header into its toolbar, kinds 5 to 7
 * notify or reposition wheel widgets, kind 3 flags a meal-plan view model, and kind 8 recomputes
 * scrollbar thumbs and state on a FastScroller. The target must have the type its kind casts to,
 * or the first callback throws ClassCastException.
 */
package app.rechange

import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.FastScroller
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mealplan.MealPlanBuilderDayFragment
import app.notifications4.setVisibleOrGone
import app.ui.binding.ConstraintTextBinding
import app.wheel.WheelRecyclerView
import com.dalrivo.technologies.Draleto.refactor.ui.compareFoods.CompareFoodFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.ShoppingListFragment
import ui.onboarding.WheelPicker
import ui.onboarding.WheelView

/** Scroll listener shared by several screens; [kind] selects the behaviour applied to [target]. */
class ScrollListener(
    val target: Any,
    val kind: Int
) : RecyclerView.OnScrollListener() {
    /**
     * Makes the RecyclerView itself the target, which suits the kinds whose target is the list
     * widget.
     */
    constructor(view: RecyclerView, function: () -> Unit, kind: Int) : this(view, kind)

    // The compare screen's layout managers are lateinit and may not be assigned yet.
    private inline fun isInitialized(read: () -> Any): Boolean =
        try {
            // Reading an unassigned lateinit throws here, and that becomes false; the value read
            // is discarded.
            read()
            true
        } catch (e: UninitializedPropertyAccessException) {
            false
        }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            0 -> {
                super.onScrolled(recyclerView, dx, dy)
                val owner = this.target as RechangeBottomSheet
                // canScrollVertically(-1) is false only when nothing lies above, that is, when the
                // list is at its top.
                val checkValue = !recyclerView.canScrollVertically(-1)
                if (checkValue) {
                    // At the top the separator becomes invisible (4), which keeps its layout
                    // space, unlike gone.
                    owner.binding!!.separator.setVisibility(4)
                } else {
                    // Once the list has scrolled away from the top, the separator is passed to
                    // setVisibleOrGone with true.
                    setVisibleOrGone(owner.binding!!.separator, true)
                }
            }
            1 -> {
                super.onScrolled(recyclerView, dx, dy)
                val owner = this.target as RechangeSavedDialog
                // The same top-of-list rule as kind 0, applied to view74 of the saved dialog.
                val checkValue = !recyclerView.canScrollVertically(-1)
                if (checkValue) {
                    (owner.binding!!.view74 as View).setVisibility(4)
                } else {
                    setVisibleOrGone(owner.binding!!.view74 as View, true)
                }
            }
            2 -> {
                super.onScrolled(recyclerView, dx, dy)
                val owner = this.target as CompareFoodFragment
                // Nothing runs until the body layout manager is assigned, so callbacks that arrive
                // before setup are ignored.
                if (isInitialized { owner.bodyCompareFoodLayoutManager }) {
                    // The Header tag reads the header manager; any other tag, including Body,
                    // reads the body manager.
                    val position = if (recyclerView.getTag() == "Header") {
                        owner.headerCompareFoodLayoutManager.findFirstVisibleItemPosition()
                    } else {
                        if (recyclerView.getTag() == "Body") {
                            owner.bodyCompareFoodLayoutManager.findFirstVisibleItemPosition()
                        } else {
                            owner.bodyCompareFoodLayoutManager.findFirstVisibleItemPosition()
                        }
                    }
                    // The visible share of the first item decides which header shows only when
                    // position 0 is first; any later position always collapses the header.
                    if (position == 0) {
                        val firstItem = if (recyclerView.getTag() == "Header") {
                            owner.headerCompareFoodLayoutManager.findViewByPosition(position)
                        } else {
                            if (recyclerView.getTag() == "Body") {
                                owner.bodyCompareFoodLayoutManager.findViewByPosition(
                                    position
                                )
                            } else {
                                owner.bodyCompareFoodLayoutManager.findViewByPosition(position)
                            }
                        }
                        if (firstItem != null) {
                            val visibleRect = Rect()
                            // getLocalVisibleRect returns false when no part of the item is
                            // visible, which gives a ratio of 0.
                            val isVisible = firstItem.getLocalVisibleRect(visibleRect)
                            val visibleWidth = visibleRect.width().toDouble()
                            val totalWidth = firstItem.getMeasuredWidth().toDouble()
                            // Example: 140 px visible of a 200 px item gives 70.0, which keeps the
                            // expanded header; 120 px gives 60.0 and collapses it.
                            val ratio = if (isVisible) visibleWidth / totalWidth * 100 else 0.0
                            println("percentageVisible -> $ratio")
                            if (ratio < 70.0) {
                                // Visibility 0 is View.VISIBLE; these checks call setVisibleOrGone
                                // only when a header is not already in the wanted state.
                                if ((owner.binding!!.expandedHeader as ConstraintTextBinding).rootLayout.visibility == 0) {
                                    setVisibleOrGone((owner.binding!!.expandedHeader as ConstraintTextBinding).rootLayout, false)
                                    println("percentageVisible not visible 1")
                                }
                                if ((owner.binding!!.collapsedHeader as ConstraintTextBinding).rootLayout.visibility != 0) {
                                    setVisibleOrGone((owner.binding!!.collapsedHeader as ConstraintTextBinding).rootLayout, true)
                                }
                            } else {
                                println("percentage visible 2")
                                setVisibleOrGone((owner.binding!!.expandedHeader as ConstraintTextBinding).rootLayout, true)
                                if ((owner.binding!!.collapsedHeader as ConstraintTextBinding).rootLayout.visibility == 0) {
                                    setVisibleOrGone((owner.binding!!.collapsedHeader as ConstraintTextBinding).rootLayout, false)
                                }
                            }
                        }
                    } else {
                        // The first visible item is past 0, so the expanded header is hidden and
                        // the collapsed one shown, as in the low-ratio case.
                        if ((owner.binding!!.expandedHeader as ConstraintTextBinding).rootLayout.visibility == 0) {
                            setVisibleOrGone((owner.binding!!.expandedHeader as ConstraintTextBinding).rootLayout, false)
                            println("percentageVisible not visible 2")
                        }
                        if ((owner.binding!!.collapsedHeader as ConstraintTextBinding).rootLayout.visibility != 0) {
                            setVisibleOrGone((owner.binding!!.collapsedHeader as ConstraintTextBinding).rootLayout, true)
                        }
                    }
                    // The scroll delta is replayed on the partner list so that header and body
                    // stay aligned. This listener is removed from the partner during scrollBy and
                    // added back afterwards, so the partner's own onScrolled does not send the
                    // delta back in a loop.
                    if (recyclerView.getTag() == "Header") {
                        if (isInitialized { owner.bodyCompareFoodLayoutManager }) {
                            (owner.binding!!.bodyRecyclerView as RecyclerView).removeOnScrollListener(this)
                            (owner.binding!!.bodyRecyclerView as RecyclerView).scrollBy(dx, dy)
                            (owner.binding!!.bodyRecyclerView as RecyclerView).addOnScrollListener(this)
                        }
                    } else {
                        if (recyclerView.getTag() == "Body") {
                            if (isInitialized { owner.headerCompareFoodLayoutManager }) {
                                (owner.binding!!.headerRecyclerView as RecyclerView).removeOnScrollListener(this)
                                (owner.binding!!.headerRecyclerView as RecyclerView).scrollBy(dx, dy)
                                (owner.binding!!.headerRecyclerView as RecyclerView).addOnScrollListener(this)
                            }
                        }
                    }
                }
            }
            4 -> {
                super.onScrolled(recyclerView, dx, dy)
                val owner = this.target as ShoppingListFragment
                // Only a LinearLayoutManager is handled; with any other manager the alphas stay
                // unchanged.
                val linearLayoutManager = owner.binding!!.shoppingListRecyclerView.getLayoutManager() as? LinearLayoutManager
                if (linearLayoutManager != null) {
                    val headerView = linearLayoutManager.findViewByPosition(0)
                    // Position 0 is the header. When it has no view it has scrolled out, so the
                    // header turns transparent and the toolbar title and divider become fully
                    // opaque.
                    if (headerView == null) {
                        owner.binding!!.headerContainer.setAlpha(0.0f)
                        owner.binding!!.headerTitle.setAlpha(0.0f)
                        owner.binding!!.toolbarTitle.setAlpha(1.0f)
                        owner.binding!!.toolbarDivider.setAlpha(1.0f)
                    } else {
                        val headerHeight = headerView.getHeight()
                        val top = headerView.getTop()
                        // This is the header's bottom edge: its height plus a top that is negative
                        // once it is partly scrolled off, floored at 0.
                        var visibleHeight = headerHeight + top
                        if (visibleHeight < 0) {
                            visibleHeight = 0
                        }
                        var visibilityPercentage = visibleHeight.toFloat() / headerHeight.toFloat()
                        visibilityPercentage = visibilityPercentage.coerceIn(0.0f, 1.0f)
                        Log.d("testheader", "visibilityPercentage -> $visibilityPercentage")
                        // Example with height 200: top -50 gives 0.75, fraction 0 and eased
                        // 0.9375, so the toolbar stays hidden; top -150 gives 0.25, fraction -0.5
                        // (0.25 when squared) and eased 0.4375.
                        val fraction = if (visibilityPercentage > 0.5f) 0.0f else ((visibilityPercentage - 0.5f) / 0.5f)
                        // A quadratic ease-out: the header alpha falls slowly at first and faster
                        // as the header leaves.
                        val eased = 1.0f - (1.0f - visibilityPercentage) * (1.0f - visibilityPercentage)
                        owner.binding!!.headerContainer.setAlpha(eased)
                        owner.binding!!.headerTitle.setAlpha(eased)
                        // Squaring drops the sign of fraction, so the toolbar alpha grows from 0
                        // at half visibility to 1 when the header is gone.
                        owner.binding!!.toolbarTitle.setAlpha(fraction * fraction)
                        owner.binding!!.toolbarDivider.setAlpha(fraction * fraction)
                    }
                }
            }
            6 -> {
                super.onScrolled(recyclerView, dx, dy)
                // The scrolled view must be a WheelPicker; its centred position is reported on
                // every scroll event, not only when it changes.
                val index = (recyclerView as WheelPicker).findCenteredPosition()
                println("$index recyclerView.currentPosition ")
                val listener = (this.target as WheelView).listener
                // With a null listener the position is dropped.
                if (listener != null) {
                    listener.onCurrentPositionChanged(index)
                }
            }
            8 -> {
                // Unlike the other kinds, this one does not call the base onScrolled.
                val offsetX = recyclerView.computeHorizontalScrollOffset()
                val offsetY = recyclerView.computeVerticalScrollOffset()
                val owner = this.target as FastScroller
                val extentY = owner.mRecyclerView.computeVerticalScrollRange()
                val verticalSize = owner.mRecyclerViewHeight
                val minimumRange = owner.mScrollbarMinimumRange
                // A vertical bar is needed only when the content is taller than the view and the
                // view is at least the minimum range tall; the horizontal check mirrors this.
                owner.mNeedVerticalScrollbar = (extentY - verticalSize) > 0 && verticalSize >= minimumRange
                val extentX = owner.mRecyclerView.computeHorizontalScrollRange()
                val horizontalSize = owner.mRecyclerViewWidth
                owner.mNeedHorizontalScrollbar = (extentX - horizontalSize) > 0 && horizontalSize >= minimumRange
                // When neither bar is needed, the state is forced to 0 unless it already is 0.
                if (!owner.mNeedVerticalScrollbar && !owner.mNeedHorizontalScrollbar) {
                    if (owner.mState != 0) {
                        owner.setState(0)
                    }
                } else {
                    if (owner.mNeedVerticalScrollbar) {
                        val height = verticalSize.toFloat()
                        // Example: height 1000, range 4000 and offset 0 give a centre of
                        // (500+0)*1000/4000 = 125 and a thumb height of min(1000, 1000000/4000) =
                        // 250.
                        owner.mVerticalThumbCenterY = ((height / 2.0f + offsetY) * height / extentY).toInt()
                        owner.mVerticalThumbHeight = Math.min(verticalSize, verticalSize * verticalSize / extentY)
                    }
                    if (owner.mNeedHorizontalScrollbar) {
                        val width = horizontalSize.toFloat()
                        owner.mHorizontalThumbCenterX = ((width / 2.0f + offsetX) * width / extentX).toInt()
                        owner.mHorizontalThumbWidth = Math.min(horizontalSize, horizontalSize * horizontalSize / extentX)
                    }
                    // The state is set to 1 only from state 0 or 1; from any other state the
                    // method returns without changing it, though the thumb values are already
                    // updated.
                    if (owner.mState != 0) {
                        if (owner.mState != 1) return
                    }
                    owner.setState(1)
                }
            }
            else -> {
                super.onScrolled(recyclerView, dx, dy)
            }
        }
    }

    /**
     * Kinds 3, 5, 6 and 7 react to scroll-state changes; kinds 5, 6 and 7 skip the base call.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (kind) {
            3 -> {
                super.onScrollStateChanged(recyclerView, newState)
                val owner = this.target as MealPlanBuilderDayFragment
                // The daily total state becomes true only when scrolling has stopped at the very
                // top; it is never set to false here.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!recyclerView.canScrollVertically(-1)) {
                        owner.mealPlanBuilderViewModel.dailyTotalState.value = true
                    }
                }
            }
            5 -> {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Detaching on idle makes this listener one-shot; it must be added again for a
                    // later scroll to refresh the position.
                    recyclerView.removeOnScrollListener(this)
                    (this.target as WheelRecyclerView).refreshCurrentPosition()
                }
            }
            6 -> {
                val listener = (this.target as WheelView).listener
                if (listener != null) {
                    // Every state change is forwarded to the WheelView listener when there is one.
                    listener.onScrollStateChanged(newState)
                }
            }
            7 -> {
                println("SSTATE CHANGE $newState")
                val owner = this.target as WheelPicker
                // The start of a drag also snaps and prints the result, so snapping runs both when
                // dragging begins and when scrolling settles.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    println("possssition ${owner.snapToCurrent()}")
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The same one-shot detach as kind 5, followed by a snap on the target picker.
                    recyclerView.removeOnScrollListener(this)
                    (this.target as WheelPicker).snapToCurrent()
                }
            }
            else -> {
                super.onScrollStateChanged(recyclerView, newState)
            }
        }
    }
}
