package com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * The search index collection a food hit comes from ([FoodElasticV2.collection], [FoodBeta]);
 * [type] is the collection's key. Read like [SubcollectionType]: a plain string (as recipe hits
 * carry their collection) or an object's "type" field.
 */
@JsonAdapter(CollectionType.Adapter::class)
data class CollectionType(val type: String) {

    class Adapter : TypeAdapter<CollectionType>() {
        override fun write(out: JsonWriter, value: CollectionType?) {
            if (value == null) out.nullValue() else out.value(value.type)
        }

        override fun read(reader: JsonReader): CollectionType? = readTypeKey(reader)?.let { CollectionType(it) }
    }
}
