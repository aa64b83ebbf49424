/*
 * textAt indexes a fixed emoji list and throws for any position outside 0 until count().
 */
package app.user

/**
 * 聊天输入的表情，按面板上的顺序
 */
object QuickAmounts {
    private val emojis = listOf("😀", "😂", "😊", "😍", "😘", "😎", "😭", "😡", "👍", "👏", "🙏", "🌹", "❤", "🎉")

    fun textAt(position: Int) = emojis[position]

    fun count() = emojis.size
}
