package app.encode;

import java.util.ArrayList;
import java.util.List;

public class ScanRuleSet {

    /**
     * fromCode maps codes 0..5 to these constants in declaration order.
     */
    public enum RuleType {
        FileIgnore,         //忽略该目录下的所有文件
        FileListCount,      //列出该目录下文件个数
        FileList,           //列出该目录下所有文件
        FileListLimitSize,  //按大小限制列出该目录下的文件
        FileListLimitExt,   //列出该目录下符合一定格式的文件
        FileListLimitSizeExt;   //按大小和格式限制列出该目录下的文件

        public static RuleType fromCode(int type) {
            switch (type) {
                case 0:
                    return FileIgnore;
                case 1:
                    return FileListCount;
                case 2:
                    return FileList;
                case 3:
                    return FileListLimitSize;
                case 4:
                    return FileListLimitExt;
                case 5:
                    return FileListLimitSizeExt;
            }
            // Any other code gives null; parseScanConfig drops rules whose type is null.
            return null;
        }
    }

    public static class ScanRule {
        public RuleType type;
        public String path;
        public int limitSize;
        public String limitExt;
    }

    public List<ScanRule> rules = new ArrayList<ScanRule>();

    public ScanRule findFileListCount(String dir) {
        for (ScanRule r : rules) {
            if (r.type == RuleType.FileListCount && r.path.startsWith(r.path)) {
                return r;
            }
        }

        return null;
    }

    /**
     * Paths are compared exactly. DirScanner passes directory paths ending in "/", so rule paths
     * need the same trailing slash to match.
     */
    public ScanRule findFileList(String dir) {
        for (ScanRule r : rules) {
            if (r.type == RuleType.FileList && r.path.equals(dir)) {
                return r;
            }
        }

        return null;
    }

    public ScanRule findFileListLimitExt(String dir) {
        for (ScanRule r : rules) {
            if (r.type == RuleType.FileListLimitExt && r.path.equals(dir)) {
                return r;
            }
        }

        return null;
    }

    public ScanRule findFileListLimitSize(String dir) {
        for (ScanRule r : rules) {
            if (r.type == RuleType.FileListLimitSize && r.path.equals(dir)) {
                return r;
            }
        }

        return null;
    }

    public ScanRule findFileListLimitSizeExt(String dir) {
        for (ScanRule r : rules) {
            if (r.type == RuleType.FileListLimitSizeExt && r.path.equals(dir)) {
                return r;
            }
        }

        return null;
    }

    public void addRule(ScanRule rule) {
        rules.add(rule);
    }
}
