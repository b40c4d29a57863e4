package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.FenroMexCrashTmp
import com.google.gson.reflect.TypeToken

/**
 * Subclass of TypeToken with the type argument List<FenroMexCrashTmp>.
 */
class FenroMexCrashTmpListToken: TypeToken<List<FenroMexCrashTmp>>()
