package repository

/**
 * Where the social profile's user fields are written (UiHelpers.updateUserData casts it to the user
 * repository and calls updateUser): the user repository, [app.sync3.UserRepository2]. Guess: the
 * repository is the only source it stands for.
 */
typealias UserDataSource = app.sync3.UserRepository2
