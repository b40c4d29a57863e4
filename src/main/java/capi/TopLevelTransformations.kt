package capi

import com.facebook.appevents.cloudbridge.AppEventUserAndAppDataField
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformer
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformer.SectionFieldMapping
import com.facebook.appevents.cloudbridge.ConversionsAPISection
import com.facebook.appevents.cloudbridge.ConversionsAPIUserAndAppDataField

/**
 * Copy of Facebook core's private `AppEventsConversionsAPITransformer.topLevelTransformations`: the section
 * (user or app data) and Conversions API field that each top-level app event field goes to. USER_DATA
 * carries a JSON object of its own and has no single target field.
 */
val AppEventsConversionsAPITransformer.topLevelTransformations: Map<AppEventUserAndAppDataField, SectionFieldMapping>
    get() = capiTopLevelTransformations

private val capiTopLevelTransformations: Map<AppEventUserAndAppDataField, SectionFieldMapping> = mapOf(
    // user_data
    AppEventUserAndAppDataField.ANON_ID to
        SectionFieldMapping(ConversionsAPISection.USER_DATA, ConversionsAPIUserAndAppDataField.ANON_ID),
    AppEventUserAndAppDataField.APP_USER_ID to
        SectionFieldMapping(ConversionsAPISection.USER_DATA, ConversionsAPIUserAndAppDataField.FB_LOGIN_ID),
    AppEventUserAndAppDataField.ADVERTISER_ID to
        SectionFieldMapping(ConversionsAPISection.USER_DATA, ConversionsAPIUserAndAppDataField.MAD_ID),
    AppEventUserAndAppDataField.PAGE_ID to
        SectionFieldMapping(ConversionsAPISection.USER_DATA, ConversionsAPIUserAndAppDataField.PAGE_ID),
    AppEventUserAndAppDataField.PAGE_SCOPED_USER_ID to
        SectionFieldMapping(ConversionsAPISection.USER_DATA, ConversionsAPIUserAndAppDataField.PAGE_SCOPED_USER_ID),
    // app_data
    AppEventUserAndAppDataField.ADV_TE to
        SectionFieldMapping(ConversionsAPISection.APP_DATA, ConversionsAPIUserAndAppDataField.ADV_TE),
    AppEventUserAndAppDataField.APP_TE to
        SectionFieldMapping(ConversionsAPISection.APP_DATA, ConversionsAPIUserAndAppDataField.APP_TE),
    AppEventUserAndAppDataField.CONSIDER_VIEWS to
        SectionFieldMapping(ConversionsAPISection.APP_DATA, ConversionsAPIUserAndAppDataField.CONSIDER_VIEWS),
    AppEventUserAndAppDataField.DEVICE_TOKEN to
        SectionFieldMapping(ConversionsAPISection.APP_DATA, ConversionsAPIUserAndAppDataField.DEVICE_TOKEN),
    AppEventUserAndAppDataField.EXT_INFO to
        SectionFieldMapping(ConversionsAPISection.APP_DATA, ConversionsAPIUserAndAppDataField.EXT_INFO),
    AppEventUserAndAppDataField.INCLUDE_DWELL_DATA to
        SectionFieldMapping(ConversionsAPISection.APP_DATA, ConversionsAPIUserAndAppDataField.INCLUDE_DWELL_DATA),
    AppEventUserAndAppDataField.INCLUDE_VIDEO_DATA to
        SectionFieldMapping(ConversionsAPISection.APP_DATA, ConversionsAPIUserAndAppDataField.INCLUDE_VIDEO_DATA),
    AppEventUserAndAppDataField.INSTALL_REFERRER to
        SectionFieldMapping(ConversionsAPISection.APP_DATA, ConversionsAPIUserAndAppDataField.INSTALL_REFERRER),
    AppEventUserAndAppDataField.INSTALLER_PACKAGE to
        SectionFieldMapping(ConversionsAPISection.APP_DATA, ConversionsAPIUserAndAppDataField.INSTALLER_PACKAGE),
    AppEventUserAndAppDataField.RECEIPT_DATA to
        SectionFieldMapping(ConversionsAPISection.APP_DATA, ConversionsAPIUserAndAppDataField.RECEIPT_DATA),
    AppEventUserAndAppDataField.URL_SCHEMES to
        SectionFieldMapping(ConversionsAPISection.APP_DATA, ConversionsAPIUserAndAppDataField.URL_SCHEMES),
    AppEventUserAndAppDataField.USER_DATA to SectionFieldMapping(ConversionsAPISection.USER_DATA, null),
)
