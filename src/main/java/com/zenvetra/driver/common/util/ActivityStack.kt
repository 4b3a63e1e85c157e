/*
 * Keeps a registry of activities keyed by class in insertion order. addActivity and removeActivity
 * maintain it, and every query walks it from the oldest entry to the newest.
 */
package com.zenvetra.driver.common.util

import android.app.Activity
import android.os.Build

/**
 * Activity栈管理
 */
object ActivityStack {
    /**
     * One entry per class: re-adding a class replaces its instance but keeps its original
     * position, because a LinkedHashMap keeps that position on re-insert.
     */
    private val activities = linkedMapOf<Class<*>, Activity>()

    fun addActivity(activity: Activity) {
        activities[activity.javaClass] = activity
    }

    fun removeActivity(activity: Activity?) {
        if (activity == null) {
            return
        }
        activities.remove(activity.javaClass)
    }

    fun finishAll() {
        for ((_, act) in activities) {
            if (!act.isFinishing) {
                act.finish()
            }
        }
        // Cleared after the loop, not inside it, because removing entries while iterating would
        // throw ConcurrentModificationException.
        activities.clear()
    }

    fun finishAllExcept(clazz: Class<*>) {
        finishAllExceptName(clazz.simpleName)
    }

    fun finishAllExceptName(clazzName: String) {
        for ((_, act) in activities) {
            // Compares simple names, so any tracked class with that simple name is skipped.
            if (act.javaClass.simpleName == clazzName) {
                continue
            }
            if (!act.isFinishing) {
                act.finish()
            }
        }
        activities.clear()
    }

    fun <T : Activity> getActivity(clazz: Class<T>): T? {
        return activities[clazz] as T?
    }

    fun getActivityCount(): Int {
        return activities.size
    }

    fun getTopActivity(): Activity? {
        var entry: MutableMap.MutableEntry<Class<*>, Activity>? = null
        if (!activities.isEmpty()) {
            val set = activities.entries
            for (en in set) {
                // The last entry seen is the newest key: after adding A, B and C, this yields C.
                entry = en
            }
        }
        return entry?.value
    }

    fun findOtherActivity(clazz: Class<*>?): Activity? {
        var entry: MutableMap.MutableEntry<Class<*>, Activity>? = null
        if (!activities.isEmpty()) {
            val set = activities.entries
            for (en in set) {
                // A null clazz matches no key, which gives the same result as getTopActivity.
                if (en.key == clazz) {
                    continue
                }
                entry = en
            }
        }
        return entry?.value
    }

    fun getPreviousActivity(): Activity? {
        if (!activities.isEmpty()) {
            val size = activities.size
            if (size < 2) {
                return null
            }
            var i = 1
            for (en in activities.entries) {
                // Counting from 1, i equals size - 1 at the second-newest entry: for [A, B, C], i
                // is 2 at B, so B is returned.
                if (i == size - 1) {
                    return en?.value
                }
                i++
            }
        }
        return null
    }

    fun <T : Activity> isActivityAlive(clazz: Class<T>): Boolean {
        val activity = getActivity(clazz)
        // isDestroyed exists only from API 17, so on older devices only isFinishing is checked.
        return activity != null &&
                !activity.isFinishing &&
                (Build.VERSION.SDK_INT < 17 ||
                !activity.isDestroyed)
    }

    fun isBottomActivity(activity: Activity?): Boolean {
        if (activity == null) {
            return false
        }
        if (!activities.isEmpty()) {
            activities.apply {
                // Walks backward from the end; a match is the bottom only if nothing comes before
                // it, so for [A, B, C] A gives true and B gives false.
                val list = ArrayList(this.entries).listIterator(this.size)
                while (list.hasPrevious()) {
                    if (list.previous().key == activity.javaClass) {
                        return !list.hasPrevious()
                    }
                }
            }
        }
        return false
    }
}
