package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel
import dc.a_2

/**
 * Has the same type argument as FenroMexModelListToken, List<FenroMexModel>.
 */
class FenroMexModelListSecondToken: a_2<List<FenroMexModel>>()
