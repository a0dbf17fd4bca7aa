package app.office;

/**
 * Settings are collected through setters and applied when openFile is called.
 */
public interface DocumentOpener {
	/**
	 * Each mode constant maps one-to-one to an OpenMode string sent to the viewer.
	 */
	final int NORMAL_MODE = 0;
	final int READ_ONLY = 1;
	final int READ_MODE = 2;
	final int SAVE_ONLY = 3;

	/**
	 * 文件是否关闭后发送广播
	 * 
	 * @param sendCloseBroad
	 */
	public void setSendCloseBroad(boolean sendCloseBroad);

	/**
	 * 横向自动滚动的进度
	 * 
	 * @param readOffsetX
	 */
	public void setReadOffsetX(int readOffsetX);

	/**
	 * 文件是否滚动到上次关闭的位置。
	 * 
	 * @param autoJump
	 */
	public void setAutoJump(boolean autoJump);

	/**
	 * 打开文件
	 * 
	 * @param filePath
	 *            文件路径
	 * @return 是否成功打开文件
	 */
	public boolean openFile(String filePath);

	/**
	 * 纵向自动滚动时的进度
	 * 
	 * @param readOffsetY
	 */
	public void setReadOffsetY(int readOffsetY);

	/**
	 * 文件关闭后需要发送的广播
	 * 
	 * @param packageName
	 */
	public void setThirdPackage(String packageName);

	/**
	 * 清除文件
	 * 
	 * @param clearFile
	 */
	public void setClearFile(boolean clearFile);

	/**
	 * 文件打开模式
	 * 
	 * @param openMode
	 *            NORMAL_MODE,READ_ONLY,READ_MODE,SAVE_ONLY
	 */
	public void setOpenMode(int openMode);

	/**
	 * 文件是否保存后发送广播
	 * 
	 * @param sendSaveBroad
	 */
	public void setSendSaveBroad(boolean sendSaveBroad);

	/**
	 * 清空痕迹
	 * 
	 * @param clearTrace
	 */
	public void setClearTrace(boolean clearTrace);

	/**
	 * 阅读进度(百分比)
	 * 
	 * @param readPercent
	 */
	public void setReadPercent(float readPercent);

	/**
	 * 清空缓存
	 * 
	 * @param clearBuffer
	 */
	public void setClearBuffer(boolean clearBuffer);

	/**
	 * 保存路径
	 * 
	 * @param path
	 */
	public void setSavePath(String path);

	/**
	 * 
	 * @param readZoom 百分比。100为原比例。
	 */
	public void setReadZoom(int readZoom);
}
