package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

/** Social posts with a photo: the upload slot the service hands out, read as its JSON reader reads it. */
class CreateMediaUploadResponseTest {
    @Test
    fun aSlotWithoutHeadersHasNone() {
        val slot = Gson().fromJson(
            """{"media_id":"m1","upload_url":"https://uploads.example/m1","expires_at":"2026-12-17T15:00:00Z",
               "method":"put","max_bytes":5000000,"max_width":2048,"max_height":2048}""",
            CreateMediaUploadResponse::class.java
        )

        assertEquals("m1", slot.mediaId)
        assertEquals(emptyMap<String, String>(), slot.headers)
    }
}
