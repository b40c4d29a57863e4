package m5

import androidx.navigation.NavType
import android.os.Parcelable

/** `m5.N_2`, the nav type of an array of a Parcelable argument class: Navigation's [NavType.ParcelableArrayType]. */
typealias N_2 = NavType.ParcelableArrayType<*>

/**
 * The compiled code builds it from a class loaded by name (TextFieldCompose.navTypeFromArgType), as
 * the raw constructor call [NavType.ParcelableArrayType] (type) does.
 */
@Suppress("UNCHECKED_CAST")
fun N_2(type: Class<*>): NavType.ParcelableArrayType<Parcelable> = NavType.ParcelableArrayType(type as Class<Parcelable>)
