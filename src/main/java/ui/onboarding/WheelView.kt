/*
 * A FrameLayout that hosts one WheelPicker and maps its scroll position to a selected row index,
 * for both plain and circular adapters. The picker is created lazily but forced in init, so it is
 * the first child and subclasses add views over it. selectedIndex folds the picker's virtual
 * position back into a real index, and setCircular moves the position near Int.MAX_VALUE / 2 so
 * the wheel can scroll both ways.
 */
package ui.onboarding

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.adapter.WheelListener
import com.google.android.material.bottomsheet.BottomSheetBehavior

open class WheelView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    private val recyclerLazy = lazy {
        WheelPicker(context, this).also { addView(it) }
    }
    val recyclerView: WheelPicker by recyclerLazy

    /**
     * Stores the behaviour before registering the touch listener that reads it; each call adds
     * another listener.
     */
    fun setBottomSheetBehaviour(bottomSheetBehavior: BottomSheetBehavior<FrameLayout>?) {
        this.mBottomSheetBehavior = bottomSheetBehavior
        recyclerView.addOnItemTouchListener(WheelTouchListener(this))
    }

    var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    fun <Element, ViewHolder : WheelViewHolder> setAdapter(adapter: WheelAdapter) {
        recyclerView.adapter = adapter
    }

    fun getAdapter(): WheelAdapter? = recyclerView.adapter as? WheelAdapter

    fun setAdapterWheel(adapter: WheelAdapter) {
        recyclerView.adapter = adapter
    }

    @JvmName("selectedIndexOf")
    fun getSelectedIndex(): Int = selectedIndex

    @JvmName("selectIndex")
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    /** Shows an arrow icon over the wheel and keeps the sheet behaviour its touches must respect. */
    fun setArrowIcon(iconRes: Int, bottomSheetBehavior: BottomSheetBehavior<FrameLayout>?) {
        mBottomSheetBehavior = bottomSheetBehavior
        foreground = ContextCompat.getDrawable(context, iconRes)
    }

    /** Draws the line that frames the selected row behind the wheel. */
    fun setLineDrawable(lineRes: Int, bottomSheetBehavior: BottomSheetBehavior<FrameLayout>?) {
        mBottomSheetBehavior = bottomSheetBehavior
        background = ContextCompat.getDrawable(context, lineRes)
    }

    var listener: WheelListener? = null

    fun setWheelListener(listener: WheelListener) {
        this.listener = listener
    }

    override fun setHapticFeedbackEnabled(hapticFeedbackEnabled: Boolean) {
        super.setHapticFeedbackEnabled(hapticFeedbackEnabled)
        // The picker's own haptic feedback stays off whatever value the frame receives.
        recyclerView.isHapticFeedbackEnabled = false
    }

    init {
        // Reading the lazy property creates the picker and adds it as a child during construction.
        recyclerView
    }

    var selectedIndex: Int
        get() {
            val index = recyclerView.getCurrentPosition()
            // In circular mode the picker position is virtual, so it is reduced modulo the row
            // count; with no rows, -1 means nothing is selected.
            if ((recyclerView.adapter as? WheelAdapter)?.circular == true) {
                val itemCount = (recyclerView.adapter as? WheelAdapter)?.items?.size
                return if (itemCount != null && itemCount > 0) {
                    index % itemCount
                } else {
                    -1
                }
            }

            return index
        }
        set(value) {

            // Circular mode moves by the difference from the current index, so the wheel stays
            // near its current virtual position; for example, position 1073741823 showing row 3,
            // when asked for row 5, scrolls to 1073741825.
            val index = if ((recyclerView.adapter as? WheelAdapter)?.circular == true) {
                recyclerView.getCurrentPosition() +
                        (value - selectedIndex)
            } else {
                value
            }
            recyclerView.scrollToPositionThen(index, null)
        }

    fun setCircular(value: Boolean) {
        // Read before circular changes, while the getter still interprets the position under the
        // old mode.
        val currentValue = selectedIndex
        val adapter = (recyclerView.adapter as? WheelAdapter)

        if (adapter != null) {
            if(adapter.circular != value) {
                adapter.circular = value
                adapter.notifyDataSetChanged()
            }
        }

        val finish:(()->Unit)? =  fun() {
            recyclerView.requestLayout()
        }

        if(value) {
            // With 12 rows, 1073741823 / 12 * 12 gives 1073741820, and adding current row 3 gives
            // 1073741823, whose remainder is again 3, so the selection is kept in the middle of
            // the range.
            val middlePosition = Int.MAX_VALUE / 2
            val itemCount = (recyclerView.adapter as? WheelAdapter)?.items?.size
            if(itemCount != null && itemCount > 0) {
                // Calculate the "virtual index" of the current item in the middle
                val currentVirtualIndex = middlePosition / itemCount * itemCount + currentValue

                recyclerView.scrollToPositionThen(currentVirtualIndex, finish)
            } else {
                recyclerView.scrollToPositionThen(currentValue, finish)
            }
        } else {
            recyclerView.scrollToPositionThen(currentValue, finish)
        }
    }
}
