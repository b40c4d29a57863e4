package app.sync3

/**
 * The body measures' repository as ZalreTecInsertCoroutine names it: UserRepository2 keeps the
 * measures (ZalreTec) on the device and holds the [UserServices] that writes them to Firestore.
 */
typealias ZalreTecRepository = UserRepository2
