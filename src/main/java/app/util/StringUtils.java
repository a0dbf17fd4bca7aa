package app.util;

import android.graphics.Paint;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util3.NumberFormatUtil;

public class StringUtils {

    /**
     * URL decode
     */
    public static String urlDecode(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        String result = str;
        try {
            // The one-argument form decodes with the platform default encoding; on failure, such
            // as a malformed % escape, the input is returned unchanged.
            result = URLDecoder.decode(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 判断是否为数字的正则表达式
     *
     * @return true 是 false 不是
     */
    public static Boolean isDigits(String value) {
        Boolean flag = false;
        // The + needs at least one digit, so "" gives false; a null value throws.
        if (value.matches("^[0-9]+$")) {
            flag = true;
        }
        return flag;
    }

    /**
     * string null or empty or "none"
     */
    public static boolean isNone(String string) {
        boolean result = isBlank(string);
        if (!result) {
            // The comparison uses the untrimmed text, so " none " is false while "NONE" is true.
            result = string.equalsIgnoreCase("none");
        }
        return result;
    }
    

    /**
     * empty if null
     */
    public static String emptyIfNull(String str) {
        final String nullStr = "";
        // Goes through defaultIfEmpty, so the literal "null" also becomes "".
        return defaultIfEmpty(str, nullStr);
    }


    public static String urlEncode(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        String result = str;
        try {
            // Uses the platform default encoding; spaces become '+'.
            result = URLEncoder.encode(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Boolean matchesAlphanumeric(String value) {
        Boolean flag = false;
        if (value.matches("^[A-Za-z0-9]+$")) {
            flag = true;
        }
        return flag;
    }

    public static String defaultIfEmpty(String str, String defaultStr) {
        // Only null, "" and "null" in any case fall back; whitespace such as " " is returned as
        // is.
        if (str == null || str.length() == 0 || "null".equalsIgnoreCase(str)) {
            return defaultStr;
        } else {
            return str;
        }
    }

    public static long ipToLong(String strIp) {
        strIp = strIp.replace(".", ",");
        String[] ip = strIp.split(",");
        return (Long.valueOf(ip[0]) << 24) | (Long.valueOf(ip[1]) << 16)
                | (Long.valueOf(ip[2]) << 8) | (Long.valueOf(ip[3]));

    }

    public static boolean isAlphanumeric(String arg) {
        if (arg == null) {
            return false;
        }
        return arg.matches("^[a-z0-9A-Z]+$");
    }

    public static String trimToEmpty(String text) {
        // The "null" test uses the trimmed text, so " null " gives "", but it is case-sensitive,
        // unlike defaultIfEmpty.
        if (text == null || "null".equals(text.trim())) {
            text = "";
        }
        return text.trim();
    }

    public static Boolean isAllChinese(String value) {
        Boolean flag = true;
        // Blank input counts as all-matching and returns true.
        if (isBlank(value)) return flag;
        for (int i = 0; i < value.length(); i++) {
            String word = value.substring(i, i + 1);
            if (!word.matches("[\u0391-\uFFE5]")) {
                flag = false;
            }
        }
        return flag;
    }

    public static int byteLength(String value, String charset) {
        int length = 0;
        if (null == value || 0 == value.length()) return length;
        try {
            // An unsupported charset is printed and leaves 0.
            length = value.getBytes(charset).length;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return length;
    }

    /**
     * value含有中文
     */
    public static Boolean containsChinese(String value) {
        Boolean flag = false;
        if (isBlank(value)) return flag;
        for (int i = 0; i < value.length(); i++) {
            String word = value.substring(i, i + 1);
            if (word.matches("[\u0391-\uFFE5]")) {
                flag = true;
            }
        }
        return flag;
    }

    public static String stripBrackets(String text) {
        String result = "";
        if (text == null) return result;
        // Brackets are removed only when both an opening and a closing mark are present, and 《》
        // take precedence over << >>; "《a" comes back unchanged.
        if (text.contains("《") && text.contains("》")) {
            result = text.replaceAll("《", "").replaceAll("》", "");
        } else if (text.contains("<<") && text.contains(">>")) {
            result = text.replaceAll("<<", "").replaceAll(">>", "");
        } else {
            result = text;
        }
        return result;
    }

    /**
     * 补零操作
     * text="12" result = "12"
     * text="1" result = "01"
     */
    public static String padZero(String text) {
        try {
            // Strings of length 0 or 1 get a leading zero, so "" becomes "0"; a null text throws
            // inside the try and comes back as null.
            if (text.length() <= 1) {
                text = "0" + text;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * 中文被认为映射为占用两个英文长度
     */
    public static int chineseAwareLength(String str) {
        if (isBlank(str)) {
            return 0;
        }

        int i, len = 0;

        for (i = 0; i < str.length(); i++) {
            String word = str.substring(i, i + 1);
            if (word.matches("[\u0391-\uFFE5]")) {
                len += 2;
            } else {
                len++;
            }
        }
        return len;
    }

    public static String nullToEmpty(String textValue) {
        final String emptyString = "";
        // Unlike emptyIfNull, the literal "null" is kept.
        return fallbackIfEmpty(textValue, emptyString);
    }

    public static boolean isNullString(String textContent) {
        boolean result = isBlank(textContent);
        if (!result) {
            // Compares the untrimmed text, so "NULL" counts as null but " null " does not.
            result = textContent.equalsIgnoreCase("null");
        }
        return result;
    }

    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isChinaMobile(String phone) {
        Boolean result = false;
        try {
            // Eleven digits: 13x; 15 followed by any digit but 4 (the class excludes '4', ',' and
            // non-digits); or 180 and 185–189. A null phone throws inside the try and gives false.
            String regExp = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";
            Pattern p = Pattern.compile(regExp);
            Matcher m = p.matcher(phone);
            result = m.matches();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isNotNullString(String textContent) {
        return !isNullString(textContent);
    }

    public static Boolean isEmail(String value) {
        Boolean flag = false;
        // Local part of alphanumeric runs, each optionally followed by one of - | _ . and ending
        // on an alphanumeric; domain labels may hold single hyphens, and the last label has two or
        // more letters.
        if (value.matches("^([a-z0-9A-Z]+[-|_.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$")) {
            flag = true;
        }
        return flag;
    }


    public static boolean isNotNullLiteral(String textContent) {
        return !isNullString(textContent);
    }

    public static boolean isBlank(String s) {
        // Whitespace-only strings count as blank.
        return s == null || s.trim().length() == 0;
    }

    /**
     * Whether text contains part, optionally ignoring case; a null on either side never matches.
     */
    public static boolean matches(String text, String part, boolean ignoreCase) {
        if (text == null || part == null) return false;
        // Lower-casing uses the default locale on both sides before the containment test.
        return ignoreCase ? text.toLowerCase().contains(part.toLowerCase()) : text.contains(part);
    }

    /**
     * Splits text into lines no wider than width, also breaking at '\n'.
     */
    public static ArrayList<String> wrapText(Paint paint, String text, int width) {
        ArrayList<String> result = new ArrayList<String>();
        int len = isBlank(text) ? 0 : text.length();
        // Whitespace-only text, including "\n\n", gives an empty list, as do a null paint and
        // width 0.
        if (len == 0) return result;
        if (paint == null || width == 0) return result;
        float[] widths = new float[len];
        paint.getTextWidths(text, widths);
        int start = 0;
        float TW = 0;
        StringBuilder linetext = new StringBuilder();
        while (start < len) {
            char c = text.charAt(start);
            if (c == '\n') {
                // A newline flushes even an empty line, so "a\n\nb" gives "a", "", "b".
                result.add(linetext.toString());
                linetext.setLength(0);
                TW = 0;
            } else {
                // A char that would push a non-empty line past width flushes the line and is
                // retried without advancing start. A char wider than width on its own still gets a
                // line, since the check needs a non-empty line. With widths of 10 and width 25,
                // "abcde" gives "ab", "cd", "e".
                if (linetext.length() > 0 && TW + widths[start] > width) {
                    result.add(linetext.toString());
                    linetext.setLength(0);
                    TW = 0;
                    // the same char starts the next line
                    continue;
                } else {
                    TW += widths[start];
                    linetext.append(c);
                }
            }
            start++;
        }
        // A trailing newline adds no extra empty line, since only a non-empty remainder is added.
        if (linetext.length() > 0) {
            result.add(linetext.toString());
        }
        return result;
    }

    /**
     * Index of the char at which the width (Chinese counted as 2) reaches w0, or 0 if it never does.
     */
    public static int indexForWidth(String text, int w0) {
        // Returns 0 both when the first char already reaches w0 and when no char does. "a中b" with
        // w0 3: a brings the width to 1, 中 to 3, so the result is 1.
        int index = 0;
        int _w = 0;
        int len = text.length();
        for (; index < len; index++) {
            String word = text.substring(index, index + 1);
            if (word.matches("[\u0391-\uFFE5]")) {
                _w += 2;
            } else {
                _w++;
            }
            if (_w >= w0) {
                return index;
            }
        }
        return 0;
    }

    /**
     * 中间用*表示
     */
    public static String maskMiddle(String aString) {
        if (StringUtils.isBlank(aString)) return "";
        char[] array = aString.toCharArray();
        // Keeps the first three and last three chars: "13812345678" gives "138*****678"; strings
        // of six chars or fewer come back unchanged.
        for (int i = 3; i < aString.length() - 3; i++) {
            array[i] = '*';
        }
        return String.valueOf(array);
    }

    /**
     * yy-M-d H:m 转为yy-MM-dd HH:mm
     */
    public static String padDateParts(String dateString) {
        StringBuilder buffer = new StringBuilder();
        try {
            // Blank input and any exception give null rather than "".
            if (StringUtils.isBlank(dateString)) return null;
            String[] dateArray = dateString.split(" ");
            if (dateArray.length > 0) {
                // Splitting on single spaces turns "24-3-5 9:7" into "24-03-05 09:07". Tokens
                // holding neither '-' nor ':' are dropped, and a time-only string starts with a
                // space.
                for (String date : dateArray) {
                    if (date.indexOf("-") != -1) {
                        String[] day = date.split("-");
                        for (int i = 0; i < day.length; i++) {
                            buffer.append(padZero(day[i]));
                            if (i < day.length - 1) {
                                buffer.append("-");
                            }
                        }
                    } else if (date.indexOf(":") != -1) {
                        buffer.append(" ");
                        String[] time = date.split(":");
                        for (int i = 0; i < time.length; i++) {
                            buffer.append(padZero(time[i]));
                            if (i < time.length - 1) {
                                buffer.append(":");
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return buffer.toString();
    }

    public static String fallbackIfEmpty(String textValue, String defaultValue) {
        // Only null and "" fall back; "null" and whitespace are returned as they are.
        if (textValue == null || textValue.length() == 0) {
            return defaultValue;
        } else {
            return textValue;
        }
    }

    /**
     * 字符串中中文所占长度，每个中文计 2
     */
    public static int chineseWidth(String value) {
        int i, len = 0;
        if (isBlank(value)) return len;
        for (i = 0; i < value.length(); i++) {
            String word = value.substring(i, i + 1);
            if (word.matches("[\u0391-\uFFE5]")) {
                len += 2;
            }
        }
        return len;
    }


    public static String quoteTitle(String title, boolean isBook) {
        if (TextUtils.isEmpty(title)) return "";
        // Existing brackets are stripped first, so a title already wrapped in 《》 is not
        // double-wrapped.
        title = StringUtils.stripBrackets(title);
        if (isBook) {
            return "《" + title + "》";
        } else {
            return "\"" + title + "\"";
        }
    }

    public static String readStream(InputStream uis) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(uis));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            // readLine drops each terminator and the loop appends "\n" instead, so "\r\n" becomes
            // "\n". The stream is read with the platform default charset.
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            // Removes the one "\n" appended after the last line, so a trailing newline in the
            // input is lost.
            if (sb.indexOf("\n") != -1 && sb.lastIndexOf("\n") == sb.length() - 1) {
                sb.delete(sb.lastIndexOf("\n"), sb.lastIndexOf("\n") + 1);
            }
        } catch (IOException e) {
            // On a read error the partial text is returned, and the stream is closed in any case.
            e.printStackTrace();
        } finally {
            try {
                uis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    public static void writeFile(File file, String str) {
        BufferedWriter bw = null;
        try {
            // FileWriter replaces any existing content and uses the default charset; errors are
            // printed and swallowed.
            bw = new BufferedWriter(new FileWriter(file));
            bw.write(str);
            bw.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * @return origin's first maxwidth chars, in gbk-byte count
     */
    public static String truncate(String origin, int maximumWidth) {
        return truncateWithSuffix(origin, maximumWidth, "");
    }

    /**
     * @return origin's first maxwidth chars, in gbk-byte count.
     * if origin.length > maximunWidth, append ellipsis
     */
    public static String truncateWithSuffix(String origin, int maximumWidth, String ellipsis) {
        // The GBK byte count decides whether any cut happens. Null or "" origin gives 0 bytes and
        // is returned unchanged when maximumWidth is 0 or more.
        if (byteLength(origin, "GBK") <= maximumWidth) {
            return origin;
        }

        StringBuffer result = new StringBuffer(maximumWidth);
        char[] chars = origin.toCharArray();
        int width = 0;
        for (char c : chars) {
            result.append(c);
            // Chars above 256 count as 2 and others as 1. The char is appended before the check,
            // so a 2-wide char can end one past the limit: "ab中文" with max 4 gives "ab中" plus the
            // suffix.
            if (c > 256) {
                width += 2;
            } else {
                width++;
            }
            if (width >= maximumWidth) {
                if (ellipsis != null) {
                    result.append(ellipsis);
                }
                break;
            }
        }
        return result.toString();
    }

    /**
     * Find the last char sequence in origin, whose position comes after seperator
     */
    public static String substringAfterOffset(String origin, String seperator, int offset) {
        if (isBlank(origin)) {
            return "";
        }
        // Uses the first occurrence of seperator. "key=value" with "=" and offset 1 gives "value";
        // a missing separator, or an offset reaching the end, gives "".
        int idx = origin.indexOf(seperator);
        String target = "";
        if (idx != -1 && origin.length() > (idx + offset)) {
            target = origin.substring(idx + offset);
        }
        return target;
    }

    public static String formatFileSize(long size) {
        String f = "B";
        if (size >= 1024) {
            // Each shift of 10 divides by 1024 and drops the remainder: 1536 gives "1K". G is the
            // largest unit.
            size = size >> 10;
            f = "K";
            if (size >= 1024) {
                size = size >> 10;
                f = "M";
                if (size >= 1024) {
                    size = size >> 10;
                    f = "G";
                }
            }
        }
        return size + f;
    }

    /**
     * loaded / total as a percentage, capped at 99, with one decimal
     */
    public static double percent(int total, int loaded) {
        double percent = 0;
        // A total of 0 leaves 0.0.
        if (total == 0) {
        } else {
            percent = ((double) loaded) / total;
            // Ratios of 0.99 and above become 99: 50 of 200 gives 25.0, 199 of 200 gives 99.0.
            percent = (percent >= 0.99 ? 0.99 : percent) * 100;
        }
        try {
            DecimalFormat decimalFormat = NumberFormatUtil.createDecimalFormat("0.0");
            // Formatting to one decimal and parsing back rounds the value; if that fails, the
            // result is 0.
            percent = Double.parseDouble(decimalFormat.format(percent));
        } catch (Exception e) {
            percent = 0;
            e.printStackTrace();
        }
        return percent;
    }

}
