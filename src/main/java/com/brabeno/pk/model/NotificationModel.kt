package com.brabeno.pk.model

/**
 * date is "yyyy-MM-dd HH:mm:ss"; an empty image means none.
 */
data class NotificationModel(
    val titel: String,
    val discription: String,
    val date: String,
    val image: String
)
