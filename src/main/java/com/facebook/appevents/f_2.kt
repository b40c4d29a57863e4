@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package com.facebook.appevents

/**
 * The object stream g_2.w0 reads the persisted app events through, under its compiled name (it maps
 * the events' classes of older SDK versions to the current ones): Facebook core's private
 * [AppEventDiskStore.MovedClassObjectInputStream].
 */
internal typealias f_2 = AppEventDiskStore.MovedClassObjectInputStream
