/*
 * Holds one template and position's items and the last shown index, and merges a newer payload
 * into the item list in place. The merge only changes data when that list is an ArrayList at
 * runtime; otherwise it stays as it is.
 */
package com.torbedor.read.kt.floatviewandbanner.model

/**
 * 本地数据结构
 */
data class FloatViewAndBannerLocalData(
    val data: List<FloatViewAndBannerLocalDataItem>,
    // 上次展示的下标
    var lastShowIndex: Int,
    val pop_template: Int,
    val position: Int,
) {
    /**
     * Ignores newData unless template and position both match; each new item replaces an unequal
     * item with the same id, or is appended.
     */
    fun mergeData(newData: FloatViewAndBannerLocalData) {
        if (this.pop_template == newData.pop_template && this.position == newData.position) {
            for (newItem in newData.data) {
                val currentList = this.data
                // 只有可变的 ArrayList 才会合并
                if (currentList is ArrayList<FloatViewAndBannerLocalDataItem>) {
                    // 找到现有item
                    var currentItem: FloatViewAndBannerLocalDataItem? =
                        currentList.find { it.id == newItem.id }
                    if (currentItem != null) {
                        if (currentItem == newItem) {
                            continue
                        } else {
                            currentList.remove(currentItem)
                        }
                    }
                    // id不存在，添加新元素
                    // id存在 且不相等，添加新元素 删除旧的
                    currentList.add(newItem)
                    // 按优先级排序 priority越小越优先
                    if (currentList.size > 1) {
                        // The sort runs after each add; e.g. current [A p2] plus new B p1 gives
                        // [B, A].
                        currentList.sortWith(comparator = Comparator { a, b ->
                            compareValues(a.priority, b.priority)
                        })
                    }
                }
            }
        }
    }
}
