package app.notifications4

import com.google.gson.reflect.TypeToken
import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel

/**
 * Tipo genérico para (de)serializar con Gson listas de [FenroMexModel].
 */
class FenroMexListType : TypeToken<List<FenroMexModel>>()
