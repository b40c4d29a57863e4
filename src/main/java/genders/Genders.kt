package genders

/** The user's gender as the profile stores it (User.gender); the profile sheet tests it against [MALE]. */
object Genders {
    const val MALE = "Hombre"
}
