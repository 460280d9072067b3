/*
 * Finds the fragment whose view hierarchy contains a given view, and creates fragments by class
 * name. The lookup gathers every fragment that has a view, nested child fragments included, into
 * the shared tempViewToSupportFragment map, keyed by each fragment's root view. It then walks up
 * from the view through its parents until a key matches. The map is cleared before and after each
 * lookup so entries never outlive one call, while creation loads the class through FragmentFactory
 * and returns null on any exception.
 */
@file:JvmName("FragmentUtilsKt")

package com.syrovio.basemodule.utils

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import app.statusbar.findBaseActivity

//region findSupportFragment处理

val tempViewToSupportFragment: ArrayMap<View, Fragment> by lazy {
    // A lazily created scratch map shared by every lookup. findSupportFragment fills it and
    // empties it within each call.
    ArrayMap()
}

/**
 * 收集View所对应的Fragment
 */
fun collectSupportFragments(
    fragments: Collection<Fragment>?,
    holder: MutableMap<View, Fragment>
) {
    if (fragments == null) return
    for (fragment in fragments) {
        // A fragment without a view is skipped together with its child fragments. Children are
        // added after their parent, depth first.
        val fragmentView = fragment.getView() ?: continue
        holder[fragmentView] = fragment
        collectSupportFragments(fragment.childFragmentManager.fragments, holder)
    }
}

/**
 * 根据给定的view寻找所对应的父容器中的Fragment
 * @receiver View?
 * @return Fragment?
 */
fun View?.findSupportFragment(): Fragment? {
    val target: Fragment?
    val view = this
    // findBaseActivity maps the view's context to a FragmentActivity. A null view, context or
    // activity yields null.
    val supportActivity = view?.context?.let {
        findBaseActivity(it)
    }
    if (supportActivity != null) {
        target = view.findSupportFragment(supportActivity)
        return target
    }
    return null
}

/**
 * 给定View和Activity根据给定的view寻找所对应的父容器中的Fragment
 * @receiver View?
 * @param supportActivity FragmentActivity
 * @return Fragment?
 */
fun View?.findSupportFragment(supportActivity: FragmentActivity): Fragment? {
    var target: Fragment? = null
    var view: View? = this
    tempViewToSupportFragment.clear()
    collectSupportFragments(
        supportActivity.supportFragmentManager.fragments,
        tempViewToSupportFragment
    )
    val content: View? = supportActivity.findViewById(android.R.id.content)
    // The walk starts at the view itself, and the first ancestor that is a fragment root wins, so
    // a nested child fragment is found before its parent. The content view is never looked up, and
    // the loop also stops when the parent is not a View.
    while (view != content) {
        target = tempViewToSupportFragment[view]
        if (target != null || view?.parent !is View) break
        view = view.parent as View
    }
    tempViewToSupportFragment.clear()
    return target
}

//endregion

//region instantiateFragment处理

/**
 * 初始化 fragment
 * @param context Context
 * @param name String
 * @param args Bundle?
 * @return Fragment?
 */
fun instantiateFragment(context: Context, name: String, args: Bundle?): Fragment? {
    try {
        // The fragment class needs a public no-argument constructor. Any exception while loading
        // or constructing returns null after the stack trace is printed.
        val cl = context.classLoader
        val clazz = FragmentFactory.loadFragmentClass(cl, name)
        val f = clazz.getConstructor().newInstance() as Fragment
        if (args != null) {
            // Giving args the fragment's class loader lets the bundle unpack custom Parcelable or
            // Serializable values.
            args.classLoader = f.javaClass.classLoader
            f.arguments = args
        }
        return f
    } catch (e: Exception) {
        val message = "${e.printStackTrace()}初始化 Fragment 失败"
        return null
    }
}

//endregion
