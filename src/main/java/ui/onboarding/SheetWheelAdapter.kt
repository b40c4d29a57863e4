/*
 * Adapter for wheels inside a rounded bottom sheet. It inflates item_wheel rows and passes itself
 * to WheelViewHolder, which marks them as type 0, so WheelAdapter binds them as Item rows.
 */
package ui.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheetRounded

class SheetWheelAdapter(g:  SizeSelectionListener) : WheelAdapter() {
    /**
     * Throws ClassCastException when the listener is not a BaseBottomSheetRounded.
     */
    val owner: BaseBottomSheetRounded =  g as BaseBottomSheetRounded
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_wheel, parent, false)

        return WheelViewHolder(this, view)
    }


    /** The sheet that gets the rows' measured width (BannerPostRunnable kind 26). */
    val listener: SizeSelectionListener = g
}
