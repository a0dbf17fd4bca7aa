package com.torbedor.read.kt.model

/** One row of the welfare page's list (HomeWelfareViewModel.listLiveData). */
interface IWelfareListItem
