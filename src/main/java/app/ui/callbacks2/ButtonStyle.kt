package app.ui.callbacks2

/**
 * What the end slot of a screen's top row shows (PlanActionRow draws it by position): [EMPTY]
 * keeps an empty 48dp slot, [CLOSE] a close icon, [DELETE] a trash icon; the others are the row's
 * remaining icons. Only EMPTY and CLOSE are named by the callers; the other names are this file's.
 * The order is the one PlanActionRow draws by and must not change.
 */
enum class ButtonStyle {
    OPTIONS,
    EMPTY,
    EDIT,
    CLOSE,
    DELETE,
    SHARE,
}
