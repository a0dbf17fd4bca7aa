/*
 * Builds the session id and the log file paths that StatManager and BehaviorLog share.
 */
package app.analytics5;

import java.util.Calendar;
import java.util.Random;

public class StatUtils {
	public static final String SLAVE  = "slave";
	public static final String MASTER = "master";
	
	public static final String MESSAGE_SIZE  = "messageSize";//流量
	public static final String DATA_POINTS   = "dataPoints";//数据点
	public static final String UPLOAD_TIME   = "uploadTime";//上传时间点
	public static final String RESERVE_DAYS  = "reserveDays";
	public static final String NETWORK_TYPE  = "networkType";//网络状态
	
	public static final String STATIC_DATA = "staticData";
	
	public static final String UPLOAD_URL = "uploadUrl";
	
	/**
	 * Joins zero-padded two-digit year mod 100, month, day, hour, minute and second, then abs of a
	 * random int mod 1000000 padded to six digits. Calendar counts months from 0, hence the +1.
	 */
	public static String generateId() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		int second = calendar.get(Calendar.SECOND);
		
		int random = new Random().nextInt();
		random = Math.abs(random);
		random = random % 1000000;
		return String.format(
				"%02d%02d%02d%02d%02d%02d%06d",
				year % 100,
				month,
				day,
				hour,
				minute,
				second,
				random);
	}

	/**
	 * Plain concatenation with no separator added, so dirPath must end with one. "/c/", "log",
	 * "A1" gives /c/log_A1, and buildNameWithSuffix with "7" gives /c/log_A1_7.
	 */
	public static String buildName(String dirPath, String prefix, String id) {
		String name = dirPath + prefix
				+ "_" + id;
		return name;
	}

	public static String buildNameWithSuffix(String dirPath, String prefix, String id,
			String suffix) {
		String name = dirPath + prefix
				+ "_" + id
				+ "_" + suffix; 
		return name;
	}
}
