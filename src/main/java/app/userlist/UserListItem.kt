package app.userlist

/** Guess: one user row of a paged user list (WhatsNewContentLambda reads only its [id]). */
data class UserListItem(val id: String)
