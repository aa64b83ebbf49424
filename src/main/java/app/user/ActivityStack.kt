/*
 * Keeps a record of live FragmentActivity instances and Fragments in two stacks held in the
 * companion object, so every ActivityStack instance reads and writes the same state. Each stack is
 * created on its first add call. Several methods use !! on a stack, so they require that stack to
 * exist first. Finishing an activity only calls finish(); entries leave the activity stack only
 * through removeActivity, finishAllActivities, a failed finishAllSafely or popAllActivities. The
 * "is…Activity" checks look at currentActivity, which callers set, not at the stack.
 */
package app.user

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.util.Stack

/**
 * 用于管理所有存活的activity
 */
class ActivityStack private constructor() {

    /**
     * Only FragmentActivity instances are ever stored, so other activities are ignored here. The
     * activity stack must already exist, because !! throws if no addActivity call has created it.
     */
    fun removeActivity(activity: Activity?) {
        activity?.let {
            if (activity is FragmentActivity) {
                activityStack!!.remove(activity)
            }
        }
    }

    /**
     * The fragment stack must already exist, so addFragment must have run at least once, or !!
     * throws.
     */
    fun removeFragment(fragment: Fragment?) {
        fragment?.let {
            fragmentStack!!.remove(fragment)
        }
    }

    //添加Activity到堆栈
    fun addActivity(activity: Activity?) {
        // The stack is created even when the argument is null or not a FragmentActivity.
        if (activityStack == null) {
            activityStack = Stack()
        }
        activity?.let {
            // Duplicates are not checked, so adding the same activity twice stores it twice and it
            // then needs two removals.
            if (activity is FragmentActivity) {
                activityStack?.add(activity)
            }
        }
    }

    fun addFragment(fragment: Fragment) {
        if (fragmentStack == null) {
            fragmentStack = Stack()
        }
        fragmentStack?.add(fragment)
    }


    /**
     * 销毁栈中所有的Activity
     */
    fun finishAllSafely() {
        // If finishing throws, the stack is still cleared so it holds no references to the
        // activities. The catch can use !! because finishAllActivities does nothing when the stack
        // is null.
        try {
            finishAllActivities()
        } catch (e: Exception) {
            activityStack!!.clear()
            e.printStackTrace()
        }
    }

    /**
     * 当前Activity，由外部设置
     */
    var currentActivity: FragmentActivity? = null

    /**
     * Returns the most recently added fragment. If the stack exists but is empty, lastElement
     * throws NoSuchElementException, so check hasFragments first.
     */
    val topFragment: Fragment?
        get() {
            fragmentStack?.let {
                return fragmentStack?.lastElement()
            } ?: return null
        }

    // 判断是否当前的Activity为语音通话界面
    val isAudioChatActivity: Boolean
        get() {
            // Compares only the simple class name, so any class named AudioChatActivity in any
            // package matches. A null currentActivity gives false.
            currentActivity?.let {
                val cls = it.javaClass
                return cls.simpleName == "AudioChatActivity"
            } ?: return false
        }

    // 判断是否当前的Activity为视频通话界面
    val isVideoChatActivity: Boolean
        get() {
            currentActivity?.let {
                val cls = it.javaClass
                return cls.simpleName == "VideoChatActivity"
            } ?: return false
        }

    /**
     * Uses the same simple-name test as the checks above, and is false when currentActivity is
     * null.
     */
    val isHomeActivity: Boolean
        get() {
            currentActivity?.let {
                val cls = it.javaClass
                return cls.simpleName == "HomeActivity"
            } ?: return false
        }

    val isP2PMessageActivity: Boolean
        get() {
            currentActivity?.let {
                val cls = it.javaClass
                return cls.simpleName == "P2PMessageActivity"
            } ?: return false
        }

    /**
     * 结束堆栈中最后一个Activity
     */
    fun finishTopActivity() {
        // Throws when the stack is empty or null. The activity stays in the stack until
        // removeActivity is called for it.
        val activity = activityStack!!.lastElement()
        finishActivity(activity)
    }

