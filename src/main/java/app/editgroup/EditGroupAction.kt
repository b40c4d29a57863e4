package app.editgroup

/** What the edit group view model asks its screen to do once. */
sealed interface EditGroupAction

/** A location was set (the current address or a picked suggestion): the location search closes. */
data object CameraViewModel : EditGroupAction

/** The group was saved: the screen closes. */
data object GroupSaved : EditGroupAction
