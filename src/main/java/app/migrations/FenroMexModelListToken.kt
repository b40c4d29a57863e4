package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel
import dc.a_2

/**
 * Subclass of a_2 with the type argument List<FenroMexModel>.
 */
class FenroMexModelListToken: a_2<List<FenroMexModel>>()
