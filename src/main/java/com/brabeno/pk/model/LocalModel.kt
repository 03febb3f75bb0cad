package com.brabeno.pk.model

/**
 * One locality name; toString gives the name, which a spinner shows and the caller sends on.
 */
data class LocalModel(
    val local: String
) {
    override fun toString() = local
}
