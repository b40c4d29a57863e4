package coach

/** The chat's coach as ChatInputBar shows it: avatar [imageUrl] and [name]. Guess: the callers read only these two. */
data class CoachProfile(val name: String?, val imageUrl: String?)
