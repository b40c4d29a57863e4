/*
 * Chat item with an optional GoalLevel, optional text content and an expanded flag.
 */
package app.chat.items

import app.segmented.GoalLevel

data class GoalInsight(
    override val id: String,
    val isAnimated: Boolean,
    val levelState: GoalLevel?,
    val content: String?,
    val isExpanded: Boolean,
    val isHistory: Boolean = false
) : ChatItem()
