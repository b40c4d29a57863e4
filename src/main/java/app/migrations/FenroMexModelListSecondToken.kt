package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel
import com.google.gson.reflect.TypeToken

/**
 * Has the same type argument as FenroMexModelListToken, List<FenroMexModel>.
 */
class FenroMexModelListSecondToken: TypeToken<List<FenroMexModel>>()
