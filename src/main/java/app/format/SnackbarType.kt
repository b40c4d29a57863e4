package app.format

/** Kind of a toast or snackbar message; it picks the message's colours and icon. */
enum class SnackbarType {
    POSITIVE,
    NEGATIVE,
    INFORMATION,
    VIEW
}
