/*
 * A no-argument callback whose kind picks a fragment-bound result. Kind 0 returns the localized
 * container unit for the current metric. Kinds 1 and 2 reopen the end time picker and return Unit.
 * Any other kind returns the 24 interval labels.
 */
package water.fragment
import com.dalrivo.technologies.Draleto.R

class WaterFragmentAction(val fragment: WaterSettingsFragment, val kind: Int) : Function0<Any?> {
    override operator fun invoke(): Any? {
        return when (kind) {
            0 -> {
                fragment.run {
                    // The unit follows isImperialVolumeMass at the moment of the call, not when
                    // the action was created.
                    return@run if (isImperialVolumeMass()) {
                        getString(R.string.size_containers_oz)
                    } else {
                        getString(R.string.size_containers_ml)
                    }
                }
            }

            1 -> {
                fragment.endTimePicker?.show()
                Unit
            }

            2 -> {
                fragment.endTimePicker?.show()
                Unit
            }

            else -> {
                // Generate a list of options for the interval
                fragment.run {
                    val intervalOptions = mutableListOf<String>()
                    // Each label starts with its number and a space, for example "3 " plus the
                    // plural string. WaterTimeSetListener parses that leading number back as
                    // hoursInterval. Only 1 gets the singular string.
                    for (i in 1..24) {
                        if (i == 1) intervalOptions.add("$i ${getString(R.string.waterHour)}")
                        else intervalOptions.add("$i ${getString(R.string.watersHours)}")
                    }
                    intervalOptions
                }
            }
        }
    }

}
