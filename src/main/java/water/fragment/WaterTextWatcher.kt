/*
 * Watches the container-count field (kind 0) and the container-size field (any other kind) after
 * each edit. It feeds the parsed value into applyContainerSelection, keeping the other two
 * selection values from waterPreferences. Nothing happens unless the fragment's ignoreChanges flag
 * is true.
 */
package water.fragment
import com.dalrivo.technologies.Draleto.R

import android.text.Editable
import android.text.TextWatcher
import app.util.UnitConverter
class WaterTextWatcher(val fragment:WaterSettingsFragment,val kind:Int):TextWatcher
{
    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> {
                fragment.apply {
                    if (ignoreChanges) {
                        // An empty field counts as 0 containers, so clearing the box still updates
                        // the selection.
                        val numberOfContainers = if (binding!!.edtNumberOfContainers.text.length > 0) binding!!.edtNumberOfContainers.text.toString().toInt() else 0
                        applyContainerSelection(
                            container = waterPreferences?.selectedContainerVolumeMl
                                ?: 0.0, amount = numberOfContainers
                                , type = waterPreferences?.selectedContainerType ?: 0)
                    }
                }
                return
            }

            else -> {
                fragment.apply {
                    // The suffix is built with a leading space, so its length covers the separator
                    // when it is cut off below.
                    val unitLabel = " ${
                        getString(
                            if (isImperialVolumeMass()) R.string.size_containers_oz
                            else R.string.size_containers_ml)
                    }"

                    if (ignoreChanges) {
                        if (binding!!.edtContainerSize.text!!.length > 0) {
                            // A single typed character gets the unit suffix appended. The cursor
                            // is then placed after that character so further digits go before the
                            // suffix. The setText re-enters this watcher, and the text is now
                            // longer than 1, so it takes the else branch.
                            if (binding!!.edtContainerSize.text!!.length == 1) {
                                binding!!.edtContainerSize.setText(binding!!.edtContainerSize.text.toString() + unitLabel)
                                binding!!.edtContainerSize.setSelection(1)
                            } else {
                                val containerVolume: Double
                                // Removes the suffix by length from the end. For example, "250"
                                // plus a suffix of length 4 is 7 characters long, and cutting 4
                                // leaves "250".
                                val newText = binding!!.edtContainerSize.text!!.subSequence(0,binding!!.edtContainerSize.text!!.length - unitLabel.length).toString()
                                // If only the suffix remains, the field is cleared and the volume
                                // becomes 0.0.
                                containerVolume = if (newText.length == 0) {
                                    binding!!.edtContainerSize.setText("")
                                    0.0
                                } else if (isImperialVolumeMass()) UnitConverter.flOzToMl(newText.toDouble()) else newText.toDouble()
                                applyContainerSelection(
                                    container = containerVolume,
                                    amount = waterPreferences!!.selectedNumberOfContainers,
                                    type = waterPreferences!!.selectedContainerType)
                            }
                        }
                    }
                }
                return
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
    {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
    {
    }
}