    /**
     * 结束指定的Activity
     */
    fun finishActivity(activity: Activity?) {
        activity?.let {
            // The isFinishing guard skips activities that are already finishing, so finish() is
            // not called on them again.
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
    }

    /**
     * 结束指定Class的Activity
     */
    fun finishActivityByClass(cls: Class<*>) {
        // Matching uses exact class equality, so subclasses do not match. Only the first match
        // from the bottom of the stack is finished.
        val iterator = activityStack!!.iterator()
        while (iterator.hasNext()) {
            val activity = iterator.next()
            if (activity.javaClass == cls) {
                finishActivity(activity)
                break
            }
        }
    }

    /**
     * 结束所有Activity
     */
    fun finishAllActivities() {
        activityStack?.let {
            // Every stored activity is asked to finish, and then the whole stack is cleared,
            // whether or not those activities have been destroyed yet.
            for (i in 0 until activityStack?.size!!) {
                if (activityStack?.get(i) != null) {
                    finishActivity(activityStack?.get(i))
                }
            }
            activityStack?.clear()
        }
    }

    /**
     * Pairs with popAllActivities: pop a snapshot first, then finish the activities in it.
     */
    fun finishActivities(activities: List<Activity>) {
        activities.forEach {
            finishActivity(it)
        }
    }


    /**
     * 结束P2PMessageActivity
     */
    fun finishP2PMessageActivity() {
        val iterator = activityStack!!.iterator()
        while (iterator.hasNext()) {
            val activity = iterator.next()
            // Matches by simple name rather than by Class, so this works without a compile-time
            // reference to that activity class.
            if (activity.javaClass.simpleName == "P2PMessageActivity") {
                finishActivity(activity)
                break
            }
        }
    }

    /**
     * 根据Class查找存活的Activity
     */
    fun findActivity(cls: Class<*>): Activity? {
        // Stack iterates from index 0, so this returns the oldest matching activity, not the
        // newest.
        activityStack?.let {
            val iterator = activityStack?.iterator()!!
            while (iterator.hasNext()) {
                val activity = iterator.next()
                if (activity.javaClass == cls) {
                    return activity
                }
            }
        }
        return null
    }

    fun findActivityByName(name: String): Activity? {
        activityStack?.let {
            val iterator = activityStack?.iterator()!!
            while (iterator.hasNext()) {
                val activity = iterator.next()
                if (activity.javaClass.simpleName == name) {
                    return activity
                }
            }
        }
        return null
    }

    /**
     * If the stack is null, !! throws. If it is empty, the index is 0 - 1 = -1 and the read
     * throws.
     */
    val topActivity: Activity?
        get() = activityStack!![activityStack!!.size - 1]

    fun hasActivities(): Boolean {
        // A stack that was never created counts as empty.
        return activityStack?.isNotEmpty() == true
    }

    fun hasFragments(): Boolean {
        return fragmentStack?.isNotEmpty() == true
    }

    // 返回栈中所有Activity并清空堆栈
    fun popAllActivities(): List<Activity> {
        // Copies the stack before clearing it, so the returned list keeps every entry.
        val list = activityStack?.toList() ?: emptyList<Activity>()
        activityStack?.clear()
        return list
    }

    /**
     * The instance is created on the first read of instance. The stacks sit beside it, so their
     * state is shared process-wide.
     */
    companion object {
        // The name some callers use; the JVM name keeps it apart from the getter of instance.
        @JvmName("instanceOf")
        fun getInstance() = instance

        val activities = mutableListOf<Activity>()


        val instance: ActivityStack
            get() {
                if (instanceHolder == null) {
                    instanceHolder = ActivityStack()
                }
                return instanceHolder as ActivityStack
            }

        private var instanceHolder: ActivityStack? = null
        /**
         * The private setter means only the add methods of this class can create the stacks.
         */
        var activityStack: Stack<FragmentActivity>? = null
            private set
        var fragmentStack: Stack<Fragment>? = null
            private set
    }
}
