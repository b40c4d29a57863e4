package m5

import androidx.navigation.NavType
import android.os.Parcelable

/** `m5.O_2`, the nav type of a Parcelable argument class: Navigation's [NavType.ParcelableType]. */
typealias O_2 = NavType.ParcelableType<*>

/**
 * The compiled code builds it from a class loaded by name (TextFieldCompose.navTypeFromArgType), as
 * the raw constructor call [NavType.ParcelableType] (type) does.
 */
@Suppress("UNCHECKED_CAST")
fun O_2(type: Class<*>): NavType.ParcelableType<Parcelable> = NavType.ParcelableType(type as Class<Parcelable>)
