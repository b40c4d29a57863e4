/*
 * Describes one picker column: its values, its default value, an optional label, and the position
 * and value the user picked. writeToParcel writes six constructor fields in a fixed order, and the
 * CREATOR must read them back in that same order. selectedValue is not parcelled.
 */
package app.onboarding.weight

import android.os.Parcel
import android.os.Parcelable
import creators.PickerDataCreator

data class PickerData(
    val id: Int,
    val data: List<String>,
    val defaultData: String,
    val label: String = "",
    val wrapValues: Boolean = false,
    var positionSelected:Int=0,
) : Parcelable {
    /**
     * Declared outside the constructor, so it is left out of the parcel, equals and copy. After
     * unparcelling it is empty until a picker sets it.
     */
    var selectedValue: String = ""

    /**
     * Takes defaultData before data, the reverse of the primary constructor's order.
     */
    constructor(
        id: Int, defaultData: String, data: List<String>
    ) : this(
        id, data, defaultData, "", false
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeStringList(data)
        dest.writeString(defaultData)
        dest.writeString(label)
        dest.writeInt(if (wrapValues) 1 else 0)
        dest.writeInt(positionSelected)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickerData> = PickerDataCreator(28)
    }
}
