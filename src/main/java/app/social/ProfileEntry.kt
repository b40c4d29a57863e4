package app.social

import profilemodel.Profile

/** Guess: a feed entry's person (CaseDispatchCallback cases 20 and 21 open [profile] from it). */
data class ProfileEntry(val profile: Profile)
