package I8

/**
 * A safe-parcelable under its compiled name (AbstractBarcodeEncoder's unmarshallParcelable returns
 * what the creator reads from the bytes): play-services-basement's
 * [com.google.android.gms.common.internal.safeparcel.SafeParcelable].
 */
typealias c_2 = com.google.android.gms.common.internal.safeparcel.SafeParcelable
