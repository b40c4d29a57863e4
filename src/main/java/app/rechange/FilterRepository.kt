package app.rechange

import app.mediacodec.PreferencesHolder

/**
 * The recipe search's filter store over the settings preferences, which SwitchingProvider2 builds
 * (xi.i_2) from the component's preferences holder; RecipeSearchViewModel calls none of its members.
 */
class FilterRepository(private val preferences: PreferencesHolder)
