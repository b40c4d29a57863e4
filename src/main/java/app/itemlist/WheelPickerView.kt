package app.itemlist
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.wheel.WheelController
/** Snapping wheel of Item2 rows; kind is the caller's wheel (0 day, 1 number, 2 AM/PM). Reports a row once scrolling stops. */
class WheelPickerView(context: Context, val kind: Int) : WheelController(context) {
    interface WheelListener { fun onItemSelected(position: Int) }
    val adapter = ItemAdapter().apply { items = mutableListOf<Item2>() }
    private var wheelListener: WheelListener? = null
    private val manager = LinearLayoutManager(context)
    private val snapHelper = LinearSnapHelper()
    private val list = RecyclerView(context).also { addView(it, LayoutParams(-1, -1)); it.layoutManager = manager; it.adapter = adapter }
    init {
        snapHelper.attachToRecyclerView(list)
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, state: Int) {
                if (state == RecyclerView.SCROLL_STATE_IDLE) snapHelper.findSnapView(manager)?.let { dispatchItemSelected(manager.getPosition(it)) }
            }
        })
    }
    fun setWheelListener(listener: WheelListener) { wheelListener = listener }
    fun setSelectedIndex(index: Int) { if (index >= 0) list.scrollToPosition(index) }
    override fun dispatchItemSelected(position: Int) { super.dispatchItemSelected(position); wheelListener?.onItemSelected(position) }
}
