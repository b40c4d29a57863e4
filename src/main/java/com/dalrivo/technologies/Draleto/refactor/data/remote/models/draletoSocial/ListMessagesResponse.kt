package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

/** One page of a conversation's messages. */
class ListMessagesResponse
