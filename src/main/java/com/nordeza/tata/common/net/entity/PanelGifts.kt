/*
 * Pairs a mutable gift list with a mutable list of integers, both changeable in place.
 */
package com.nordeza.tata.common.net.entity

data class PanelGifts(val gifts: MutableList<Gift>, val numOptions: MutableList<Int>)
