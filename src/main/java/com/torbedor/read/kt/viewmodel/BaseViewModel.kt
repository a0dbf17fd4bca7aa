/*
 * Gives subclasses a repository, built during construction from their createRepository, plus list
 * and single-item LiveData holders for publishing results.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.BaseRepository

/**
 * 基础请求的封装
 */
abstract class BaseViewModel<T, R: BaseRepository>: ViewModel(){
    lateinit var repository: R

    var listLiveData = MutableLiveData<List<T>>()

    var itemLiveData = MutableLiveData<T>()

    init {
        initRepository()
    }

    abstract fun createRepository():R

    private fun initRepository(){
        repository = createRepository()
    }

}
