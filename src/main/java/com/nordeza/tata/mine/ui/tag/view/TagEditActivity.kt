/*
 * Edits one kind of profile tag, chosen by the type extra. The tags already picked come in
 * selectedList, the choices load through SelectTagVM for the same type, and the title bar's right
 * button saves the whole selection through UserRepository. The count label follows every change to
 * the selection.
 */
package com.nordeza.tata.mine.ui.tag.view

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.user.UserRepository
import app.viewscope.launch
import com.alibaba.android.arouter.facade.annotation.Route
import com.nordeza.tata.common.base.BaseActivity
import com.nordeza.tata.common.net.entity.EditRequest
import tag.select.SelectTagVM
import ui.binding.TagEditBinding

/**
 * The profile's tags of one kind (type 1008 the user's strengths, 1009 what the user looks for):
 * picks up to five of /user/info/listBodyPart and saves them with /user/edit.
 */
@Route(path = "/edit/tag")
class TagEditActivity : BaseActivity<TagEditBinding>() {
    private val viewModel: SelectTagVM by viewModels()
    /**
     * A missing type extra means 1008; every other value is treated as 1009, both in the title and
     * in the request.
     */
    private val type by lazy { intent.getIntExtra("type", 1008) }

    override fun createBinding() = TagEditBinding.inflate(layoutInflater)

    override fun initView() {
        binding.titleBar.setTitle(if (type == 1008) "个性优势" else "期望条件")
        binding.titleBar.setIvBackClick { finish() }
        // A missing selectedList seeds nothing, and the selection starts empty.
        binding.tagGroup.selectSet.addAll(intent.getStringArrayListExtra("selectedList").orEmpty())
        // The label counts against five, e.g. "已选 3/5" for three tags, and is refreshed on every
        // selection change.
        binding.tagGroup.selectAction = { binding.label.text = "已选 ${it.size}/5" }
        // Set once here as well, so the seeded count shows before any tap.
        binding.label.text = "已选 ${binding.tagGroup.selectSet.size}/5"
    }

    override fun initData() {
        viewModel.getListBodyPart(type)
    }

    override fun initListener() {
        viewModel.bodyPartsLiveData.observeState(this) {
            onSuccess { binding.tagGroup.setTags(it) }
        }
        binding.titleBar.setRightMoreClick {
            val tags = binding.tagGroup.selectSet.toList()
            // Only the field for this type is filled in the request; the other stays at its
            // default.
            val request = if (type == 1008) EditRequest(bodyPartSatisfied = tags) else EditRequest(bodyPartExpected = tags)
            // The screen closes only when the save succeeds; a failure keeps it open with the
            // selection as it was.
            lifecycleScope.launch({ UserRepository().editUserInfo(request) }, { if (it.isSuccess) finish() })
        }
    }
}
