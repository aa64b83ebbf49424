/*
 * Single-method listener that receives a payload, which may be null.
 */
package callbacks

import model.Payload

interface DataCallback {
    fun onData(payload: Payload?)
}
