package app.util3;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PlaceholderUtils {
    public static final String DEFAULT_DELIMITER = "$$";

    /**
     * 用参数表替换 $$key$$ 形式的占位符
     */
    public static String replacePlaceholders(String data, Map<String, String> useParams) {
        return replaceDelimited(data, DEFAULT_DELIMITER, useParams);
    }

    public static String replaceDelimited(String data, String delimiter, Map<String, String> useParams) {
        Set<String> keys = extractKeys(data, delimiter);
        for (String key : keys) {
            if (useParams.containsKey(key)) {
                String replacement = useParams.get(key);
                if (replacement == null) {
                    replacement = "";
                }

                // 按字面替换，分隔符中的 $ 不能当作正则
                data = data.replace(delimiter + key + delimiter, replacement);
            }
        }
        return data;
    }

    public static String replaceKeys(String data, Map<String, String> useParams, Set<String> keys) {
        for (String key : keys) {
            if (useParams.containsKey(key)) {
                String replacement = useParams.get(key);
                if (replacement == null) {
                    replacement = "";
                }
                key += "";

                data = data.replace(key, replacement);
            }
        }

        return data;
    }

    public static Set<String> extractKeys(String data, String delimiter) {
        Set<String> set = new HashSet<String>();

        int start = 0;
        int end = 0;

        while (start < data.length()) {

            start = data.indexOf(delimiter, start);
            if (start == -1) {
                break;
            }

            end = data.indexOf(delimiter, start + delimiter.length());
            if (end == -1) {
                break;
            }

            String key = data.substring(start + delimiter.length(), end);
            set.add(key);

            start = end + delimiter.length();
        }

        return set;
    }
}
