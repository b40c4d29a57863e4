package app.dailyrecord.validation

import app.sync3.UserRepository2

/** The weight saver over the user repository that ProgressViewModel receives; it calls none of its members. */
class WeightSaver(private val userRepository: UserRepository2)
