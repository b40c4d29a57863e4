package editgroup

/** Guess: the expanded state that BottomPaddingInsetsListener kind 19 hands to the edit group screen's toggle. */
data class EditGroupFlag(val isExpanded: Boolean)
