@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package T0

/**
 * `T0.U_2`, the compiled date input field's format (CameraViewModel case 1 limits the typed digits to its pattern
 * without delimiters): Material3's internal [androidx.compose.material3.internal.DateInputFormat].
 */
internal typealias U_2 = androidx.compose.material3.internal.DateInputFormat
