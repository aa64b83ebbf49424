/*
 * Turns content, document and file Uris into filesystem paths, and holds general file, cache and
 * video helpers. getPathFromUri calls getRealPath, which either builds a path from the document id
 * or reads the _data column through getDataColumn. When no path is found, and on Android Q and
 * later, getPathByCopy copies the content into the cache "documents" folder instead, using
 * getFileName, createUniqueFile and copyUriToFile. getCacheSize measures the same folders that the
 * clear functions delete. clearCache must run inside a coroutine and returns before the background
 * deletions it launches have finished.
 */
package app.util

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.TextUtils

import com.bumptech.glide.Glide
import com.nordeza.tata.common.base.BaseApplication
import com.tencent.smtt.sdk.QbSdk

import compress.CompressListener
import compress.VideoCompressor

import storage.SoundStorage

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

object FileUtil {

    /**
     * The table that getBitrate indexes into. compressVideo uses index 6, which gives 2_500_000.
     */
    val bitrates = intArrayOf(
        500_000,
        800_000,
        1_000_000,
        1_200_000,
        1_600_000,
        2_000_000,
        2_500_000,
        4_000_000,
        8_000_000,
    )

    /**
     * Plain array lookup with no range check, so any position outside 0..8 throws
     * ArrayIndexOutOfBoundsException.
     */
    fun getBitrate(position: Int): Int {
        return bitrates[position]
    }

    /**
     * Subfolder of context.cacheDir that receives every copy made by getPathByCopy.
     */
    private const val documentsDirName = "documents"

    @JvmStatic
    fun getPathFromUri(uri: Uri): String {
        try {
            return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getRealPath(BaseApplication.instance, uri)
            } else {
                getPathPreKitKat(uri)
            }) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * A null MIME type means no provider claims the Uri, so the name is taken after the last '/'
     * of the whole Uri string. Otherwise the name is the DISPLAY_NAME of the first row of the
     * query.
     */
    fun getFileName(context: Context, uri: Uri): String? {
        return if (context.contentResolver.getType(uri) == null) {
            getNameFromPath(uri.toString())
        } else {
            val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
            if (cursor != null) {
                val columnIndex: Int = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                cursor.moveToFirst()
                val name: String? = cursor.getString(columnIndex)
                cursor.close()
                name
            } else {
                null
            }
        }
    }

    /**
     * Parent folders are created first. The result of createNewFile is not checked, so an existing
     * file is returned as is. On IOException any partial file is deleted and null is returned.
     */
    fun createFile(filePath: String?): File? {
        if (filePath.isNullOrEmpty()) {
            return null
        }
        val file = File(filePath)
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        try {
            file.createNewFile()
        } catch (e: IOException) {
            if (file.exists()) {
                file.delete()
            }
            return null
        }
        return file
    }

    /**
     * 从路径中截取文件名
     * @param filename 文件绝对路径
     * @return fileName  文件名称
     */
    fun getNameFromPath(filename: String?): String? {
        // With no '/', lastIndexOf gives -1, so the substring starts at 0 and the whole string
        // comes back. For example, "a/b/c.txt" gives "c.txt".
        return if (filename == null) {
            null
        } else filename.substring(filename.lastIndexOf('/') + 1)
    }

    /**
     * 删除文件
     */
    fun deleteFile(url: String?): Boolean {
        // Returns false both when the file is missing and when File.delete fails, for instance on
        // a folder that is not empty.
        val file = File(url)
        return if (file.exists()) {
            file.delete()
        } else false
    }

    /**
     * 格式化文件大小
     * @return 保留两位小数的文件大小
     */
    fun formatFileSize(fileS: Long): String {
        // The thresholds are 1024, 1024² and 1024³. "#.00" always prints two decimals: 512 gives
        // "512.00B" and 1536 gives 1536/1024 = 1.5, shown as "1.50KB". Zero is handled apart and
        // gives "0KB".
        val df = DecimalFormat("#.00")
        val fileSizeString: String
        fileSizeString = if (fileS == 0L) {
            "0KB"
        } else if (fileS < 1024) {
            df.format(fileS.toDouble()) + "B"
        } else if (fileS < 1048576) {
            df.format(fileS.toDouble() / 1024) + "KB"
        } else if (fileS < 1073741824) {
            df.format(fileS.toDouble() / 1048576) + "MB"
        } else {
            df.format(fileS.toDouble() / 1073741824) + "GB"
        }
        return fileSizeString
    }

