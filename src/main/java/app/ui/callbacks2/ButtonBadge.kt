package app.ui.callbacks2

/**
 * What follows the title of a top row, under the name FragmentCollector's settings row passes it by (with its
 * [ButtonIcon] and [ButtonStyle], in PlanActionRow's order): [BadgeType].
 */
typealias ButtonBadge = BadgeType
