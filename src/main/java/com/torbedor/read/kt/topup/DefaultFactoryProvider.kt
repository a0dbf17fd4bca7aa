/*
 * Wraps a ComponentActivity as a no-argument function that returns that activity's default
 * ViewModelProvider factory each time it is invoked.
 */
package com.torbedor.read.kt.topup

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
