package app.chat.utils

import app.chat.items.ChatItem
import app.chat.items.GeminiGroupMessage
import kotlin.reflect.KClass

/** Whether the group holds a message of the kind [type]. */
fun GeminiGroupMessage.containsItemOfType(type: KClass<out ChatItem>): Boolean = items.any { type.isInstance(it) }
