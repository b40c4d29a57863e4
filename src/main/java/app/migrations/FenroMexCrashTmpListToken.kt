package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.FenroMexCrashTmp
import dc.a_2

/**
 * Subclass of a_2 with the type argument List<FenroMexCrashTmp>.
 */
class FenroMexCrashTmpListToken: a_2<List<FenroMexCrashTmp>>()
