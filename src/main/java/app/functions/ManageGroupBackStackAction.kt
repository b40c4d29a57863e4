package app.functions

/**
 * The manage-members screen's back action under the name ScreenContent builds it by (back stack, pop callback, 2):
 * [GroupBackStackAction], the same constructor shape, which ManageGroupMembersScreen takes as its onBack.
 */
typealias ManageGroupBackStackAction = GroupBackStackAction