    /**
     * 从url中获取小写的文件扩展名，去掉锚点和查询参数
     */
    fun getFileExtension(url: String): String {
        // The fragment is cut first, then the query, and each only when its marker is not the
        // first character. For example, "/a/Photo.JPG?v=1#top" loses "#top", then "?v=1", leaving
        // "Photo.JPG" and returning "jpg". A last segment with no dot returns "".
        var fileName = url
        if (!TextUtils.isEmpty(fileName)) {
            val fragment = fileName.lastIndexOf('#')
            if (fragment > 0) {
                fileName = fileName.substring(0, fragment)
            }
            val query = fileName.lastIndexOf('?')
            if (query > 0) {
                fileName = fileName.substring(0, query)
            }
            val filenamePos = fileName.lastIndexOf('/')
            if (filenamePos >= 0) {
                fileName = fileName.substring(filenamePos + 1)
            }
            if (fileName.isNotEmpty()) {
                val dotPos = fileName.lastIndexOf('.')
                if (dotPos >= 0) {
                    return fileName.substring(dotPos + 1).lowercase()
                }
            }
        }
        return ""
    }

    /**
     * 保存Bitmap为jpeg格式
     */
    fun saveBitmap(dir: String?, bitmap: Bitmap): String {
        // The file name comes from a timestamp to the second inside SoundStorage.getPictureDir().
        // An IOException gives "" instead of the path.
        var result = SoundStorage.getPictureDir() + "picture_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date()) + ".jpg"
        var bos: BufferedOutputStream? = null
        try {
            bos = BufferedOutputStream(FileOutputStream(result))
            // Quality 100 is the top JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos) // 压缩
            bos.flush()
            bos.close()
        } catch (e: IOException) {
            result = ""
            e.printStackTrace()
        }
        return result
    }

