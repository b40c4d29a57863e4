package holder

import android.content.Context
import app.sync3.UserRepository2

/**
 * What recording a change of the user's planner foods needs (FoodsChangedAnalyticsLambda): the
 * context its "foodsChanged" analytics event is logged with, and the repository the per-meal
 * planner food lists are saved through.
 */
class PreferencesHolder(val context: Context, val userRepository: UserRepository2)
