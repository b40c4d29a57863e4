package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel
import com.google.gson.reflect.TypeToken

/**
 * Subclass of TypeToken with the single type argument FenroMexModel.
 */
class FenroMexModelToken : TypeToken<FenroMexModel>()
