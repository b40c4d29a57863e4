package m5

import androidx.navigation.NavType

/** `m5.M_2`, the nav type of an enum argument class: Navigation's [NavType.EnumType]. */
typealias M_2 = NavType.EnumType<*>

/**
 * The compiled code builds it from a class loaded by name (TextFieldCompose.navTypeFromArgType), as
 * the raw constructor call [NavType.EnumType] (type) does.
 */
@Suppress("UNCHECKED_CAST")
fun M_2(type: Class<*>): NavType.EnumType<Enum<*>> = NavType.EnumType(type as Class<Enum<*>>)
