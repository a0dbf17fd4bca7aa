/*
 * Wraps a ComponentActivity as a no-argument function returning that activity's ViewModelStore
 * when invoked.
 */
package com.torbedor.read.kt.topup

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
