/*
 * Each call builds the folder path, creates the folders with mkdirs and returns the absolute path
 * with a trailing separator, so callers can append a file name directly.
 */
package storage

import android.os.Environment
import com.nordeza.tata.common.base.BaseApplication
import java.io.File

/**
 * Folders for the files the app makes itself.
 */
object SoundStorage {

    /** The picture folder, made when missing; the path ends with a separator. */
    fun getPictureDir(): String {
        val context = BaseApplication.instance
        // getExternalFilesDir returns null when external storage is unavailable; a Pictures folder
        // in internal files storage is then used instead.
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            ?: File(context.filesDir, Environment.DIRECTORY_PICTURES)
        dir.mkdirs()
        return dir.absolutePath + File.separator
    }

    /** The voice folder, made when missing; the path ends with a separator. */
    val soundDir: String
        get() {
            val dir = File(BaseApplication.instance.filesDir, "sound")
            dir.mkdirs()
            return dir.absolutePath + File.separator
        }
}
