package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRiaMember
import dc.a_2

/**
 * Subclass of a_2 with the type argument List<PriveRiaMember>.
 */
class PriveRiaMemberListToken : a_2<List<PriveRiaMember>>()
