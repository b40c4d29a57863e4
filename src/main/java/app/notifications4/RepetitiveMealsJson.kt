package app.notifications4

import app.migrations.FenroMexModelListToken
import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel
import com.google.gson.Gson

/**
 * The user's repetitive meals from the JSON list the preferences keep them in (the day builders
 * and the meal cards read it); malformed or missing JSON gives an empty list.
 */
fun parseJsonList(json: String): List<FenroMexModel> = try {
    Gson().fromJson<List<FenroMexModel>>(json, FenroMexModelListToken().type) ?: emptyList()
} catch (e: Exception) {
    emptyList()
}
