/*
 * Keeps the profile editor's state between the screen and the user API. Picks are merged into one
 * pending EditRequest and mirrored at once into userData by copying the loaded profile. save sends
 * that pending request and, on success, shows the server's profile; a pick made while the save is
 * in flight keeps the request pending for the next save. The avatar skips the pending request,
 * with its own call and a reload. bind draws a profile and, once per adapter, sets up the album
 * grid whose uploads feed the photos edit.
 */
package viewmodel

import android.os.CountDownTimer
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.user.CommonConfigManager
import app.user.OssUploader
import app.user.UserRepository
import avatar.certificate.AvatarCertificateRepository
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.base.SingleSelectorDialog
import com.nordeza.tata.common.extension.loadImage
import com.nordeza.tata.common.http.entity.ApiSuccessResponse
import com.nordeza.tata.common.net.entity.CityBean
import com.nordeza.tata.common.net.entity.EditRequest
import com.nordeza.tata.common.net.entity.MyDetailBean
import com.nordeza.tata.common.net.entity.ProvinceBean
import com.nordeza.tata.common.util.AppToast
import databinding.ActivityBinding
import gallery.ImageAdapter
import unnamed.SingleEventLiveData

/**
 * The profile editor: loads /user/info into [userData]; each pick is kept as an edit and shown at
 * once, and [save] sends the edits to /user/edit, whose answer is the saved profile.
 */
class EditorViewModel : BaseViewModel() {
    private val repository by lazy { UserRepository() }
    private val avatarRepository by lazy { AvatarCertificateRepository() }

    /**
     * Before the first load its value is null, so picks are only recorded and the screen is not
     * redrawn.
     */
    val userData = SingleEventLiveData<MyDetailBean>()
    /** Moves the voice sign's progress while it plays. */
    var countDownTimer: CountDownTimer? = null

    /**
     * One object collects every field picked since the last successful save; fields never picked
     * keep EditRequest's defaults.
     */
    private var edit = EditRequest()
    /**
     * Set by any pick, cleared only by a save that no later pick has overtaken.
     */
    private var edited = false
    /**
     * Counts picks, so save can tell whether one came while its request was in flight.
     */
    private var edits = 0
    /** The album grid; its picker takes the photos the user adds. */
    private var album: ImageAdapter? = null

    /** Sends the edits not yet saved, or, with none, loads the profile again. */
    fun save(binding: ActivityBinding) {
        if (!edited) {
            launch({ repository.getUserInfo() }, userData)
            return
        }
        // Captured before sending; picks made during the call still write into this same object.
        val request = edit
        val sent = edits
        launch({ repository.editUserInfo(request) }, {
            if (it.isSuccess) {
                // Example: a save sent at edits 3 and a height pick during the call (edits 4) keep
                // the request and flag, so the next save sends them again; a failed save leaves
                // everything pending.
                if (edits == sent) {
                    edit = EditRequest()
                    edited = false
                }
                userData.value = it
                AppToast.show("保存成功")
            }
        })
    }

    /** Keeps one edit and shows it on the profile at once. */
    private fun change(request: EditRequest.() -> Unit, shown: MyDetailBean.() -> MyDetailBean) {
        // The request is changed in place, so repeated picks of one field keep only the last
        // value.
        edit.request()
        edited = true
        // copy() on the loaded bean keeps every other shown field as it was.
        edits++
        userData.value?.data?.let { userData.value = ApiSuccessResponse(it.shown()) }
    }

    fun saveBirthday(birthday: String) = change({ this.birthday = birthday }) { copy(birthday = birthday) }

    fun saveHeight(height: String) = change({ this.height = height }) { copy(height = height) }

    fun saveWeight(weight: String) = change({ this.weight = weight }) { copy(weight = weight) }

    /**
     * The request carries the income id while the screen shows its name from the current user
     * config; an unknown id or missing config shows null.
     */
    fun saveIncome(id: Int) = change({ income = id }) {
        copy(assets = CommonConfigManager.currentUserConfig()?.incomes?.firstOrNull { it.id == id }?.name)
    }

    fun saveTarget(purpose: String) = change({ this.purpose = purpose }) { copy(purpose = purpose) }

    fun saveAudio(audio: String, audioLength: Int) =
        change({ this.audio = audio; this.audioLength = audioLength }) { copy(audio = audio, audioLength = audioLength) }

    fun setVideoCover(video: String) = change({ bgVideo = video }) { copy(bgVideo = video) }

    /** The avatar is saved on its own (/user/setAavatar); the profile is then loaded again. */
    fun setAvatar(avatar: String) {
        // An empty path sends nothing; the reload after success replaces userData, so picks not
        // yet saved vanish from the screen though they stay pending.
        if (avatar.isEmpty()) return
        launch({ avatarRepository.setAvatar(avatar) }, {
            if (it.isSuccess) launch({ repository.getUserInfo() }, userData)
        })
    }

