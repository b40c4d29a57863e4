package water.fragment

import android.widget.TextView
import app.ui.binding.FragmentWaterNotificationBinding

/**
 * The start time's text (WaterTimeSetListener's name): the binding's clock, which
 * WaterSettingsFragment fills with the start time in the same "hh:mm a" form.
 */
val FragmentWaterNotificationBinding.edtStartTime: TextView
    get() = clock
