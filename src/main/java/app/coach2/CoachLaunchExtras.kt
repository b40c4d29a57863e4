package app.coach2

import android.content.Intent
import android.os.Bundle
import androidx.annotation.RequiresApi
import app.chat.items.ChatSource
import app.chat.items.ChatSubSource
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.CreateChatAndReplyRequest

// The coach screen's launch extras read with the typed lookups of API 33 (CoachFragmentArgs reads
// them untyped below that).

@RequiresApi(33)
internal fun Intent.getCreateRequest(): CreateChatAndReplyRequest? =
    getSerializableExtra("ARGS_IS_INSIGHTS", CreateChatAndReplyRequest::class.java)

@RequiresApi(33)
internal fun Intent.getChatSource(): ChatSource? = getSerializableExtra("ARGS_SOURCE", ChatSource::class.java)

@RequiresApi(33)
internal fun Bundle.getChatSourceFromArgs(): ChatSource? = getSerializable("ARGS_SOURCE", ChatSource::class.java)

@RequiresApi(33)
internal fun Intent.getChatSubSource(): ChatSubSource? = getSerializableExtra("ARGS_SUB_SOURCE", ChatSubSource::class.java)
