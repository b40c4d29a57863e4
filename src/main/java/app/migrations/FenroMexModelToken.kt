package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel
import dc.a_2

/**
 * Subclass of a_2 with the single type argument FenroMexModel.
 */
class FenroMexModelToken : a_2<FenroMexModel>()
