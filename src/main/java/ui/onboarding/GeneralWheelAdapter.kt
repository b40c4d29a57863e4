package ui.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.weight.HeightDialogFragment
import com.dalrivo.technologies.Draleto.R

/**
 * Wheel for HeightDialogFragment; its holders are type 1 and bind GeneralWheelItem rows at 20sp.
 */
class GeneralWheelAdapter(size: Int, g:  HeightDialogFragment) : WheelAdapter() {
    val provider: HeightDialogFragment = g
    val size: Int = size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_wheel, parent, false)

        // Resolves to the type 1 constructor through the GeneralWheelAdapter overload.
        return WheelViewHolder(this, view)
    }
    /**
     * For the wheel rows' width callback (BannerPostRunnable kind 27): the dialog, [provider], and
     * which wheel this is, [size] (100 the cm wheel, 101 the inches wheel, as HeightDialogFragment
     * builds them).
     */
    val fragment: HeightDialogFragment get() = provider
    val unitMode: Int get() = size
}
