/*
 * Chat item that bundles optional description text, follow-up text, a DialogCallback and a
 * GoalInsight into one entry.
 */
package app.chat.items

data class InsightsData(
    override val id: String,
    val isAnimated: Boolean,
    val description: GeminiBasicText?,
    val followUp: GeminiBasicText?,
    val nutritionInsight: DialogCallback?,
    val goalInsight: GoalInsight?,
    val isHistory: Boolean = false
) : ChatItem()
