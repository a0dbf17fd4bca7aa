/*
 * Reads a contents file of nested <UL>/<LI> lines in a given charset and turns it into chapter
 * entries, classifying each line with case-insensitive regexes. parseToc makes one pass and
 * returns every item flattened, with its nesting depth. buildIndex instead records each list's
 * start and end line numbers per depth. getChildItems or getChildItemsFrom then reopen the file
 * and read just one list, skipping nested lists and marking the item before each one. Results go
 * into the shared items list, which each call clears first, and stop() ends a running loop early.
 */
package chm;

import com.torbedor.iReader.JNI.parser.ChapterItem;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class TocParser {
    public static final int FLAG_ITEM = 4096;
    public static final int FLAG_LEAF = 256;
    public static final int FLAG_LINK = 4;
    public static final int FLAG_PAGE = 2048;
    public static final int FLAG_SECTION = 2;
    public static final int ITEM_MARK = 4113;
    /**
     * parseToc keeps these values as bits in toc_state through literals: 1 while inside a list, 16
     * after an <LI>, and 17 when both hold.
     */
    public static final int STATE_LI = 16;
    public static final int STATE_MASK = 3;
    public static final int STATE_NONE = 0;
    public static final int STATE_OPEN = 1;
    public static final int STATE_UL = 1;
    public static final int STATE_UL_LI = 17;
    public static final int STATE_UL_LINK = 5;
    /**
     * Flag 2 is Pattern.CASE_INSENSITIVE, and the surrounding .* lets matches() find the tag
     * anywhere in a line. ulTagPattern also matches <UL>, so callers test ulOpenPattern first and
     * treat a line that only ulTagPattern matches as a closing tag.
     */
    public static final Pattern liPattern = Pattern.compile(".*<\\s*LI\\s*>.*", 2);
    public static final Pattern ulOpenPattern = Pattern.compile(".*<\\s*UL\\s*>.*", 2);
    public static final Pattern ulTagPattern = Pattern.compile(".*</?\\s*UL\\s*>.*", 2);
    public int count;
    public String encoding;
    public String filePath;
    /**
     * Reused by every parse call and cleared at its start, so a list returned earlier changes with
     * the next call.
     */
    public ArrayList<ChapterItem> items = new ArrayList<>(8);
    public ArrayList<Section> levelNodes;
    /**
     * levels.get(d) holds the sections opened at nesting depth d, in file order. buildIndex fills
     * it, and the child-item methods read it.
     */
    public ArrayList<ArrayList<Section>> levels = new ArrayList<>(8);
    /**
     * Every read loop checks this flag. stop() sets it, and each parse method clears it on entry.
     */
    public boolean stopped;

    /**
     * Represents one <UL> list. startLine and endLine are the 1-based line numbers of its opening
     * and closing tags, with endLine 0 while the list is unclosed. prevIndex is the index of the
     * last section one level up at the time it opened (-1 at depth 0), and parentId is the
     * enclosing list's <LI> count minus one.
     */
    public final class Section {
        public int endLine;
        public int pageId;
        public int parentId;
        public int prevIndex;
        public int startLine;

        public Section() {
        }

        public Section(int start, int end, int prevIndex, int parentId) {
            this.startLine = start;
            this.endLine = end;
            this.prevIndex = prevIndex;
            this.parentId = parentId;
        }
    }

    public void stop() {
        this.stopped = true;
    }

    /**
     * Scans the whole file once to fill levels. Returns false for a null path or an IOException,
     * such as a missing file or an unknown charset. Otherwise it returns true, even when stopped
     * early or ended by a stray closing tag.
     */
    public boolean buildIndex(String hhcPath, String charset) {
        if (hhcPath == null) {
            return false;
        }
        this.encoding = charset;
        this.stopped = false;
        this.filePath = hhcPath;
        this.levels.clear();
        int lineNumber = 0;
        try {
            BufferedReader rd = new BufferedReader(new InputStreamReader(new FileInputStream(hhcPath), charset));
            Matcher ulOpenMatcher = ulOpenPattern.matcher("");
            Matcher ulTagMatcher = ulTagPattern.matcher("");
            Matcher liMatcher = liPattern.matcher("");
            // currentDepth is the number of open lists. parentId counts the <LI> lines of the
            // innermost list starting from -1, so its first item makes it 0.
            int currentDepth = 0;
            int parentId = -1;
            while (!this.stopped) {
                String line = rd.readLine();
                if (line == null) {
                    break;
                }
                lineNumber++;
                ulOpenMatcher.reset(line);
                ulTagMatcher.reset(line);
                liMatcher.reset(line);
                Section section;
                ArrayList<Section> currentLevelList;
                if (ulOpenMatcher.matches()) {
                    section = new Section(lineNumber, 0, currentDepth > 0 ? this.levels.get(currentDepth - 1).size() - 1 : -1, parentId);
                    if (this.levels.size() <= currentDepth) {
                        currentLevelList = new ArrayList<>();
                        this.levels.add(currentLevelList);
                    } else {
                        currentLevelList = this.levels.get(currentDepth);
                    }
                    currentLevelList.add(section);
                    currentDepth++;
                    // Items inside the new list are counted afresh from -1.
                    parentId = -1;
                } else if (ulTagMatcher.matches()) {
                    ArrayList<Section> parentLevelList = null;
                    if (currentDepth > 0) {
                        currentDepth--;
                        parentLevelList = this.levels.get(currentDepth);
                    }
                    // a closing tag without an open list ends the scan
                    if (parentLevelList == null) {
                        break;
                    }
                    section = parentLevelList.get(parentLevelList.size() - 1);
                    if (section == null) {
                        break;
                    }
                    section.endLine = lineNumber;
                    parentId = section.parentId;
                } else if (liMatcher.matches()) {
                    parentId++;
                }
            }
            rd.close();
        } catch (IOException e) {
            return false;
        } catch (PatternSyntaxException e2) {
        }
        return true;
    }

    /**
     * Reads one section's items back from the file. It adds a ".." entry built with the section's
     * pageId unless at depth 0, then one entry per <LI> with its Name and Local values. Nested
     * lists are skipped; the item before each gets leaf = true and level = that list's index in
     * levels.get(sectionLevel + 1). buildIndex must have run on the file, and out-of-range indices
     * throw IndexOutOfBoundsException.
     */
    public ArrayList<ChapterItem> getChildItems(int sectionLevel, int sectionIndex) {
        ArrayList<Section> currentLevelList = this.levels.get(sectionLevel);
        ArrayList<Section> nextLevelList = sectionLevel < this.levels.size() + -1 ? this.levels.get(sectionLevel + 1) : null;
        Section currentSection = currentLevelList.get(sectionIndex);
        this.items.clear();
        if (sectionLevel != 0) {
            this.items.add(new TocEntry("..", "..", currentSection.pageId));
        }
        int lineNumber = 0;
        this.stopped = false;
        int nextIndex = 0;
        Section nextSection = null;
        if (nextLevelList != null) {
            // Looks for the first deeper section that starts after this one. When none does,
            // nextSection ends as the last deeper section, which starts earlier, so the line
            // counter below never reaches it.
            for (nextIndex = 0; nextIndex < nextLevelList.size() && !this.stopped; nextIndex++) {
                nextSection = nextLevelList.get(nextIndex);
                if (nextSection.startLine > currentSection.startLine) {
                    break;
                }
            }
        }
        if (this.stopped) {
            return this.items;
        }
        try {
            BufferedReader rd = new BufferedReader(new InputStreamReader(new FileInputStream(this.filePath), this.encoding));
            // skip up to the section's opening line
            while (true) {
                lineNumber++;
                if (lineNumber > currentSection.startLine || this.stopped) {
                    break;
                }
                rd.readLine();
            }
            lineNumber = currentSection.startLine;
            Matcher liMatcher = liPattern.matcher("");
            TocEntry item = null;
            while (!this.stopped) {
                String line = rd.readLine();
                if (line == null) {
                    break;
                }
                lineNumber++;
                // An endLine of 0 means the list never closed, so reading continues to the end of
                // the file.
                if (lineNumber > currentSection.endLine && currentSection.endLine != 0) {
                    break;
                }
                liMatcher.reset(line);
                if (nextSection != null && lineNumber == nextSection.startLine) {
                    // skip the nested list and mark the preceding item as having children
                    for (int skipLine = nextSection.startLine; skipLine <= nextSection.endLine - 1 && !this.stopped; skipLine++) {
                        rd.readLine();
                    }
                    lineNumber = nextSection.endLine;
                    TocEntry lastItem = (TocEntry) this.items.get(this.items.size() - 1);
                    lastItem.leaf = true;
                    lastItem.level = nextIndex;
                    nextIndex++;
                    if (nextLevelList.size() > nextIndex) {
                        nextSection = nextLevelList.get(nextIndex);
                    } else {
                        nextSection = null;
                    }
                    continue;
                }
                if (liMatcher.matches()) {
                    item = new TocEntry();
                    this.items.add(item);
                    continue;
                }
                // Lines after an <LI> are split on '=', and only lines with exactly two '=' are
                // used. For <param name="Name" value="Intro">, the third part is "Intro">, and the
                // text between its first and last quote goes to mName, or to path when the second
                // part contains Local. Empty values and values containing '=' are dropped.
                if (item != null) {
                    String[] heads = line.split("=");
                    if (heads.length == 3) {
                        int head = heads[2].indexOf('\"');
                        int tail = heads[2].lastIndexOf('\"');
                        if (!(head == -1 || tail == -1 || tail <= head + 1)) {
                            String value = heads[2].substring(head + 1, tail);
                            if (heads[1].indexOf("Name") != -1) {
                                item.mName = value;
                            } else if (heads[1].indexOf("Local") != -1) {
                                item.path = value;
                            }
                        }
                    }
                }
            }
            rd.close();
        } catch (IOException e) {
        }
        return this.items;
    }

    /**
     * Works like getChildItems, but merges every section at this level whose pageId and parentId
     * equal the chosen one's into one list. It starts at the earliest such section below
     * currentIndex, or at currentIndex if there is none, and reads each matching section in turn
     * from the same reader. The ".." entry takes the starting section's pageId.
     */
    public ArrayList<ChapterItem> getChildItemsFrom(int level, int currentIndex) {
        ArrayList<Section> currentLevel = this.levels.get(level);
        ArrayList<Section> nextLevel = level < this.levels.size() + -1 ? this.levels.get(level + 1) : null;
        Section currentSection = currentLevel.get(currentIndex);
        int targetPage = currentSection.pageId;
        int targetParent = currentSection.parentId;
        int i = 0;
        int lastSibling = currentIndex;
        // start from the first section sharing this page and parent
        while (i < currentIndex) {
            Section s = currentLevel.get(i);
            if (s.pageId == targetPage && s.parentId == currentSection.parentId) {
                currentSection = s;
                lastSibling = i;
                break;
            }
            i++;
        }
        this.items.clear();
        if (level != 0) {
            this.items.add(new TocEntry("..", "..", currentSection.pageId));
        }
        this.stopped = false;
        int nextIndex = 0;
        Section nextSection = null;
        if (nextLevel != null) {
            for (nextIndex = 0; nextIndex < nextLevel.size() && !this.stopped; nextIndex++) {
                nextSection = nextLevel.get(nextIndex);
                if (nextSection.startLine > currentSection.startLine) {
                    break;
                }
            }
        }
        if (this.stopped) {
            return this.items;
        }
        try {
            BufferedReader rd = new BufferedReader(new InputStreamReader(new FileInputStream(this.filePath), this.encoding));
            int lineNumber = 0;
            // skip up to the section's opening line
            while (true) {
                lineNumber++;
                if (lineNumber > currentSection.startLine || this.stopped) {
                    break;
                }
                rd.readLine();
            }
            Matcher liMatcher = liPattern.matcher("");
            lineNumber = currentSection.startLine;
            TocEntry item = null;
            Section sibling = currentSection;
            while (lastSibling < currentLevel.size() && !this.stopped) {
                if (sibling.endLine == 0) {
                    // An unclosed section has Integer.MAX_VALUE written into the shared Section,
                    // so later calls also treat it as running to the end of the file.
                    sibling.endLine = Integer.MAX_VALUE;
                }
                while (!this.stopped) {
                    String line = rd.readLine();
                    if (line == null) {
                        break;
                    }
                    lineNumber++;
                    if (lineNumber > sibling.endLine) {
                        break;
                    }
                    // Lines shorter than three characters are ignored.
                    if (line.length() < 3) {
                        continue;
                    }
                    liMatcher.reset(line);
                    if (nextSection != null && lineNumber == nextSection.startLine) {
                        // skip the nested list and mark the preceding item as having children
                        for (int skipLine = nextSection.startLine; skipLine <= nextSection.endLine - 1 && !this.stopped; skipLine++) {
                            rd.readLine();
                        }
                        lineNumber = nextSection.endLine;
                        TocEntry lastItem = (TocEntry) this.items.get(this.items.size() - 1);
                        // Only the first nested list after an item sets its level, so an item that
                        // precedes lists in several merged sections keeps the earliest index.
                        if (!lastItem.leaf) {
                            lastItem.leaf = true;
                            lastItem.level = nextIndex;
                        }
                        nextIndex++;
                        if (nextLevel.size() > nextIndex) {
                            nextSection = nextLevel.get(nextIndex);
                        } else {
                            nextSection = null;
                        }
                        continue;
                    }
                    if (liMatcher.matches()) {
                        item = new TocEntry();
                        this.items.add(item);
                        continue;
                    }
                    if (item != null) {
                        parseParam(item, line);
                    }
                }
                // move on to the next section with the same page and parent
                do {
                    lastSibling++;
                    if (lastSibling >= currentLevel.size() || this.stopped) {
                        break;
                    }
                    sibling = currentLevel.get(lastSibling);
                } while (sibling.parentId != targetParent || sibling.pageId != targetPage);
                // advance the reader to the start of the next sibling
                if (lastSibling < currentLevel.size()) {
                    // Reads up to and including the next sibling's opening line. It also moves
                    // nextSection past nested lists that start at or before that line, so the next
                    // one expected lies inside or after the sibling.
                    while (lineNumber < sibling.startLine && !this.stopped) {
                        rd.readLine();
                        lineNumber++;
                    }
                    while (nextSection != null && nextSection.startLine <= sibling.startLine) {
                        nextIndex++;
                        nextSection = nextLevel.size() > nextIndex ? nextLevel.get(nextIndex) : null;
                    }
                }
            }
            rd.close();
        } catch (IOException e) {
        }
        return this.items;
    }

    /**
     * Makes a single pass and returns all items in file order. Each item's mLevel is its list
     * depth, counted from 0 at the outermost list, and leaf is set on an item followed by a deeper
     * <UL>. Parameter lines count only while both state bits are set, that is, after an <LI> and
     * before the next closing tag. Returns null only for a null path, and read errors return
     * whatever was collected so far.
     */
    public ArrayList<ChapterItem> parseToc(String hhcPath, String charset) {
        if (hhcPath == null) {
            return null;
        }
        this.encoding = charset;
        int toc_state = 0;
        this.stopped = false;
        this.filePath = hhcPath;
        this.levels.clear();
        this.items.clear();
        try {
            BufferedReader rd = new BufferedReader(new InputStreamReader(new FileInputStream(this.filePath), this.encoding));
            Matcher ulOpenMatcher = ulOpenPattern.matcher("");
            Matcher ulTagMatcher = ulTagPattern.matcher("");
            Matcher liMatcher = liPattern.matcher("");
            TocEntry item = null;
            int currentLevel = 0;
            while (!this.stopped) {
                String line = rd.readLine();
                if (line == null) {
                    break;
                }
                ulOpenMatcher.reset(line);
                ulTagMatcher.reset(line);
                liMatcher.reset(line);
                if (ulOpenMatcher.matches()) {
                    // Example: "<UL>", "<LI>", "<UL>", "<LI>", "</UL>" creates item A at level 0.
                    // The second "<UL>" raises the level to 1 and marks A as leaf, then item B is
                    // created at level 1, and the closing tag drops back to 0. The first "<UL>"
                    // does not raise the level, because bit 1 is not yet set.
                    if ((toc_state & 1) == 1) {
                        currentLevel++;
                    }
                    if (item != null && item.mLevel < currentLevel) {
                        item.leaf = true;
                    }
                    toc_state |= 1;
                } else if (ulTagMatcher.matches()) {
                    // -2 and -17 clear bits 1 and 16. Bit 1 is dropped only when the outermost
                    // list closes, but bit 16 is always dropped, so parameters after any closing
                    // tag are ignored until the next <LI>.
                    if (currentLevel < 1) {
                        toc_state &= -2;
                    }
                    toc_state &= -17;
                    if (currentLevel > 0) {
                        currentLevel--;
                    }
                } else if (liMatcher.matches()) {
                    toc_state |= 16;
                    if ((toc_state & 17) == 17) {
                        item = new TocEntry();
                        item.mLevel = currentLevel;
                        this.items.add(item);
                    }
                } else if ((toc_state & 17) == 17) {
                    parseParam(item, line);
                }
            }
            rd.close();
        } catch (IOException e) {
        } catch (PatternSyntaxException e2) {
        }
        return this.items;
    }

    /**
     * Takes the first quoted string after the first '=' as the key, lowercased, and the first
     * quoted string after the next '=' as the value; only the keys name and local are kept. <param
     * name="Local" value="a.htm"> sets path to a.htm. An empty "" value is kept as an empty
     * string, and an '=' inside the value does not disturb the match.
     */
    public void parseParam(TocEntry item, String line) {
        int start = line.indexOf(61);
        if (-1 != start) {
            start = line.indexOf('\"', start + 1);
            if (-1 != start) {
                int end = line.indexOf('\"', start + 1);
                if (-1 != end) {
                    String key = line.substring(start + 1, end).toLowerCase();
                    start = line.indexOf(61, end + 1);
                    if (-1 != start) {
                        start = line.indexOf('\"', start + 1);
                        if (-1 != start) {
                            end = line.indexOf('\"', start + 1);
                            if (-1 != end) {
                                String value = line.substring(start + 1, end);
                                if (key.equals("name")) {
                                    item.mName = value;
                                } else if (key.equals("local")) {
                                    item.path = value;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public final ArrayList<ChapterItem> getItems() {
        return this.items;
    }

    /**
     * Returns null instead of throwing for an index outside the current items.
     */
    public final ChapterItem getItem(int index) {
        if (index < 0 || index >= this.items.size()) {
            return null;
        }
        return (ChapterItem) this.items.get(index);
    }
}
