package app.account;

/**
 * 登陆回调接口
 */
public interface LoginCallback3 {
	/**
	 * 登陆成功
	 */
	public void onSuccess(ExpSyncUploader result);

	/**
	 * 登陆失败
	 */
	public void onError(ReadStatSnapshot snapshot);

	/**
	 * 登陆结果
	 */
	public void onResult(int code);
}
