/*
 * Extra ad fields shared by the MAX ad event models; each starts as "none", content as empty,
 * until a subclass constructor sets it.
 */
package com.torbedor.read.kt.statistic.model

abstract class AbsAdMaxBase:EventModel() {
    /**
     * 板块id：广告单元 adUnit
     */
    var block_id:String = "none"

    /**
     * 板块类型：由广告类型转换
     */
    var block_type:String = "none"

    /**
     * 广告调用组件唯一id
     */
    var position_id:String = "none"

    /**
     * 广告调用组件类型
     */
    var position_type:String = "none"


    /**
     * 广告详情；错误事件传递error；辅助信息
     */
    var content:String = ""
}
