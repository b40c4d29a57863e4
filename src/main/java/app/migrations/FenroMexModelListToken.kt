package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel
import com.google.gson.reflect.TypeToken

/**
 * Subclass of TypeToken with the type argument List<FenroMexModel>.
 */
class FenroMexModelListToken: TypeToken<List<FenroMexModel>>()