    /**
     * Document Uris are split by provider authority. A document Uri from any other authority falls
     * through to null, as does any scheme other than content or file.
     */
    fun getRealPath(context: Context, uri: Uri): String? {
        val sdkVersion = Build.VERSION.SDK_INT
        // 判断Api版本
        if (sdkVersion >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) { // 判断是否是外部存储文件
                // The document id takes the form volume:relative, e.g. "primary:DCIM/x.jpg", which
                // gives the external storage folder plus "/DCIM/x.jpg". Volumes other than primary
                // are copied instead.
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).toTypedArray()
                return if ("primary".equals(split[0], ignoreCase = true)) {
                    Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                } else {
                    getPathByCopy(context, uri)
                }
            } else if (isDownloadsDocument(uri)) { // 判断是否是downloads文件
                val id = DocumentsContract.getDocumentId(uri)

                // Ids such as "raw:/storage/emulated/0/Download/a.pdf" carry the absolute path
                // itself. The regex replace removes every "raw:" found in the string.
                if (id.startsWith("raw:")) { // 直接获取对应的路径
                    return id.replace("raw:".toRegex(), "")
                }
                // The numeric id is tried against each downloads table in turn, and the first
                // _data value found before Android Q is returned. On Q and later the loop never
                // returns, so the method always ends in a copy.
                val contentUris = arrayOf("content://downloads/public_downloads", "content://downloads/my_downloads", "content://downloads/all_downloads")
                for (contentUri in contentUris) {
                    // A non-numeric id throws NumberFormatException inside the try, so the loop
                    // goes on and the copy fallback below is used.
                    try {
                        val uri1 = ContentUris.withAppendedId(Uri.parse(contentUri), id.toLong())
                        val path = getDataColumn(context, uri1, null, null)
                        // 兼容小于Android Q且能正常获取到路径的文件
                        if (path != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            return path
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // 兼容小于Android Q无法获取到路径的文件
                return getPathByCopy(context, uri)
            } else if (isMediaDocument(uri)) { // 判断是否是media文件
                // An id like "image:123" picks the Images table and queries _id=123. An unknown
                // type leaves contentUri null, so getDataColumn fails inside its own catch,
                // returns null, and the copy path is used.
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).toTypedArray()
                var contentUri: Uri? = null
                when (split[0]) {
                    "image" -> contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                val selection = "_id=?"
                val selectionArgs = arrayOf(split[1])
                var path: String? = getDataColumn(context, contentUri, selection, selectionArgs)

                // 兼容小于Android Q且能正常获取到路径的文件
                if (TextUtils.isEmpty(path) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    path = getPathByCopy(context, uri)
                }
                return path
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) { // MediaStore (and general)
            var path: String? = getDataColumn(context, uri, null, null)
            // 兼容小于Android Q且能正常获取到路径的文件
            if (TextUtils.isEmpty(path) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                path = getPathByCopy(context, uri)
            }
            return path
        } else if ("file".equals(uri.scheme, ignoreCase = true)) { // File
            return uri.path
        }
        return null
    }

    /**
     * @param context       上下文对象
     * @param uri           当前Uri
     * @param selection     查询语句
     * @param selectionArgs 查询参数
     * @return 路径
     */
    fun getDataColumn(context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
        // Only the _data column of the first row is read. A null Uri (through !!), a missing row,
        // a null cursor or any exception all give null, and the cursor is closed in every case.
        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(
            column
        )
        try {
            cursor = context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(columnIndex)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * Uri复制
     * @param context 上下文对象。
     * @param uri     当前Uri。
     * @return 路径。
     */
    fun getPathByCopy(context: Context, uri: Uri): String? {
        // Returns null when no file name can be found or the target file cannot be created.
        // copyUriToFile reports no outcome, so the path is returned whether or not the bytes were
        // all written.
        val uniqueFile = createUniqueFile(getFileName(context, uri), getDocumentsDir(context)) ?: return null
        val path = uniqueFile.absolutePath
        copyUriToFile(context, uri, path)
        return path
    }

    /**
     * The result of mkdirs is not checked, so the returned folder may not exist.
     */
    fun getDocumentsDir(context: Context): File {
        val documentsDir = File(context.cacheDir, documentsDirName)
        if (!documentsDir.exists()) {
            documentsDir.mkdirs()
        }
        return documentsDir
    }

    /**
     * Any folder part of the name is removed. If the name is taken, "(n)" goes before the
     * extension: with "a.pdf" and "a(1).pdf" present, the result is "a(2).pdf". Because index > 0
     * is required, ".nomedia" becomes ".nomedia(1)".
     */
    private fun createUniqueFile(name: String?, directory: File?): File? {
        if (name == null) {
            return null
        }
        val fileName = name.substring(name.lastIndexOf('/') + 1)
        var baseName: String? = fileName
        var extensionName = ""
        var file = File(directory, fileName)
        if (file.exists()) {
            val index = fileName.lastIndexOf('.')
            if (index > 0) {
                baseName = fileName.substring(0, index)
                extensionName = fileName.substring(index)
            }
            var i = 0
            while (file.exists()) {
                i++
                file = File(directory, "$baseName($i)$extensionName")
            }
        }
        return try {
            // The file is accepted only if its canonical parent is the target folder. A name such
            // as ".." resolves above it, so null is returned. A false from createNewFile, meaning
            // the file already exists, also gives null.
            val baseDir = (directory ?: File(".")).canonicalFile
            if (file.canonicalFile.parentFile != baseDir) {
                null
            } else if (file.createNewFile()) {
                file
            } else {
                null
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * @param uri     当前Uri。
     * @param path    文件写入地址。
     */
    fun copyUriToFile(context: Context, uri: Uri, path: String) {
        // The target is truncated, not appended to, and bytes move in 1024-byte chunks. If
        // openInputStream returns null, the !! throws NullPointerException. That is not an
        // IOException, so it reaches the caller after the finally block has run.
        var inputStream: InputStream? = null
        var outputStream: BufferedOutputStream? = null
        try {
            // 得到对应文件的输入流。
            inputStream = context.contentResolver.openInputStream(uri)
            outputStream = BufferedOutputStream(
                    FileOutputStream(path, false))
            val buffer = ByteArray(1024)

            // 长度待用。
            var length = inputStream!!.read(buffer)
            while (length != -1) {
                outputStream.write(buffer, 0, length) // 写入文件。
                length = inputStream.read(buffer) // 待用当前缓冲区长度。
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close() // 关闭流。
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 判断是否是外部存储文件
     */
    fun isExternalStorageDocument(uri: Uri): Boolean {
        // Exact authority match. getRealPath uses which of the three checks matches to decide how
        // to read the document id.
        return "com.android.externalstorage.documents" == uri.authority
    }

    /**
     * 判断是否是downloads文件
     */
    fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    /**
     * 判断是否是media文件
     */
    fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    /**
     * A Uri with no scheme or a file scheme gives its path. A content Uri gives the first row's
     * DATA column, and any other scheme gives null.
     */
    private fun getPathPreKitKat(uri: Uri?): String? {
        if (uri == null) {
            return null
        }
        var path: String? = null
        val scheme = uri.scheme
        path = if (scheme == null) uri.path else if (ContentResolver.SCHEME_FILE == scheme) {
            uri.path
        } else if (ContentResolver.SCHEME_CONTENT == scheme) {
            val cursor = BaseApplication.instance.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                    if (index > -1) {
                        path = cursor.getString(index)
                    }
                }
                cursor.close()
            }
            path
        } else null
        return path
    }

    /**
     * Sums the length of every entry that walk visits, top-down, and that includes the root and
     * each folder. On a plain file it gives just that file's length.
     */
    fun File.getDirSize(): Long {
        var size: Long = 0
        walk().forEach {
            size += it.length()
        }
        return size
    }

    /**
     * The WebView clear runs on Main and is awaited. The other three clears are launched on IO in
     * the given scope and not awaited, so a getCacheSize called right after may still count their
     * folders.
     */
    suspend fun clearCache(context: Context, coroutineScope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            FileUtil.clearWebViewCache(context)
        }
        FileUtil.clearVideoCache(coroutineScope)
        FileUtil.clearGlideCache(coroutineScope)
        FileUtil.clearPicCache(coroutineScope)
    }

    fun clearWebViewCache(context: Context) {
        // runCatching swallows anything QbSdk throws, so a failed WebView clear does not stop
        // clearCache.
        runCatching {
            QbSdk.clearAllWebViewCache(context, false)
        }
    }

    fun clearGlideCache(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            // Glide's clearDiskCache has to run off the main thread, hence the IO dispatcher.
            Glide.get(BaseApplication.instance).clearDiskCache()
        }
    }

    fun clearPicCache(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            // getExternalFilesDir can return null when external storage is unavailable, and the
            // null-safe chain then skips the deletion.
            val dirFile = BaseApplication.instance.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            dirFile?.takeIf {
                it.exists()
            }?.deleteRecursively()
        }
    }

    fun clearVideoCache(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            // 清除视频缓存
            val externalCacheDir = File(BaseApplication.instance.externalCacheDir, "media")
            externalCacheDir.takeIf {
                it.exists()
            }?.deleteRecursively()
        }
    }

    fun getCacheSize(): Long {
        var total = 0L
        // Measures the three folders the clear functions target. "image_manager_disk_cache" is
        // Glide's default internal disk cache folder, which clearGlideCache empties.
        val externalCacheDir = File(BaseApplication.instance.externalCacheDir, "media")
        if (externalCacheDir.exists()) {
            total += externalCacheDir.getDirSize()
        }
        val internalCacheDir = File(BaseApplication.instance.cacheDir, "image_manager_disk_cache")
        if (internalCacheDir.exists()) {
            total += internalCacheDir.getDirSize()
        }
        val picDir = BaseApplication.instance.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        if (picDir != null && picDir.exists()) {
            total += picDir.getDirSize()
        }
        return total
    }

    /**
     * Success is judged by checking the path again after mkdirs, not by the result of mkdirs. A
     * folder that exists by then counts, while a plain file already sitting at the path gives
     * false.
     */
    fun ensureDir(filePath: String?): Boolean {
        var result: Boolean
        if (filePath.isNullOrEmpty()) {
            return false
        }
        result = try {
            val outFile = File(filePath)
            if (!outFile.exists() || !outFile.isDirectory) {
                outFile.mkdirs()
                val outFileLater = File(filePath)
                outFileLater.exists() && outFileLater.isDirectory
            } else {
                true
            }
        } catch (e: java.lang.Exception) {
            false
        }
        return result
    }

    /**
     * Returns -1 for an empty path, a missing source, a destination that cannot be created or an
     * IOException. Equal path strings return the source length without copying. On success it
     * returns the source file's length.
     */
    fun copyFile(srcPath: String, dstPath: String): Long {
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(dstPath)) {
            return -1
        }
        val srcFile = File(srcPath)
        if (!srcFile.exists()) {
            return -1
        }
        if (srcPath == dstPath) {
            return srcFile.length()
        }
        var inStream: FileInputStream? = null
        var outStream: FileOutputStream? = null
        var inChannel: FileChannel? = null
        var outChannel: FileChannel? = null
        try {
            inStream = FileInputStream(srcFile)
            inChannel = inStream.channel
            val dstFile = createFile(dstPath)
            if (dstFile == null) return -1
            outStream = FileOutputStream(dstFile)
            outChannel = outStream.channel
            val buffSize = 1024 * 4
            // flip turns the filled buffer into one ready to drain for write, and clear resets it
            // for the next read.
            val buff = ByteBuffer.allocateDirect(buffSize)
            while (inChannel.read(buff) != -1) {
                buff.flip()
                outChannel.write(buff)
                buff.clear()
            }
            return srcFile.length()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Each close has its own try, so one failing close still lets the others run.
            if (null != outChannel) try {
                outChannel.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            if (null != inChannel) try {
                inChannel.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            if (null != outStream) try {
                outStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            if (null != inStream) try {
                inStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return -1
    }

    /**
     * 将文件或目录压缩为zip文件，已存在的zip文件会先被删除
     */
    fun zipFolder(srcFileString: String, zipFileString: String) {
        // A single file is zipped with its parent folder as the base, so its entry is just its
        // name. A folder's entries are relative to it. Zipping "/x/dir" that holds "a.txt" and
        // "sub/b.txt" gives the entries "a.txt" and "sub/b.txt", with no "dir/" prefix.
        try {
            val zipFile = File(zipFileString)
            if (zipFile.exists()) {
                zipFile.delete()
            }
            val outZip = ZipOutputStream(FileOutputStream(zipFile))
            val file = File(srcFileString)
            if (file.isFile) {
                zipFiles(file.parent + File.separator, file.name, outZip)
            } else if (file.isDirectory) {
                zipFiles(srcFileString, "", outZip)
            }
            outZip.finish()
            outZip.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Recursive: folderString stays the base prefix and fileString grows as the relative entry
     * name. The top-level call passes "", and the base then gains a trailing "/".
     */
    private fun zipFiles(folderString: String, fileString: String, zipOutputStream: ZipOutputStream?) {
        if (zipOutputStream == null) {
            return
        }
        try {
            val file = File(folderString + fileString)
            if (file.isFile) {
                // The entry name is the relative path. use closes the input file before closeEntry
                // runs.
                val zipEntry = ZipEntry(fileString)
                FileInputStream(file).use { inputStream ->
                    zipOutputStream.putNextEntry(zipEntry)
                    val buffer = ByteArray(4096)
                    while (true) {
                        val len = inputStream.read(buffer)
                        if (len == -1) {
                            break
                        }
                        zipOutputStream.write(buffer, 0, len)
                    }
                }
                zipOutputStream.closeEntry()
                return
            }
            // If list() returns null, as for an unreadable folder, then fileList.size throws and
            // the catch below skips that subtree.
            val fileList = file.list()
            // 空目录也写入一个目录条目
            if (fileList.size <= 0) {
                // The trailing separator makes the empty folder a folder entry in the zip.
                zipOutputStream.putNextEntry(ZipEntry(fileString + File.separator))
                zipOutputStream.closeEntry()
            }
            for (i in fileList.indices) {
                zipFiles(
                    if (fileString.isEmpty()) folderString + "/" else folderString,
                    if (fileString.isEmpty()) fileList[i] else fileString + "/" + fileList[i],
                    zipOutputStream
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    const val FIRST_KIND = 1

    const val SECOND_KIND = 2

    const val THIRD_KIND = 3

    const val FOURTH_KIND = 4

    /**
     * Output goes to externalCacheDir/compress/feed/<millis>.mp4. The result is the compressed
     * path on success and null on onFailure. It is the original input path on fallback, or when
     * reading metadata or starting the compressor throws.
     */
    suspend fun compressVideo(filepath: String): String? {
        return suspendCancellableCoroutine { cont ->
            val inputPath = filepath
            val outputPath = "${BaseApplication.instance.externalCacheDir}/compress/feed/${System.currentTimeMillis()}.mp4"
            val videoCompressor = VideoCompressor(BaseApplication.instance, inputPath, outputPath)
            // The hook is registered before compression starts, so cancelling the caller's
            // coroutine also stops the compressor.
            cont.invokeOnCancellation {
                videoCompressor.cancel()
            }
            runCatching {
                val retriever = MediaMetadataRetriever()
                retriever.setDataSource(inputPath)
                val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                // Missing width or height metadata makes the !! throw, which the onFailure below
                // turns into the original path.
                videoCompressor.compress(width!!.toInt(), height!!.toInt(), getBitrate(6), object :
                    CompressListener {

                    override fun onFailure() {
                        cont.resume(null)
                    }

                    override fun onSuccess(filecompress: String) {
                        cont.resume(filecompress)
                    }

                    // Progress is ignored. Only the final callbacks resume the coroutine.
                    override fun onProgress(percent: Float) {
                    }

                    override fun onFallback(kind: Int) {
                        // Every fallback kind returns the untouched input file path.
                        cont.resume(filepath)
                    }

                })
            }.onFailure {
                cont.resume(filepath)
            }
        }
    }
}
