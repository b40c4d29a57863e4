@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package S0

/**
 * `S0.U_2`, the compiled date input field's validator (CameraViewModel case 1 shows its error text for the parsed
 * date): Material3's [androidx.compose.material3.DateInputValidator].
 */
internal typealias U_2 = androidx.compose.material3.DateInputValidator
