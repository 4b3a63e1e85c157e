/*
 * Helpers for fragments: creating BaseFragment subclasses by reflection with a Bundle attached,
 * showing or hiding the soft keyboard for the focused view, wrapping a FragmentTransaction,
 * finishing the host activity and inflating layouts. The reflection path needs T to have a public
 * no-argument constructor, because getConstructor() throws otherwise.
 */
package com.zenvetra.driver.common.router

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.zenvetra.driver.common.base.BaseFragment

inline fun <reified T : BaseFragment<*, *>> Context.newInstanceFragment(): T {
    // The Bundle starts empty, so the fragment always gets non-null arguments.
    val args = Bundle().apply {
    }

    val cls = FragmentFactory.loadFragmentClass(classLoader, T::class.java.name)
    val constructor = cls.getConstructor()
    val constructorInstance = constructor.newInstance() as Fragment
    // Giving the bundle the fragment's class loader lets Parcelable values in it be read back
    // using the fragment's classes.
    args.classLoader = constructorInstance::class.java.classLoader
    constructorInstance.arguments = args
    return constructorInstance as T
}

inline fun <reified T : BaseFragment<*, *>> Context.newInstanceFragmentWithArgs(args: Bundle?): T {


    val cls = FragmentFactory.loadFragmentClass(classLoader, T::class.java.name)
    val constructor = cls.getConstructor()
    val constructorInstance = constructor.newInstance() as Fragment
    // With null args the arguments stay unset, unlike newInstanceFragment.
    args?.let {
        it.classLoader = constructorInstance::class.java.classLoader
        constructorInstance.arguments = it
    }
    return constructorInstance as T
}

fun Fragment.hideSoftKeyboard(activity: Activity?) {
    if (activity != null) {
        // The keyboard is hidden through the focused view's window token. With no activity or no
        // focused view, nothing happens.
        val view = activity.currentFocus
        if (view != null) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val binder = view.windowToken
            imm.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}

fun Fragment.showSoftKeyboard(activity: Activity?) {
    if (activity != null) {
        val view = activity.currentFocus
        if (view != null) {
            val imm = activity.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            // showSoftInput is posted to run 200 ms later on the view's message queue, not right
            // away.
            view.postDelayed({ imm.showSoftInput(view, 0) }, 200)
        }
    }
}

inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> Unit) {
    val fragmentTransaction = beginTransaction()
    fragmentTransaction.func()
    // commit() schedules the transaction rather than running it at once, and throws
    // IllegalStateException if the manager's state was already saved.
    fragmentTransaction.commit()
}

fun Fragment.finishHostActivity() {
    // requireActivity throws IllegalStateException when the fragment is not attached.
    requireActivity().finish()
}

fun Fragment.inflateView(layoutId: Int): View {
    // With a null root, layout_ attributes on the inflated root view are not applied.
    return LayoutInflater.from(this.context).inflate(layoutId, null, false)
}
