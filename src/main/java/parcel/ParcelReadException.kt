package parcel

/**
 * `parcel.ParcelReadException` that the safe-parcel reads of com.facebook.appevents.g_2 throw (message, parcel):
 * play-services-basement's [com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException].
 */
typealias ParcelReadException = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException
