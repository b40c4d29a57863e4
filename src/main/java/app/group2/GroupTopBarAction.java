package app.group2;

/**
 * What a group top-bar menu entry does; the group screen's menu (ScreenCallback kind 11) switches on
 * the ordinal: 0 edits the group, 1 reports it, 2 leaves it, 3 runs the group menu action. The
 * names are a guess from that order and the string resources (edit_group, report_group_title,
 * leave_group_..., delete_group).
 */
public enum GroupTopBarAction {
    EDIT,
    REPORT,
    LEAVE,
    DELETE
}
