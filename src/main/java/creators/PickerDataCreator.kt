package creators

import android.os.Parcel
import android.os.Parcelable
import app.onboarding.weight.PickerData

/**
 * Parcel creator of [PickerData] (its CREATOR passes [kind] 28): reads the fields back in the order
 * PickerData.writeToParcel writes them (id, data, defaultData, label, wrapValues, positionSelected).
 */
class PickerDataCreator(private val kind: Int) : Parcelable.Creator<PickerData> {
    override fun createFromParcel(source: Parcel): PickerData {
        val id = source.readInt()
        val data = source.createStringArrayList() ?: arrayListOf()
        val defaultData = source.readString() ?: ""
        val label = source.readString() ?: ""
        val wrapValues = source.readInt() != 0
        val positionSelected = source.readInt()
        return PickerData(id, data, defaultData, label, wrapValues, positionSelected)
    }

    override fun newArray(size: Int): Array<PickerData?> = arrayOfNulls(size)
}
