/*
 * Hosts one fragment class, named in an intent extra, inside a single container layout, and offers
 * static starters for it. startContainer or startContainerForResult put the class name, the flags
 * and the caller's bundle into the intent. onCreate and onNewIntent both pass the current intent
 * to showFragmentFromIntent, which instantiates the fragment and adds or replaces it. With
 * FLAG_ACTIVITY_SINGLE_TOP, startContainer first finishes every activity above the one already
 * holding that fragment. It also marks the intent so that the fragment is replaced rather than
 * skipped.
 */
package com.syrovio.commonmodule.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentActivity
import activity.BackGuardActivity
import app.statusbar.findBaseActivity
import app.statusbar.hasValue
import app.resource.LayoutIds
import app.resource.ViewIds
import app.router.navigation2.launchForResult
import app.router.navigation.ActivityStack
import com.syrovio.basemodule.utils.instantiateFragment

class ContainerActivity : BackGuardActivity(){

    /**
     * 页面容器 fragment处理
     * */
    fun showFragmentFromIntent() {
        val frag: String?  = intent?.getStringExtra("page_frag_name")
        val isSingleTop =  intent?.getBooleanExtra("page_frag_single_top",false) ?: false
        if(frag.hasValue()){
            // Without the single-top mark, a fragment of the same class already in this activity
            // ends the call, so a repeated start adds no duplicate; with the mark, this loop
            // changes nothing.
            for (fragment in supportFragmentManager.fragments) {
                if(TextUtils.equals(frag,fragment.javaClass.name)){
                    if(!isSingleTop) return
                }
            }
            // The intent's extras also become the fragment's arguments, so the name and single-top
            // keys reach the fragment too.
            val args = intent.extras
            val fragment = instantiateFragment(this, frag!!, args)
            // When instantiateFragment returns null, the container is left unchanged.
            if(fragment != null){
                // Replace drops whatever the container holds; add stacks the new fragment over it.
                if (isSingleTop){
                    supportFragmentManager.beginTransaction().replace(ViewIds.fragmentContainer, fragment).commit()
                }else{
                    //存在不replace的参数？
                    supportFragmentManager.beginTransaction().add(ViewIds.fragmentContainer, fragment).commit()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activityContainer)
        showFragmentFromIntent()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent must come first, because showFragmentFromIntent reads the activity's intent
        // rather than this parameter.
        setIntent(intent)
       showFragmentFromIntent()
    }

    companion object{

        fun clearTargetTopActivity(pageFrag:String?):Boolean{
            if(pageFrag.isNullOrEmpty()) return false
            var foundTargetActivity:Activity? =null
                // break ends only the inner loop and forEach goes on, so the last activity in
                // ActivityStack order that holds the fragment is the one kept.
                ActivityStack.forEach {
                    if(it is FragmentActivity){
                        for (fragment in it.supportFragmentManager.fragments) {
                            if(TextUtils.equals(pageFrag, fragment.javaClass.name)){
                                foundTargetActivity = it
                                break
                            }
                        }
                    }
                }
            // Returns true only when such an activity was found and the activities above it were
            // finished.
            foundTargetActivity?.let {
                ActivityStack.finishAbove(it)
                return true
            }
            return false
        }

        fun isSingleTopFlag(flags:Int?):Boolean{
            // For example FLAG_ACTIVITY_SINGLE_TOP or FLAG_ACTIVITY_CLEAR_TOP gives true; null or
            // 0 gives false.
            return flags != null && (flags and Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
        }

        fun startContainer(context:Context,fragmentName: String,flags:Int?,bundle: Bundle?){
            val intent = Intent(context, ContainerActivity::class.java)
            if(flags.hasValue()){
                intent.flags = flags!!
            }
            // Clearing runs as a side effect of this check, and && skips it when the flag is
            // absent; the mark is set only when a target was found and cleared.
            if(isSingleTopFlag(flags) && clearTargetTopActivity(fragmentName)){
               intent.putExtra("page_frag_single_top",true)
            }
            intent.putExtra("page_frag_name",fragmentName)
            if(bundle != null){
                intent.putExtras(bundle)
            }
            context.startActivity(intent)
        }

        fun startContainerForResult(context:Context, fragmentName: String, flags: Int?, bundle: Bundle?, callback: ActivityResultCallback<ActivityResult>?){
            // Unlike startContainer, there is no single-top handling here; when the context leads
            // to no base activity, nothing is launched and the callback never runs.
            val activity= context.findBaseActivity()
            if(activity != null){
                val intent = Intent(activity, ContainerActivity::class.java)
                if(flags.hasValue()){
                    intent.flags = flags!!
                }
                intent.putExtra("page_frag_name",fragmentName)
                if(bundle != null){
                    intent.putExtras(bundle)
                }
                activity.launchForResult(intent,callback)
            }
        }
    }

}
