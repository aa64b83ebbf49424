/*
 * Registers the high-importance "new_msg_channel" and posts notifications on it that open an
 * activity loaded by class name, carrying a "router" extra. On Android 8.0 and later the channel
 * must be created before showNotification runs, or the system drops the notification. Posting
 * again with the same id replaces the earlier notification.
 */
package app.user

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.config.R
import com.nordeza.tata.common.base.BaseApplication

object NotificationHelper {
    /**
     * 创建通知渠道
     */
    fun createNotificationChannel() {
        // 检查系统版本，SDK 26及以上才需要创建新的渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose ID already exists does not change its importance, so this
            // can run at every app start.
            val notificationManager = BaseApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // 创建渠道的ID、名称、描述、重要性
            val channel = NotificationChannel("new_msg_channel", "新消息通知", NotificationManager.IMPORTANCE_HIGH).apply {
                description = "聊天/音视频等新消息通知"
            }
            notificationManager.createNotificationChannel(channel)
        }
    }

    @Throws(ClassNotFoundException::class)
    fun showNotification(context: Context, title: String?, content: String, id: Int, router: String) {
        val intent = Intent(context, Class.forName("com.obvonia.pengpeng.SplashActivity"))
        intent.putExtra("router", router)
        // The request code is always 0 and only the extras differ, so all these notifications
        // share one PendingIntent. FLAG_UPDATE_CURRENT overwrites its router extra with the latest
        // value. FLAG_IMMUTABLE is required from Android 12.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // 2. 创建通知
        val notification = NotificationCompat.Builder(context, "new_msg_channel").run {
            setContentTitle(title)
            setSmallIcon(R.mipmap.ic_notification)
            // Tapping the notification dismisses it.
            setAutoCancel(true)
            setContentText(content)
            // Priority applies only below Android 8.0. From 8.0 on, the channel importance
            // governs.
            priority = NotificationCompat.PRIORITY_HIGH
            setContentIntent(pendingIntent)
            build()
        }
        // 3. 展示通知
        NotificationManagerCompat.from(context).notify(id, notification)
    }
}
