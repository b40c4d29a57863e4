package app.wheel
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
interface OnItemSelectedListener { fun onItemSelected(picker: WheelController, i: Int) }
/** Frame hosting a wheel; reports the settled row to onItemSelectedListener. */
open class WheelController @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), WheelListener {
    var onItemSelectedListener: OnItemSelectedListener? = null
    protected open fun dispatchItemSelected(position: Int) { onItemSelectedListener?.onItemSelected(this, position) }
    /** The hosted [WheelRecyclerView] settled on [position]. */
    override fun onCurrentPositionChanged(position: Int) = dispatchItemSelected(position)
}
