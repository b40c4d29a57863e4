package m5

import androidx.navigation.NavType
import java.io.Serializable

/** `m5.P_2`, the nav type of an array of a Serializable argument class: Navigation's [NavType.SerializableArrayType]. */
typealias P_2 = NavType.SerializableArrayType<*>

/**
 * The compiled code builds it from a class loaded by name (TextFieldCompose.navTypeFromArgType), as
 * the raw constructor call [NavType.SerializableArrayType] (type) does.
 */
@Suppress("UNCHECKED_CAST")
fun P_2(type: Class<*>): NavType.SerializableArrayType<Serializable> = NavType.SerializableArrayType(type as Class<Serializable>)
