/*
 * Pairs a value with a random UUID string that is generated for each instance.
 */
package app.ui.compose

import java.util.UUID

class IdentifiedValue(val value: Any?) {
    val id: String = UUID.randomUUID().toString()
}
