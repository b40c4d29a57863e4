package app.feed2

/** The remembered click wrapper of a group entry (ListItemContent entry type 1): hands the group to the list's click callback. */
typealias GroupCallback = app.ui.GroupClickAction
