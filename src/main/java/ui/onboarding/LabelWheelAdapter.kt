package ui.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.weight.WeightPickerFragment
import com.dalrivo.technologies.Draleto.R

/**
 * Wheel for WeightPickerFragment; its holders are type 2 and bind GeneralWheelItem rows at 20sp.
 */
class LabelWheelAdapter(size: Int, g: WeightPickerFragment) : WheelAdapter() {
    val size: Int = size
    val provider: WeightPickerFragment = g
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_wheel, parent, false)

        // Resolves to the type 2 constructor through the LabelWheelAdapter overload.
        return WheelViewHolder(this, view)
    }

    /**
     * For the wheel rows' width callback (BannerPostRunnable kind 28): the picker, [provider], and
     * which wheel this is, [size] (as GeneralWheelAdapter gives them for the height dialog).
     */
    val fragment: WeightPickerFragment get() = provider
    val unitMode: Int get() = size
}
