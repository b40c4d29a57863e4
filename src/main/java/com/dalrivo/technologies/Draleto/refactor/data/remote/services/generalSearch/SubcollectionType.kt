package com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * The food-database language a food search hit is filed under ([FoodElasticV2.subcollection]);
 * [type] is the subcollection's key, as [app.meal.LanguageCode.value] ("default" for foods without
 * their own language). Read from a plain string (as recipe hits carry it) or from an object's
 * "type" field.
 */
@JsonAdapter(SubcollectionType.Adapter::class)
data class SubcollectionType(val type: String) {

    class Adapter : TypeAdapter<SubcollectionType>() {
        override fun write(out: JsonWriter, value: SubcollectionType?) {
            if (value == null) out.nullValue() else out.value(value.type)
        }

        override fun read(reader: JsonReader): SubcollectionType? = readTypeKey(reader)?.let { SubcollectionType(it) }
    }
}

/** A string value, or the "type" field of an object; null for a JSON null or an object without it. */
internal fun readTypeKey(reader: JsonReader): String? {
    return when (reader.peek()) {
        JsonToken.NULL -> {
            reader.nextNull()
            null
        }
        JsonToken.BEGIN_OBJECT -> {
            var type: String? = null
            reader.beginObject()
            while (reader.hasNext()) {
                if (reader.nextName() == "type" && reader.peek() == JsonToken.STRING) type = reader.nextString()
                else reader.skipValue()
            }
            reader.endObject()
            type
        }
        else -> reader.nextString()
    }
}
