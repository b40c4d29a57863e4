package exercise.menu

/**
 * Which list the exercise search shows: the user's recent exercises, the popular ones, or neither
 * while a typed query's results are shown.
 */
enum class SearchModeHolder {
    RECENT,
    POPULAR,
    NONE,
}
