package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRiaMember
import com.google.gson.reflect.TypeToken

/**
 * Subclass of TypeToken with the type argument List<PriveRiaMember>.
 */
class PriveRiaMemberListToken : TypeToken<List<PriveRiaMember>>()
