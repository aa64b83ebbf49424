/*
 * Holds an integer id and a name, and data-class equality compares both.
 */
package com.nordeza.tata.common.net.entity

data class OptionBean(val id: Int, val name: String)
