package fasting.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Shows this sheet in [manager] with no tag: the one-argument show FastTimeDialog's pickers are opened with. */
fun DialogFragment.show(manager: FragmentManager) = show(manager, null)
