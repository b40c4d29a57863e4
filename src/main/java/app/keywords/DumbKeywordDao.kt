package app.keywords

import app.mediacodec.PreferencesHolder
import org.json.JSONArray

/** One blocked ("dumb") search keyword: its [name] and the database [language] it belongs to. */
data class DumbKeyword(val language: String?, val name: String)

/**
 * The local keyword table that DatabaseViewModel.getDumbKeywords reads synchronously. The tree holds no
 * keyword table in its Room schema, so the keywords are read from the app's preferences ([KEYWORDS], a
 * JSON array of objects with "language" and "name"), where the blocked keywords fetched by
 * RemoteParameterSync.fetchDumbKeywords are kept. Guess: nothing in the tree stores them yet, so the list
 * is empty until they are.
 */
class DumbKeywordDao(private val holder: PreferencesHolder) {

    fun getAll(): List<DumbKeyword> {
        val json = holder.appPreferences.prefs.getString(KEYWORDS, null) ?: return emptyList()
        return try {
            val array = JSONArray(json)
            (0 until array.length()).mapNotNull { index ->
                val item = array.optJSONObject(index) ?: return@mapNotNull null
                val name = item.optString("name", "")
                if (name.isEmpty()) null
                else DumbKeyword(if (item.isNull("language")) null else item.optString("language"), name)
            }
        } catch (e: org.json.JSONException) {
            emptyList()
        }
    }

    companion object {
        /** The preference that keeps the blocked keywords. */
        const val KEYWORDS = "DUMB_KEYWORDS"
    }
}