    fun pickHometown(activity: FragmentActivity, binding: ActivityBinding) =
        pickRegion(activity, binding.itemHometown.content) { province, city ->
            change({ homeProvinceId = province.id; homeCityId = city.id }) {
                copy(homeProvince = province.name, homeCity = city.name)
            }
        }

    fun pickAddress(activity: FragmentActivity, binding: ActivityBinding) =
        pickRegion(activity, binding.itemAddress.content) { province, city ->
            change({ nowProvinceId = province.id; nowCityId = city.id }) {
                copy(nowProvince = province.name, nowCity = city.name)
            }
        }

    /** A province of /user/region, then one of its cities. */
    private fun pickRegion(
        activity: FragmentActivity,
        current: String,
        picked: (ProvinceBean, CityBean) -> Unit
    ) {
        // The item's text, "province city", preselects both dialogs: "A B" gives "A" and "B", and
        // text with no space gives the whole text to both.
        CommonConfigManager.loadProvinceList { provinces ->
            SingleSelectorDialog.show(activity, "选择省份", current.substringBefore(" "), provinces.map { it.name }) { name ->
                val province = provinces.first { it.name == name }
                // Chosen names are looked up in the lists they came from, so first always finds a
                // match; with two equal names the first entry wins.
                SingleSelectorDialog.show(activity, "选择城市", current.substringAfter(" "), province.cityList.map { it.name }) { cityName ->
                    picked(province, province.cityList.first { it.name == cityName })
                }
            }
        }
    }

    /** Plays the voice sign's progress over its length in seconds. */
    fun startRecord(binding: ActivityBinding, audioLength: Int) {
        // Cancelling the previous timer keeps two timers from driving the same bar.
        countDownTimer?.cancel()
        val total = audioLength * 1000L
        countDownTimer = object : CountDownTimer(total, 100) {
            override fun onTick(millisUntilFinished: Long) {
                // Elapsed time as a percentage: audioLength 5 gives total 5000, and at 3000 ms
                // left progress is (5000-3000)*100/5000 = 40 and the label reads 3000/1000+1 = 4.
                binding.audioSignProgress.progress = ((total - millisUntilFinished) * 100 / total).toInt()
                binding.audioSignLength.text = (millisUntilFinished / 1000 + 1).toString()
            }

            override fun onFinish() {
                // No tick comes at zero, so the bar is filled here.
                binding.audioSignProgress.progress = 100
            }
        }.start()
    }

    /** The album's picker while the album shows. */
    fun currentHost(): ImageAdapter? = album

    fun bind(activity: FragmentActivity, binding: ActivityBinding, data: MyDetailBean) = binding.run {
        portraitIv.loadImage(data.avatar)
        clRealAuth.isVisible = !data.isRealPortrait
        itemNickname.setContent(data.nickname)
        itemBirthday.setContent(data.birthday)
        itemHeight.setContent(data.height)
        itemWeight.setContent(data.weight)
        itemProfession.setContent(data.career)
        itemIncome.setContent(data.assets)
        // Null parts are dropped before joining, so a missing city shows the province alone;
        // pickRegion splits this same space-joined text.
        itemHometown.setContent(listOfNotNull(data.homeProvince, data.homeCity).joinToString(" "))
        itemAddress.setContent(listOfNotNull(data.nowProvince, data.nowCity).joinToString(" "))
        itemTarget.setContent(data.purpose)
        itemSelfGoodTag.setContent(data.bodyPartSatisfied?.joinToString("、"))
        itemExpectTag.setContent(data.bodyPartExpected?.joinToString("、"))
        audioSignLength.text = data.audioLength.toString()
        videoCoverIv.loadImage(data.bgVideoImage)
        // A grid is built only when none exists or the list holds another adapter, as after a new
        // layout; rebinding otherwise keeps the grid and its photos.
        if (album == null || recordList.adapter !== album) {
            val grid = ImageAdapter(activity, 8)
            // Photos come from the profile only when the grid is built.
            data.photos.forEach { grid.addItem(it) }
            // Observed with the activity as owner, so the observer ends with it; each picked file
            // is uploaded on its own.
            grid.picker.resultLiveData.observe(activity) { picked ->
                picked.list.forEach { media ->
                    OssUploader.uploadFile(activity, "photo", media.compressPath) { url ->
                        grid.addItem(url)
                        // Each finished upload records the grid's whole path list, so the photos
                        // edit mirrors the grid whatever order uploads finish in.
                        change({ photos = grid.getImagePaths() }) { copy(photos = grid.getImagePaths()) }
                    }
                }
            }
            recordList.adapter = grid
            // Kept so the next bind can recognise the adapter and currentHost can return it.
            album = grid
        }
    }
}
