/*
 * Holder for one wheel row whose type is fixed by the adapter class that creates it: 0 for
 * SheetWheelAdapter, 1 for GeneralWheelAdapter, 2 for LabelWheelAdapter and 3 for
 * WheelAdapterFactory. WheelAdapter switches on that type when binding and casts owner back to the
 * matching class.
 */
package ui.onboarding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrivo.technologies.Draleto.R

class WheelViewHolder private constructor(val type: Int,
                      val owner: WheelAdapter, view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Throws NullPointerException when the inflated layout has no R.id.textView.
     */
    val textView: TextView = view.findViewById<TextView>(R.id.textView)!!
    constructor(owner: SheetWheelAdapter, view: View):this(0, owner, view)

    constructor(owner: GeneralWheelAdapter, view: View):this(1, owner, view)

    constructor(owner: LabelWheelAdapter, view: View):this(2, owner, view)

    constructor(owner: WheelAdapterFactory, view: View):this(3, owner, view)

    /** The row's [textView], under the name the wheel adapters' width-measuring runnables (BannerPostRunnable cases 26 to 28) read. */
    val labelView: TextView get() = textView
}
