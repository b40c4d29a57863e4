package com.bumptech.glide

import android.os.Parcel
import android.os.Parcelable

/**
 * Writes [value] as a typed object the way AIDL stubs do (the Health Connect proxy's private writeTypedObject): 1 then
 * the object's own parcel form, or 0 for null.
 */
fun d_2.Companion.x0(parcel: Parcel, value: Parcelable?) {
    if (value != null) {
        parcel.writeInt(1)
        value.writeToParcel(parcel, 0)
    } else {
        parcel.writeInt(0)
    }
}
