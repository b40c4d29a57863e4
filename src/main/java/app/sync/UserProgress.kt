package app.sync

/**
 * The user's progress as the server keeps it, fetched at sign-in (UserServices.fetchUserProgress):
 * its Firestore documents. Guess: the progress is the weight history, as on the progress tab.
 */
typealias UserProgress = com.google.firebase.firestore.DocumentSnapshot
