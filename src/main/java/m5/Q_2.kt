package m5

import androidx.navigation.NavType
import java.io.Serializable

/** `m5.Q_2`, the nav type of a Serializable argument class: Navigation's [NavType.SerializableType]. */
typealias Q_2 = NavType.SerializableType<*>

/**
 * The compiled code builds it from a class loaded by name (TextFieldCompose.navTypeFromArgType), as
 * the raw constructor call [NavType.SerializableType] (type) does.
 */
@Suppress("UNCHECKED_CAST")
fun Q_2(type: Class<*>): NavType.SerializableType<Serializable> = NavType.SerializableType(type as Class<Serializable>)
