package app.ui

/**
 * What a groups list shows besides its rows: the user's own groups, the no-connection notice or
 * the empty-list notice (ResultStateContent draws the two notices).
 */
enum class GroupListState {
    MY_GROUPS,
    NO_CONNECTION,
    EMPTY,
}
