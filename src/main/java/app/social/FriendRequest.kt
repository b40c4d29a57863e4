package app.social

/** Guess: a pending friend request, shown by the sender's name (FriendRequestCard). */
data class FriendRequest(val name: String = "")
