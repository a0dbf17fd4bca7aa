package app.util;

import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * date util
 */
public class DateUtils {

	/**
	 * SimpleDateFormat is not thread-safe, so each method builds its own. Unless a zone is set,
	 * patterns use the device's default time zone.
	 */
	public static final String TIME_FORMAT = "HH:mm:ss";
	public static final String DATE_FORMAT = "yyyy-MM-dd";
	public static final String SHORT_TIME_FORMAT = "HH:mm";
	public static final String YEAR_MONTH_FORMAT = "yyyy-MM";
	public static final String MINUTE_FORMAT = "yyyy-MM-dd HH:mm";
	public static final String MONTH_DAY_FORMAT = "MM/dd";
	public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	public static boolean isOverOneDay(long time) {
		// Counts whole hours, so a result above 24 needs at least 25 hours: 24 h 59 min gives
		// false. A future time gives false.
		return (now() - time) / 1000L / 60L / 60L > 24L ? true : false;

	}

	public static long now() {
		return System.currentTimeMillis();
	}

	/**
	 * 获取当前日期时间 yyyy-MM-dd HH:mm:ss
	 * <p>
	 * get now date time 2009-08-17 10:17:10
	 */
	public static String getDateTimeNow() {
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_FORMAT);
		return sdf.format(new Date());
	}

	/**
	 * 获取当前时间 (@HH:mm)
	 * <p>
	 * get now time 10:17
	 */
	public static String getTimeNow() {
		SimpleDateFormat sdf = new SimpleDateFormat(SHORT_TIME_FORMAT);
		return sdf.format(new Date());
	}

	/**
	 * 获取当前时间 (@HH:mm:ss)
	 * <p>
	 * get now time 10:17:10
	 */
	public static String getTimeWithSeconds() {
		SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT);
		return sdf.format(new Date());
	}

	/**
	 * 获取当前日期 (@ yyyy-mm-dd)
	 * <p>
	 * get now date 2009-08-17
	 */
	public static String getDateToday() {
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
		return sdf.format(new Date());
	}

	/**
	 * 获取当前日期 (@yyyyMMdd)
	 * <p>
	 * get now date 20120811
	 */
	public static int getTodayDateNumber() {
		// A yyyyMMdd int orders the same way as the dates it encodes.
		String todayStr = DateFormat.format("yyyyMMdd", new Date()).toString();
		int today = Integer.parseInt(todayStr);
		return today;
	}

	/**
	 * 获取当前时间 (@yyyy-MM-dd HH:mm)
	 * <p>
	 * get now date 2009-08-17 10:17
	 */
	public static String getMinuteNow() {
		SimpleDateFormat sdf = new SimpleDateFormat(MINUTE_FORMAT);
		return sdf.format(new Date());
	}

	/**
	 * 把传入的格式为yyyy-MM-dd HH:mm:ss转换为毫秒数
	 * 
	 * @param dateAndTime
	 * @return
	 * 
	 */
	public static long parseDateTimeToMillis(String dateAndTime) {
		// Returns 0 on a parse error, the same value as the epoch.
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_FORMAT);
		try {
			return getMillis(sdf.parse(dateAndTime));
			
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}

	}
	
	public static String formatMinute(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat(MINUTE_FORMAT);
		return sdf.format(new Date(time));
	}
	
	/**
	 * 格式化出年月日时分秒
	 * @param time
	 * @return
	 */
	public static String formatDateTime(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_FORMAT);
		 
		return sdf.format(new Date(time));
	}

	
	public static String formatDateTimeOf(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_FORMAT);
		return sdf.format(date);
	}

	/**
	 * 获取date的毫秒数
	 * @param date
	 * @return
	 */
	public static long getMillis(Date date)	{
		return date.getTime();
	}
	
	/**
	 * 把传入的格式为yyyy-MM-dd HH:mm:ss，转换为上海时区的毫秒数
	 * @param dateAndTime
	 * @return
	 * 
	 */
	public static  long parseDateTimeInShanghai(String dateAndTime) {
		
		// The fixed Asia/Shanghai zone applies whatever the device setting; the result is 0 on a
		// parse error.
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_FORMAT);
		try {
			//设置sdf的时区
			sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
			
			return getMillis(sdf.parse(dateAndTime));
			
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
		
	}

	
	/**
	 * is the same day.
	 * 
	 * @param time
	 * @return
	 */
	public static boolean isSameDay(long time) {
		// Compares calendar dates, not a 24-hour window: 23:59 and 00:01 the next day differ.
		Calendar timeC = Calendar.getInstance();
		timeC.setTimeInMillis(time);
		
		Calendar nowC = Calendar.getInstance();
		
		return timeC.get(Calendar.YEAR) == nowC.get(Calendar.YEAR) &&
			timeC.get(Calendar.MONTH) == nowC.get(Calendar.MONTH) &&
			timeC.get(Calendar.DAY_OF_MONTH) == nowC.get(Calendar.DAY_OF_MONTH);
	}

	public static String formatDate(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
		return sdf.format(new Date(time));
		
	}
	
	public static String formatDateOf(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
		return sdf.format(date);
		
	}
	
	public static String formatMinuteOf(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat(MINUTE_FORMAT);
		return sdf.format(date);
	}
	/**
	 * Returns the number of hours between two times, counted by calendar hour.
	 * @param time1
	 * @param time2
	 * @return
	 */		
	public static int hoursBetween(long time1,long time2){
		// Signed time1 - time2 by calendar hour fields, not elapsed time: time1 11:00, time2 10:59
		// gives 1; 10:59 against 10:00 gives 0.
		Calendar c1 = Calendar.getInstance();
		c1.setTimeInMillis(time1);
		Calendar c2 = Calendar.getInstance();
		c2.setTimeInMillis(time2);
		int day=     daysBetweenMillis(time1, time2);
		return c1.get(Calendar.HOUR_OF_DAY) - c2.get(Calendar.HOUR_OF_DAY) + day *24;
	}
	
	
	/**
	 * 
	* @param time1  毫秒
	* @param time2  毫秒
	* @return
	 */
	public static int minutesBetween(long time1,long time2){
		// Seconds are ignored, so 10:00:59 against 10:00:00 gives 0.
		Calendar c1 = Calendar.getInstance();
		c1.setTimeInMillis(time1);
		Calendar c2 = Calendar.getInstance();
		c2.setTimeInMillis(time2);
		int hour=     hoursBetween(time1, time2);
		int minute=c1.get(Calendar.MINUTE) - c2.get(Calendar.MINUTE);
		return  minute +hour*60;
	}
	
	/**
	 * Adds a number of hours to the specified date
	 * @param date
	 * @param hours
	 * @return Date
	 */	
	public static Date addHours(Date date, int hours){
		// Returns a new Date. A null date is caught and the current time is returned.
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(date);
			c.add(Calendar.HOUR, hours);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return c.getTime();
	}
	
	/**
	 * 将时间（小时，分，秒）转换为字符串
	 * 
	 * @param time
	 * @return
	 */
	public static String formatTimeOfDay(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT);
		return sdf.format(new Date(time));
	}
	
	 /**
	 * Compares two dates: 1 if the first is later, -1 if it is earlier,
	 * 0 if equal, -2 if a date is missing.
	 * @param date1
	 * @param date2
	 * @return
	 */	
	public static int daysBetween(Date date1,Date date2){
		// Compares to the millisecond, not by day. A null date throws inside the try and yields
		// -2.
		long dateLong1=0L;
		long dateLong2=0L;
		try {
			dateLong1 = date1.getTime();
			dateLong2=date2.getTime();
			return compareLong(dateLong1, dateLong2);
		} catch (Exception e) {
		}
		return -2;
	}
	 /**
	 * Compares two dates given as yyyy-MM-dd HH:mm:ss strings, see daysBetween(Date, Date).
	 * @param strDate1
	 * @param strDate2
	 * @return
	 */	
	public static int daysBetweenStrings(String strDate1, String strDate2){
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date1 = null;
		Date date2 = null;
		// A failed parse leaves a date null, which becomes -2. If the first parse fails, the
		// second is skipped.
		try {
			date1 = sdf1.parse(strDate1);
			date2 = sdf2.parse(strDate2);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return daysBetween(date1, date2);
	}
	
	/**
	 * Adds seven days to the specified date
	 * 
	 *  @param date      
	 *  @return Date
	 */
	public static Date addSevenDays(Date date){
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(date);
			c.add(Calendar.DATE, 7);
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return c.getTime();
	}
	
	/**
	 *  算出2个时间毫秒数相差的天数
	 *  @param time1
	 *  @param time2
	 *  @return int
	 */
	public static int daysBetweenMillis(long time1,long time2){
		// Signed calendar-day difference. Across year boundaries the length of each earlier year
		// is added, e.g. Jan 1 against Dec 31 of a leap year: 1 - 366 + 366 = 1.
		Calendar c1=Calendar.getInstance();
		c1.setTimeInMillis(time1);
		Calendar c2=Calendar.getInstance();
		c2.setTimeInMillis(time2);
		int Y1=c1.get(Calendar.YEAR);
		int Y2=c2.get(Calendar.YEAR);
		int D1=c1.get(Calendar.DAY_OF_YEAR);
		int D2=c2.get(Calendar.DAY_OF_YEAR);
		
		if (Y1-Y2>0) {
			int days = D1-D2+c2.getActualMaximum(Calendar.DAY_OF_YEAR);
			for (int y = Y2 + 1; y < Y1; y++) {
				days += isLeapYear(y) ? 366 : 365;
			}
			return days;
		}else if (Y1-Y2<0) {
			int days = D1-D2-c1.getActualMaximum(Calendar.DAY_OF_YEAR);
			for (int y = Y1 + 1; y < Y2; y++) {
				days -= isLeapYear(y) ? 366 : 365;
			}
			return days;
		}else {
			return D1-D2;
		}
	}
	
	public static boolean isLeapYear(int year)	{
		// Years divisible by 100 are leap only when also divisible by 400.
		return (year%4==0 && year%100!=0) || (year%400 == 0);
	}
	
	/**
	 * 把传入date加上days天之后的date返回**不会更改传入参数
	 * @param date
	 * @param days
	 * @return 
	 */
	public static Date addDays(Date date, int days){
		// A null date is caught and the current time is returned.
		Calendar c = Calendar.getInstance();
		
		try {
			c.setTime(date);
			c.add(Calendar.DATE, days);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return c.getTime();
	}
	
	/**
	 * @param seconds duration in seconds
	 * @param ifIncludeDays whether to prefix the day count
	 * @return string 03:56:46
	 */
	public static String formatDuration(long seconds,boolean ifIncludeDays) {
		// Without days, hours do not wrap: 90000 s gives "25:00:00"; with days it gives
		// "01:01:00:00". Fields are padded to at least two digits.
		long day = 0;
		if (ifIncludeDays) {
			day = seconds / 60 / 60 / 24;
		}
		
		long hh = (seconds - (day * 60 * 60 * 24)) / 60 / 60;
		long mm = (seconds - (hh * 60 * 60) - (day * 60 * 60 * 24)) / 60;
		long ss = seconds - (hh * 60 * 60) - (mm * 60) - (day * 60 * 60 * 24);
		
		String strDay = day < 10 ? "0" + day : String.valueOf(day);
		String strHour = hh < 10 ? "0" + hh : String.valueOf(hh) + "";
		String strMinute = mm < 10 ? "0" + mm : String.valueOf(mm) + "";
		String strSecond = ss < 10 ? "0" + ss : String.valueOf(ss) + "";
		
		if (ifIncludeDays) {
			return strDay + ":" + strHour + ":" + strMinute + ":" + strSecond;
		}else {
			return strHour + ":" + strMinute + ":" + strSecond;
		}
	}
	

	/**
	 * Test
	 */
	public static void main(String[] args) {

		// Prints 1, since the first time is one second later.
		System.out.println(DateUtils.daysBetweenStrings("2012-12-01 12:12:12", "2012-12-01 12:12:11"));

		System.out.println(DateUtils.formatDate(DateUtils.now()));
		
		System.out.println(DateUtils.formatDateTime(DateUtils.now()));
		
		System.out.println(DateUtils.formatMinute(DateUtils.now()));
		
		System.out.println(DateUtils.getMillis(new Date()));
		
		System.out.println(DateUtils.parseDateTimeToMillis("2012-12-01 12:12:12"));
	}// main



	public static int compareLong(long x, long y) {
		return (x > y) ? 1 : ((x < y) ? -1 : 0);
	}

}// class
