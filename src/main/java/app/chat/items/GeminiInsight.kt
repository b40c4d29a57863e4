package app.chat.items

/**
 * The coach's insight reply as ChatContent draws it (header text, option and level selectors, footer text): the
 * [InsightsData] that ReplyResponse builds for a reply of type "insight" from its description, nutrition rating,
 * goal insight and follow-up.
 */
typealias GeminiInsight = InsightsData
