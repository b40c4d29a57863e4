/*
 * Chat item whose default id is a new random UUID for each instance.
 */
package app.chat.items

import java.util.UUID

data class Loading(
    override val id: String = UUID.randomUUID().toString(),
    val isAnimated: Boolean = false,
    val marginTopCustom: Int? = null
): ChatItem()
