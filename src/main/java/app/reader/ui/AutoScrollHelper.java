package app.reader.ui;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.read.R;

/**
 * 自动滚屏的提示助手
 */
public class AutoScrollHelper{ 
	
	public static AutoScrollHelper instance; 
	
	/**
	 * 获取自動滾動幫助類
	 * @return 自動滾動幫助類
	 */
	public static AutoScrollHelper getInstance(){
		// Lazily creates one shared instance under the class lock.
		synchronized (AutoScrollHelper.class) {
			if(instance == null){
				instance = new AutoScrollHelper();
			}
			return instance;
		}
	}

	/**
	 * 自动滚屏提示计数，前三次弹出提示
	 */
	public synchronized void bumpAutoScrollCount() {
		// VERSION_ID must parse as an int, or NumberFormatException is thrown. The tip shows while
		// the stored count is in [num, num+3). For num 5 it shows at 5, 6 and 7, then stops.
		int num = Integer.parseInt(Device.VERSION_ID);

		int count = SPHelperTemp.getInstance().getInt("AutoScrollNum", num);

		if (count >= num && count < (num + 3)) {
			count++;
			SPHelperTemp.getInstance().setInt("AutoScrollNum", count);
			APP.showToast(R.string.tip_auto_scroll);
		}
	}

}
