/*
 * Routes clicks on the water settings screen to actions on the shared WaterSettingsFragment, and
 * the integer kind chosen at construction decides which branch runs. Kinds 0 and 3 switch the
 * container type, and kinds 4 and 5 only open the paywall for non-premium users. Kinds 1 and 2
 * open the start and end time pickers. Kind 6 restores the default container settings and redraws
 * the related views. Any other kind opens the interval dropdown.
 */
package water.fragment
import com.dalrivo.technologies.Draleto.R

import android.view.View
import androidx.core.content.ContextCompat
import app.notifications4.startPayWallFromFragment

/**
 * One class serves many views, so kind must match the view it is attached to; an unlisted kind
 * falls through to the interval dropdown.
 */
class WaterClickListener(val fragment: WaterSettingsFragment,val kind:Int):View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Kind 0 requests container type 1 and kind 3 requests type 0, under the same premium
            // and ignoreChanges gate.
            0 -> {
                fragment.apply {
                    // Premium users switch the container type, everyone else gets the paywall
                    if (mUserCopy.isPremium && ignoreChanges) updateContainerType(1)
                    else startPayWallFromFragment(
                        paywallName = "CONFIGURATION_WATER"
                    )
                }
                return
            }

            1 -> {
                fragment.startTimePicker?.show()
                return
            }

            2 -> {
                fragment.endTimePicker?.show()
                return
            }

            3 -> {
                fragment.apply {
                    // Premium users switch the container type, everyone else gets the paywall
                    if (mUserCopy.isPremium && ignoreChanges) updateContainerType(0)
                    else startPayWallFromFragment(
                        paywallName = "CONFIGURATION_WATER"
                    )
                }
                return
            }

            // Premium users get no action here; the click only matters for non-premium users.
            4 -> {
                fragment.apply {
                    if (!mUserCopy.isPremium) startPayWallFromFragment(
                        paywallName = "CONFIGURATION_WATER",
                    )
                }
                return
            }

            5 -> {
                fragment.apply {
                    if (!mUserCopy.isPremium) startPayWallFromFragment(
                        paywallName = "CONFIGURATION_WATER",
                    )
                }
                return
            }

            // The defaults are copied into the selected values first, so the fields filled below
            // show the default values.
            6 -> {
                fragment.apply {
                    waterPreferences?.apply {
                        selectedContainerVolumeMl = defaultContainerVolumeInMl
                        selectedNumberOfContainers = defaultNumberOfContainers
                        selectedContainerType = defaultContainerType
                    }
                    // binding!! throws if the view binding is null, so this branch needs the
                    // fragment's view to exist.
                    binding!!.let {
                        // The ML box gets the plain rounded background and the OZ box gets the
                        // variant, matching the defaults that were just restored.
                        it.constraintLayoutML.background =
                            ContextCompat.getDrawable(requireContext(),
                                R.drawable.background_tertiary_rounded)
                        it.constraintLayoutOZ.background =
                            ContextCompat.getDrawable(requireContext(),
                                R.drawable.background_tertiary_rounded_variant)
                        it.edtNumberOfContainers.setText(waterPreferences?.selectedNumberOfContainers.toString())
                        // The volume is converted to the current metric and truncated by toInt, so
                        // 236.6 shows as 236, followed by a space and unitLabel.
                        it.edtContainerSize.setText("${
                            waterPreferences?.fetchSelectedContainerVolumeWithSelectedMetric(
                                isImperialVolumeMass())?.toInt()} ${
                            this.unitLabel}")
                        // Marks the recommended defaults as active before the custom-values
                        // indicator is refreshed.
                        it.toggleButtonDefaultRecomended.isChecked = true
                        updateCustomValuesIndicator()
                    }
                }
                return
            }

            else -> {
                (fragment.binding!!.autoCompleteTextViewInterval).showDropDown()
                return
            }
        }
    }
}
