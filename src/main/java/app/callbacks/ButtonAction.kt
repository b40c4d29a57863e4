/*
 * Feed action pairing a group button press with the acting profile's id, which may be null.
 */
package app.callbacks

import app.group2.GroupAction

data class ButtonAction(
    val buttonAction: GroupAction,
    val profileId: String?
) : FeedAction
