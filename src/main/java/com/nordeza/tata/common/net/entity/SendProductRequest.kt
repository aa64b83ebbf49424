/*
 * Holds a product id, the receiving user's id and a count, all as strings.
 */
package com.nordeza.tata.common.net.entity

data class SendProductRequest(val id: String, val toUserId: String, val num: String)
