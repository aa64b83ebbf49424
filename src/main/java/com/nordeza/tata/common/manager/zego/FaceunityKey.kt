/*
 * Holds the FaceUnity licence bytes as one shared property.
 */
package com.nordeza.tata.common.manager.zego

/**
 * The FaceUnity licence pack. None is shipped with this source, so the licence check fails and
 * effects stay off.
 */
object FaceunityKey {
    val auth: ByteArray = ByteArray(0)
}
