@file:JvmName("ViewModelKt")

package app.jetpack

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// region lifecycle
/**
 * View model 扩展函数
 *
 * @receiver ViewModelStoreOwner
 * @param modelClass Class<T>
 */
fun <T : ViewModel> ViewModelStoreOwner.obtainViewModel(modelClass: Class<T>): T = ViewModelProvider(this)[modelClass]
// endregion
