package ui.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.weight.WeightPickerFragment
import com.dalrivo.technologies.Draleto.R

/**
 * Wheel adapter of WeightPickerFragment: binds WheelItem rows (their label) at 20sp; size is the
 * wheel kind the fragment passes (101 kg wheels, 100 lbs wheels).
 */
class WheelAdapterFactory(val size: Int, val provider: WeightPickerFragment) : WheelAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_wheel, parent, false)
        return WheelViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[if (circular) position % items.size else position] as WheelItem
        with((holder as WheelViewHolder).textView) {
            text = item.label
            textSize = 20f
        }
    }
}
