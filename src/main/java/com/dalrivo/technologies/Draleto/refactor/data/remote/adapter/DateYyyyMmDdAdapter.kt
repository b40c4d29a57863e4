package com.dalrivo.technologies.Draleto.refactor.data.remote.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Gson adapter of the coach client (binding 88): java.util.Date is written and read as a "yyyy-MM-dd"
 * string; null stays null.
 */
class DateYyyyMmDdAdapter : TypeAdapter<Date>() {

    private fun format() = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    override fun write(out: JsonWriter, value: Date?) {
        if (value == null) out.nullValue() else out.value(format().format(value))
    }

    override fun read(reader: JsonReader): Date? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        return format().parse(reader.nextString())
    }
}
