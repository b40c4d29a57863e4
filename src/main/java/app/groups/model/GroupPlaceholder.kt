package app.groups.model

import group.model.Group

/**
 * Guess: an empty group (no id, name, photo, members or relationship) that a group row is laid out
 * with while nothing is loaded yet (GroupMemberItem).
 */
fun Group.Companion.placeholder(): Group = Group(
    id = 0L,
    ownerProfileId = "",
    photoUrl = "",
    name = "",
    description = "",
    createdAt = "",
    isPrivate = false,
    isWorldwide = false,
    locationName = null,
    membersCount = 0,
    relationship = null,
    followingsWhoFollow = emptyList(),
    followingsWhoFollowCount = 0
)
