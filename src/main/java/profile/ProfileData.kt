package profile

/** A profile's logged-day counters and best streaks, under the name ComposeActionLambda2's profile card imports: the app's [app.holder.ProfileData]. */
typealias ProfileData = app.holder.ProfileData
