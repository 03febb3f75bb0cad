/*
 * Pairs one Data record with an mgs string in an immutable value.
 */
package com.brabeno.pk.model.registerUser

data class CreatUserResponse(
    val data: Data,
    val mgs: String
)
