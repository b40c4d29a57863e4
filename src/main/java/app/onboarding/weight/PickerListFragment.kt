/*
 * Shows a bottom sheet with one NumberPicker for each PickerData in the ARGS_PICKER_DATA argument.
 * The pickers sit side by side, and each can be followed by a text label. Every picker starts at
 * its default value. A PickerValueListener writes each change back into the same PickerData object
 * held in mPickerData, so the live selections are read from that list. The confirm text's click
 * goes to ClickDispatcher kind 27.
 */
package app.onboarding.weight
import com.dalrivo.technologies.Draleto.R

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.notifications4.dpToPxInt
import app.paywall.ClickDispatcher
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as PickerBaseFragment

class PickerListFragment : PickerBaseFragment() {
    var binding: BannerBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with a null parent. Both required views are checked, and a missing one throws
        // with its resource name.
        val root: View = LayoutInflater.from(requireContext()).inflate(R.layout.banner, null)
        val textView: AppCompatTextView? = root.findViewById(R.id.textView)
        if (textView == null) {
            val missingId: String = root.resources.getResourceName(R.id.textView)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val layout: LinearLayout? = root.findViewById(R.id.layout)
        if (layout == null) {
            val missingId: String = root.resources.getResourceName(R.id.layout)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        this.binding = BannerBinding(
            root,
            textView,
            layout,
        )
        return root
    }

    /**
     * Set in onViewCreated; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mPickerData: ArrayList<PickerData>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Android 13 and later use the typed getParcelableArrayList, and older versions use the
        // untyped one. A missing argument becomes an empty list, so no pickers are added.
        val pickerDataList: ArrayList<PickerData>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments?.getParcelableArrayList(
            "ARGS_PICKER_DATA", PickerData::class.java
        )
        else arguments?.getParcelableArrayList("ARGS_PICKER_DATA")
        mPickerData = pickerDataList ?: arrayListOf()
        // Clears the row first so pickers from the inflated layout or an earlier pass are not
        // duplicated.
        binding!!.layout.removeAllViews()
        mPickerData.let { safeList ->
            safeList.forEachIndexed { index: Int, pickerData: PickerData ->
                val numberPicker = NumberPicker(requireContext()).apply {
                    val pickerViewLayoutParams = LinearLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, 200.dpToPxInt()
                    )
                    // Only pickers after the first get a 25dp start margin.
                    if (index > 0) {
                        pickerViewLayoutParams.marginStart = 25.dpToPxInt()
                    }
                    layoutParams = pickerViewLayoutParams
                    minValue = 0
                    // An empty data list makes this -1, which NumberPicker rejects with an
                    // exception.
                    maxValue = pickerData.data.size - 1
                    displayedValues = pickerData.data.toTypedArray()
                    wrapSelectorWheel = false
                    setTextSize(45f)
                    // If defaultData is not in data, indexOf returns -1. With wrapping off,
                    // NumberPicker clamps the shown value to index 0, while positionSelected
                    // stores -1. For example, data ["a","b"] with default "c" shows "a".
                    value = pickerData.data.indexOf(pickerData.defaultData)
                    pickerData.positionSelected = pickerData.data.indexOf(pickerData.defaultData)
                    // The listener gets this same PickerData object, so user changes land in
                    // mPickerData.
                    setOnValueChangedListener(PickerValueListener(pickerData))
                    pickerData.selectedValue = pickerData.defaultData

                }
                binding!!.layout.addView(numberPicker)
                // A label is added only for a non-empty label, with a 10dp start margin.
                if (pickerData.label.isNotEmpty()) {
                    val labelTextView = TextView(requireContext())
                    val pickerViewLayoutParams = LinearLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )

                    pickerViewLayoutParams.marginStart = 10.dpToPxInt()
                    labelTextView.text = pickerData.label
                    labelTextView.layoutParams = pickerViewLayoutParams
                    labelTextView.gravity = Gravity.CENTER
                    binding!!.layout.addView(labelTextView)
                }
            }
        }
        binding!!.textView.setOnClickListener(ClickDispatcher(this, 27))


    }
}

/** The views of R.layout.banner that the picker sheet binds: its root, the confirm text and the pickers' row. */
class BannerBinding(val root: View, val textView: AppCompatTextView, val layout: LinearLayout)
