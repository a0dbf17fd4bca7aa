/*
 * Pulls year, month and day out of fixed positions in "yyyy-MM-dd..." strings and compares them
 * with today's date. It also reads stored registration data for the current account to decide
 * whether the user is new, and formats millisecond timestamps. The comparison methods format the
 * current time with the same pattern they expect from callers and run it through the same parse
 * helpers as the inputs, so both sides are read the same way. Any time-of-day part of an input is
 * ignored.
 */
package app.bookstore;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.tools.LOG;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

/**
 * 处理日期的工具类
 */
public class DateUtils {
    /**
     * Reads characters 5–6 of a "yyyy-MM-dd" string. A shorter string throws
     * StringIndexOutOfBoundsException and non-digits throw NumberFormatException; the year and day
     * helpers behave the same way.
     */
    public static int parseMonth(String date) {
        return Integer.valueOf(date.substring(5, 7));  //月
    }

    /**
     * Characters 0–3 hold the four-digit year.
     */
    public static int parseYear(String date) {
        return Integer.valueOf(date.substring(0, 4));  //年
    }

    /**
     * Characters 8–9 hold the day of month.
     */
    public static int parseDay(String date) {
        return Integer.valueOf(date.substring(8, 10));  //天
    }

    /**
     * 当前时间是否在指定时间之后
     */
    @SuppressLint("SimpleDateFormat")
    public static boolean isBeforeNow(String endTime) {
        boolean ret = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String now = sdf.format(new Date());

        int nowYear = parseYear(now);
        int nowMonth = parseMonth(now);
        int nowDay = parseDay(now);

        int endYear = parseYear(endTime);
        int endMonth = parseMonth(endTime);
        int endDay = parseDay(endTime);

        // Fields are compared from year down to day, and a later year, or a later month within an
        // equal year, decides on its own. The result is true only when today is a later calendar
        // day than endTime, so on the same day it is false.
        if (nowYear > endYear) {
            ret = true;
        } else if (nowYear == endYear && nowMonth > endMonth) {
            ret = true;
        } else if (nowYear == endYear && nowMonth == endMonth && nowDay > endDay) {
            ret = true;
        }

        return ret;
    }

    /**
     * 当前时间是否在活动开始和结束时间之间
     */
    @SuppressLint("SimpleDateFormat")
    public static boolean isNowBetween(String startTime, String endTime) {
        boolean ret = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String now = sdf.format(new Date());

        int nowYear = parseYear(now);
        int nowMonth = parseMonth(now);
        int nowDay = parseDay(now);

        int startYear = parseYear(startTime);
        int startMonth = parseMonth(startTime);
        int startDay = parseDay(startTime);

        int endYear = parseYear(endTime);
        int endMonth = parseMonth(endTime);
        int endDay = parseDay(endTime);

        // 按年月日组合成可直接比较的数值
        int nowDate = nowYear * 10000 + nowMonth * 100 + nowDay;
        int startDate = startYear * 10000 + startMonth * 100 + startDay;
        int endDate = endYear * 10000 + endMonth * 100 + endDay;
        // Month times 100 plus day is never more than 1231, and the year times 10000 stays above
        // it, so integer order matches calendar order. For example, month 3 day 7 adds 307 and
        // month 12 day 1 adds 1201. Both bounds are inclusive, so the first and last days count.
        if (nowDate >= startDate && nowDate <= endDate) {
            ret = true;
        }
        return ret;
    }

    /**
     * 此用户是否为今天的新注册用户
     */
    public static boolean isNewUserToday2() {//判断是否当日注册用户
        boolean ret = false;

        // Only users flagged as new are checked at all; everyone else gets false.
        if (SPHelperTemp.getInstance().getBoolean("key_is_new_user", false)) {
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String today = sdf.format(new Date());
            String userRegisterDate = SPHelperTemp.getInstance().getString("key_is_new_user_register_date_" + Account.getInstance().getUserName(), "");
            LOG.I("AdLogTemp", "isNewUserToday() !DateUtils.isNewUserToday(): " + Account.getInstance().getUserName() + " userRegisterDate " +
                    userRegisterDate + " today " + today);

            // The date is stored under a key ending in the current account's user name, so another
            // account reads another entry. A missing entry gives "", which never equals today.
            if (today.equals(userRegisterDate)) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * 此用户是否七日内注册用户
     */
    public static boolean isNewUserWithinSevenDays() {//判断是否七日内注册用户
        boolean ret = false;

        if (SPHelperTemp.getInstance().getBoolean("key_is_new_user", false)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String today = sdf.format(new Date());
            String userRegisterDate = SPHelperTemp.getInstance().getString("key_is_new_user_register_date_" + Account.getInstance().getUserName(), "");
            LOG.I("AdLogTemp", "isNewUserToday() !DateUtils.isNewUserToday(): " + Account.getInstance().getUserName() + " userRegisterDate " +
                    userRegisterDate + " today " + today);
            // An empty stored date would fail to parse, so the method returns false early.
            if (TextUtils.isEmpty(userRegisterDate)) {
                return false;
            }
            // A date the pattern can't parse, or a null parse result, is caught and leaves ret
            // false.
            try {
                // Both strings parse to midnight with the day-only pattern, so dividing the
                // millisecond gap by 86,400,000 gives whole days. Registering today gives 0 and
                // six days ago gives 6, and both return true; seven days ago gives 7 and returns
                // false.
                long days = (Objects.requireNonNull(sdf.parse(today)).getTime() - Objects.requireNonNull(sdf.parse(userRegisterDate)).getTime()) / (1000 * 60 * 60 * 24);
                if (days < 7) {
                    ret = true;
                }
            } catch (ParseException ignored) {
            } catch (NullPointerException ex) {

            }
        }
        return ret;
    }
    /**
     * A new formatter is built on each call from the caller's pattern. An invalid pattern throws
     * IllegalArgumentException, which is caught and returned as "".
     */
    public static String formatTime(long time, String format) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            return formatter.format(calendar.getTime());
        } catch (Exception e) {
            return "";
        }

    }
}
