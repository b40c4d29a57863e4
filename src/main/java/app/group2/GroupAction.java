package app.group2;

/**
 * Marker type for the actions a group screen can dispatch.
 */
public interface GroupAction {
    /** The stateless actions under the short names the group action row (app.coroutines.UiHelpers) uses. */
    GroupAction CancelRequest = CancelJoinRequest.instance;
    GroupAction Join = JoinGroup.instance;
    GroupAction Leave = LeaveGroup.instance;
    GroupAction Share = ShareGroup.instance;
    GroupAction Edit = EditGroup.instance;
}
