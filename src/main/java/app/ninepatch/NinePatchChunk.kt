/*
 * Parses a nine-patch chunk from a byte array into padding, x and y division arrays and a colors
 * array, reading in native byte order. The order is a flag byte, three count bytes, fixed header
 * ints, then the three int arrays.
 */
package app.ninepatch

import android.graphics.Rect
import java.nio.ByteBuffer
import java.nio.ByteOrder

class NinePatchChunk {
    val padding = Rect()

    var xDivs: IntArray = IntArray(0)

    var yDivs: IntArray = IntArray(0)

    var colors: IntArray = IntArray(0)

    companion object Parser {
        fun parse(data: ByteArray): NinePatchChunk {
            val ninePatchChunk = NinePatchChunk()
            val wrap = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder())

            // A leading zero byte means the chunk carries no data
            if (wrap.get().toInt() == 0) {
                return ninePatchChunk
            }

            // Counts are signed bytes, so a value above 127 becomes negative and the IntArray
            // constructor throws.
            ninePatchChunk.xDivs = IntArray(wrap.get().toInt())
            ninePatchChunk.yDivs = IntArray(wrap.get().toInt())
            ninePatchChunk.colors = IntArray(wrap.get().toInt())
            // The x and y counts must be even and non-zero, or parsing stops with a
            // RuntimeException; the colors count is not checked.
            checkDivCount(ninePatchChunk.xDivs.size)
            checkDivCount(ninePatchChunk.yDivs.size)

            // Two header ints that are not used
            wrap.getInt()
            wrap.getInt()
            ninePatchChunk.padding.left = wrap.getInt()
            ninePatchChunk.padding.right = wrap.getInt()
            ninePatchChunk.padding.top = wrap.getInt()
            ninePatchChunk.padding.bottom = wrap.getInt()
            // Header int that is not used
            wrap.getInt()

            // For example, counts 2, 4 and 9 need 4 header bytes, 7 header ints and 15 array ints,
            // 92 bytes in all; shorter data makes getInt throw BufferUnderflowException.
            readDivs(ninePatchChunk.xDivs, wrap)
            readDivs(ninePatchChunk.yDivs, wrap)
            readDivs(ninePatchChunk.colors, wrap)

            return ninePatchChunk
        }

        fun readDivs(buffer: IntArray, wrap: ByteBuffer) {
            for (i in buffer.indices) {
                buffer[i] = wrap.getInt()
            }
        }

        fun checkDivCount(count: Int) {
            if (count == 0 || count and 0x1 != 0) {
                throw RuntimeException("invalid nine-patch: $count")
            }
        }
    }
}
