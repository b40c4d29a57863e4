package app.group2;

/**
 * Marker type for the actions a group screen can dispatch.
 */
public interface GroupAction {
}
