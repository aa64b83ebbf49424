/*
 * Uploads local files to Alibaba Cloud OSS and reports each stored object key through a callback.
 * uploadFiles asks UploadTokenRepo for a token, decrypts it into temporary credentials, builds an
 * OSS client and then uploads the paths one after another through uploadToOss. uploadFile and
 * uploadSuspend wrap it for a single path, the second as a suspend call. When the token request
 * fails, no client is built, or an exception reaches uploadFiles' catch, the listener gets an
 * empty string instead of an error.
 */
package app.user

import android.graphics.BitmapFactory
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.net.http.BaseRepository
import app.oss.OssClientFactory
import app.service.ServiceLocator
import app.util.AesDecryptor
import app.util.BitmapTools
import app.util.FileUtil
import app.util.DigestUtil
import app.util.JsonHelper
import app.util.ColorValidator
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.nordeza.tata.common.dialog.DialogLoading
import com.nordeza.tata.common.http.entity.ApiResponse
import com.nordeza.tata.common.net.entity.AliToken
import com.nordeza.tata.common.net.entity.UploadTokenAliResponse
import com.nordeza.tata.common.util.AppToast
import com.luck.picture.lib.config.PictureMimeType
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.random.Random
import kotlinx.coroutines.launch

object OssUploader {

    /**
     * Created on the first token request and shared by every later upload.
     */
    val repo by lazy { UploadTokenRepo() }

