package app.callback;

/**
 * 结果处理 回调
 */
public interface ResultCallback {
	/**
	 * 返回获取的数据
	 * @param object
	 */
	void onResult(Object object);
}
