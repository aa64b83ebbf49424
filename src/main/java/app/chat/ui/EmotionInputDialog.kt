/*
 * A dialog that shows a text field above the keyboard, with a switchable emoji grid panel and a
 * send button. Emoji taps insert text at the cursor, and the delete button sends a backspace key
 * press to the field. Send passes the trimmed text to `action` and leaves the dialog open, while
 * the emoji button calls `doAudio` and closes it. `onCreate` wires the views and stores `binding`
 * last, then calls `setupDialog`, which builds the panel helper only once `binding` exists. Panel
 * changes toggle the emoji icon's selected state, and returning to neither keyboard nor panel
 * closes the dialog.
 */
package app.chat.ui

import com.effective.android.panel.PanelSwitchHelper
import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.binding2.EmotionGridBinding
import app.binding2.EmotionInputBinding
import app.config.R
import app.ui.adapter.QuickAmountAdapter
import com.effective.android.panel.view.panel.PanelView
import dialog.BaseDialog

/**
 * 键盘上方 emoji 选择
 */
class EmotionInputDialog(
    val activity: Activity,
    val action: (String) -> Unit,
    val doAudio: () -> Unit
) :
    BaseDialog(activity), View.OnClickListener, DialogInterface.OnKeyListener {

    override val layoutId: Int
        get() = R.layout.dialog_emotion_input

    /**
     * Assigned only at the end of `onCreate`, so until then the safe calls in the click handlers
     * and panel listener do nothing.
     */
    private var binding: EmotionInputBinding? = null
    private var emotionBinding: EmotionGridBinding? = null
    /**
     * Holds the panel switch helper, which `setupDialog` builds at most once.
     */
    private var dialog: PanelSwitchHelper? = null
    val emojiAdapter: QuickAmountAdapter by lazy { QuickAmountAdapter(activity) }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.emoji_button -> {
                doAudio.invoke()
                dismiss()
            }
            R.id.delete_button -> {
                // A matching down and up pair of DEL events makes the field handle the tap like a
                // hardware backspace, deleting at the cursor.
                val event = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
                val eventUp = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)
                binding?.etText?.onKeyDown(KeyEvent.KEYCODE_DEL, event)
                binding?.etText?.onKeyUp(KeyEvent.KEYCODE_DEL, eventUp)
            }
            R.id.tv_send -> {
                action.invoke(binding?.etText?.text.toString().trim())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setOnKeyListener(this)
        EmotionInputBinding.bind(rootView).run {
            // The grid binding exists only when the emotion panel has a child view; otherwise
            // `emotionBinding` stays null and the delete button and grid setup below are skipped.
            if (panelEmotion.childCount > 0) {
                emotionBinding = EmotionGridBinding.bind(panelEmotion.getChildAt(0)).apply {
                    deleteButton.setOnClickListener(this@EmotionInputDialog)
                }
            }
            etText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Send is shown only for text with a non-whitespace character, so typing "  "
                    // keeps it hidden.
                    tvSend.visibility = if (s?.isBlank() == false) View.VISIBLE else View.GONE
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // nothing
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // nothing
                }
            })
            tvSend.setOnClickListener(this@EmotionInputDialog)
            emojiButton.setOnClickListener(this@EmotionInputDialog)
            emotionBinding?.emojiList?.run {
                // Eight emojis per grid row.
                layoutManager = GridLayoutManager(context, 8)
                emojiAdapter.setOnTextSelectListener(object : QuickAmountAdapter.OnTextSelectListener {
                    override fun onTextSelected(emoji: String) {
                        // Inserts at `selectionStart`, so with a range selected the emoji goes
                        // before the selection rather than replacing it.
                        etText.editableText.insert(
                            etText.selectionStart,
                            SpannableString(emoji)
                        )
                    }
                })
                adapter = emojiAdapter
            }

            root.setOnClickListener {
                dismiss()
            }
            etText.isFocusable = true
            etText.isFocusableInTouchMode = true
            etText.requestFocus()
            // Set last so that `setupDialog`, called next, sees a fully wired binding.
            binding = this
        }
        setupDialog()
    }

    private fun setupDialog() {
        // Skips the build if a helper already exists or the views were never bound.
        if (dialog == null && binding != null) {
            // `window!!` relies on `super.onCreate` having run, so the dialog window is present
            // here.
            dialog = PanelSwitchHelper.Builder(
                window!!, rootView
            )
                .addPanelChangeListener {
                    onKeyboard {
                        binding?.emojiIcon?.isSelected = false
                    }
                    onNone {
                        binding?.emojiIcon?.isSelected = false
                        // Neither keyboard nor panel is showing, so the whole input dialog closes.
                        dismiss()
                    }
                    onPanel { panelView ->
                        if (panelView is PanelView) {
                            binding?.run {
                                // The icon is marked selected only while the emotion panel is the
                                // visible panel.
                                emojiIcon.isSelected = panelView.id == R.id.panel_emotion
                            }
                        }
                    }
                }
                .logTrack(false)
                .build()
        }
    }
    // 用返回键关闭对话框
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        // Only the key release is consumed, so one back press dismisses once; the press-down event
        // returns false.
        if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss()
            return true
        }
        return false
    }
}
