/*
 * Index 0 and index 1 show the fragment's endTimePicker if it is not null and return Unit. Any
 * other index returns the list of hour-interval labels.
 */
package app.notifications

import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.notifications.NotificationsFragment
import java.util.ArrayList

class NotificationsDialogInvoker(
    private val owner: NotificationsFragment,
    private val forIndex: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (forIndex) {
            0 -> {
                owner.endTimePicker?.show()
                Unit
            }
            1 -> {
                owner.endTimePicker?.show()
                Unit
            }
            else -> {
                val options = ArrayList<String>()
                // Builds 24 labels with the singular unit only for 1, e.g. "1 <c_hr>", "2 <c_hrs>"
                // up to "24 <c_hrs>".
                for (hours in 1 until 25) {
                    if (hours == 1) {
                        options.add("$hours ${owner.getString(R.string.c_hr)}")
                    } else {
                        options.add("$hours ${owner.getString(R.string.c_hrs)}")
                    }
                }
                options
            }
        }
    }
}