    /**
     * Builds a per-upload object name, then suspends until the asynchronous put finishes. For
     * example, with uid 42 and no ttno, ttno becomes 42 and the key "T_42_031415" is digested.
     * Type "avatar" with path "/x/a.jpg" gives "app/android/avatar/42/aliyun-<digest>.jpg". Type
     * "live" with a 640x480 image gives "..._640_480_.jpg", because ext keeps its dot.
     */
    private suspend fun uploadToOss(oss: OSS, bucketName: String, uploadType: String, uploadLocalFile: String): String {
        val uploadFilePath = File(uploadLocalFile).toString()
        val c =  StringBuilder()
        // Appends six digits, each from 0 to 8, since nextInt(9) never returns 9.
        for (i in 0..5) c.append(Random.nextInt(9))
        val ran = c.toString()
        val time = (System.currentTimeMillis() / 1000).toString()
        // Without a logged-in user, the uid part is 0, and ttno falls back to the uid.
        val uno = UserManager.instance.getUserInfo()?.uid ?: 0
        val ttno = UserManager.instance.getUserInfo()?.ttno ?: uno
        val objectKey = time + "_" + uno + "_" + ran
        val newObjectKey = DigestUtil.digest(objectKey)
        var newFileName: String
        try {
            if ("live" == uploadType) {
                val bitmapOptions: BitmapFactory.Options = BitmapTools.getBitmapOptions(uploadFilePath)
                val userul = ttno.toString() + ""
                val uptWidth: Int = bitmapOptions.outWidth
                val uptHeight: Int = bitmapOptions.outHeight
                // With no dot in the path, lastIndexOf gives -1 and substring throws. The catch
                // then leaves the name empty.
                val ext = uploadLocalFile.substring(uploadLocalFile.lastIndexOf("."))
                newFileName = "app/android/$uploadType/$userul/aliyun-$newObjectKey" + "_" + uptWidth + "_" + uptHeight + "_" + ext
            } else {
                val userul = ttno.toString() + ""
                val ext = uploadLocalFile.substring(uploadLocalFile.lastIndexOf("."))
                newFileName = "app/android/$uploadType/$userul/aliyun-$newObjectKey$ext"
            }
        } catch (e: Exception) {
            newFileName = ""
            e.printStackTrace()
        }
        // An empty name resumes with NullPointerException, which the caller in uploadFiles
        // catches.
        return suspendCoroutine { continuation ->
            if (newFileName.isEmpty()) {
                continuation.resumeWithException(NullPointerException())
                return@suspendCoroutine
            }
            val metadata = ObjectMetadata()
            // If the MD5 can't be computed, the metadata is sent without it and the upload still
            // proceeds.
            try {
                metadata.contentMD5 = BinaryUtil.calculateBase64Md5(uploadFilePath);
            } catch (e: Exception) {
            }
            val putObjectRequest = PutObjectRequest(bucketName, newFileName, uploadFilePath, metadata)
            putObjectRequest.progressCallback = ProgressLogger
            oss.asyncPutObject(putObjectRequest, object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    Log.d("PutObject", "UploadSuccess")
                    // Resumes with the object key inside the bucket, not a full URL.
                    continuation.resume(newFileName)
                }

                override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) { // 请求异常.
                    clientException?.printStackTrace()
                    if (serviceException != null) { // 服务异常.
                        Log.e("ErrorCode", serviceException.errorCode)
                        Log.e("RequestId", serviceException.requestId)
                        Log.e("HostId", serviceException.hostId)
                        Log.e("RawMessage", serviceException.rawMessage)
                    }
                    // Prefers the client exception, then the service exception, so the
                    // continuation always resumes with some Throwable.
                    val exception = clientException ?: serviceException ?: NullPointerException()
                    continuation.resumeWithException(exception)
                }
            })
        }
    }

    /**
     * 返回信息{objectKey文件名,}
     */
    suspend fun uploadSuspend(activity: FragmentActivity, fileType: String, filePath: String, isShowLoading: Boolean = false)
            : String = suspendCoroutine { continuation ->
        uploadFile(activity, fileType, filePath, isShowLoading) { continuation.resume(it) }
    }

    /**
     * 返回信息{objectKey文件名,}
     * isShowLoading 上传时是否显示loading
     */
    fun uploadFile(activity: FragmentActivity, fileType: String, filePath: String,
                   isShowLoading: Boolean = false, onUploadListener: (String) -> Unit) {
        // Wraps the single path in a list, so the listener fires once for it on success.
        uploadFiles(activity, fileType, arrayListOf(filePath), isShowLoading, onUploadListener)
    }

    /**
     * isShowLoading 上传时是否显示loading
     */
    fun uploadFiles(activity: FragmentActivity, fileType: String, filePath: List<String>,
                    isShowLoading: Boolean = false, onUploadListener: (String) -> Unit) {
        // Runs in the activity's lifecycle scope, so the work is cancelled when that activity is
        // destroyed.
        activity.lifecycleScope.launch {
            var loading: DialogLoading? = null
            try {
                if (isShowLoading) {
                    loading = DialogLoading(activity)
                }
                loading?.showLoading()
                val pathList = ArrayList<String>()
                pathList.addAll(filePath)
                // An empty list throws here. The catch below shows the toast and reports "".
                val firsFilePath = pathList[0]
                // Only the first path is checked and compressed. If compression returns null, the
                // original file is uploaded.
                if (PictureMimeType.isUrlHasVideo(firsFilePath)) {//视频先压缩
                    ColorValidator.unlockRestrictedReflection()
                    val compressPath = FileUtil.compressVideo(firsFilePath)
                    if (compressPath != null) {
                        pathList[0] = compressPath
                    }
                }

                //获取阿里云token
                val mayBeToken = repo.requestAliUploadToken()
                // A failed token request reports a single "" and uploads nothing.
                if (mayBeToken.isSuccess) {
                    val token = mayBeToken.data
                    // A successful response with null data reports one empty result, so
                    // uploadSuspend still resumes.
                    if (token == null) onUploadListener("")
                    token?.run {
                        // The token field holds AES-encrypted JSON with the endpoint, key pair,
                        // security token and bucket used below.
                        val response = JsonHelper.instance.fromJson(AesDecryptor.decryptAes(this.token), UploadTokenAliResponse::class.java)

                        val oss = OssClientFactory.instance.createClient(response.endpoint, response.accessKeyId,
                            response.accessKeySecret,
                            response.securityToken)
                        // If no client can be built, the listener gets a single "".
                        if (oss != null) {
                            // Uploads run in order, each one awaited before the next starts. If
                            // one throws, the rest are skipped and the listener gets "" after any
                            // keys already reported.
                            pathList.forEach { uploadLocalFile ->
                                val uploadUrl = uploadToOss(oss, response.bucket, fileType, uploadLocalFile) //oss.bucket从后台获取
                                onUploadListener(uploadUrl)
                            }
                        } else {
                            onUploadListener("")
                        }
                    }
                } else {
                    onUploadListener("")
                }

            } catch (e: Exception) {
                e.printStackTrace()
                //传出参数
                AppToast.show("上传失败")
                onUploadListener("")
            }
            // Runs after both the normal path and the catch, so a shown dialog is closed either
            // way.
            loading?.dismissLoading() //取消
        }
    }

    /**
     * A stateless callback shared by every put request; it only logs the byte counts.
     */
    private object ProgressLogger : OSSProgressCallback<PutObjectRequest> {
        override fun onProgress(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {
            Log.d("PutObject", "currentSize: $currentSize totalSize: $totalSize")
        }
    }

    class UploadTokenRepo: BaseRepository() {
        /**
         * Wraps accountService.getAliToken in BaseRepository's executeHttp. uploadFiles reads data
         * only after isSuccess is true.
         */
        suspend fun requestAliUploadToken(): ApiResponse<AliToken> = executeHttp {
            ServiceLocator.accountService.getAliToken()
        }
    }

}
