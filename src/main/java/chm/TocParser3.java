/*
 * Indexes the nested <UL>/<LI> list structure of a text file by line number, then reopens the file
 * to read one list's entries on demand. parseToc must run first: it stores filePath and encoding
 * and fills levels, one list per nesting depth, with a TocNode for each <UL> line. Each node
 * records the line span, the index of its parent one depth up, and how many <LI> lines came before
 * it. readEntries and readEntriesInRange reach a node by skipping lines and turn each <LI> into a
 * PathEntry filled from later name/local attribute lines. They step over nested lists and mark the
 * entry before each one as a directory. Both clear and refill the shared entries list that
 * getEntries and getEntry expose.
 */
package chm;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class TocParser3 {
    public static final int VERSION_LEVEL_4 = 4;

    public static final int MAX_LINE_LENGTH = 2048;

    public static final int FLAG_NONE = 0;
    public static final int FLAG_FILE = 1;
    public static final int FLAG_FOLDER = 2;
    public static final int FLAG_SPECIAL = 3;
    public static final int FLAG_ROOT = 5;

    //上次打開的檔案
    public String filePath;

    // 編碼
    public String encoding;
    // 取消
    public boolean cancelled;
    public int lineNumber;
    /**
     * Matches lines holding an opening <UL> tag in any case, with optional spaces inside the
     * brackets.
     */
    public static final Pattern UL_OPEN_PATTERN = Pattern.compile(".*<\\s*UL\\s*>.*", Pattern.CASE_INSENSITIVE);
    /**
     * Matches opening or closing UL tags; parseToc tests it only after UL_OPEN_PATTERN fails, so
     * there it finds lines with </UL> and no <UL>.
     */
    public static final Pattern UL_TAG_PATTERN = Pattern.compile(".*</?\\s*UL\\s*>.*", Pattern.CASE_INSENSITIVE);
    public static final Pattern LI_PATTERN = Pattern.compile(".*<\\s*LI\\s*>.*", Pattern.CASE_INSENSITIVE);

    /**
     * startLine is the 1-based line of a <UL>, and endLine is that of its closing </UL>, or 0 if
     * none was seen. parentIndex is the position of the enclosing node one depth up, or -1 at
     * depth 0. siblingIndex is the zero-based count of <LI> lines before this node in the
     * enclosing list.
     */
    public final class TocNode {
        public int startLine;
        public int endLine;
        public int parentIndex;
        public int siblingIndex;

        public TocNode() {
        }

        public TocNode(int lineNumberStart, int lengthLines, int parent, int sibling) {
            startLine = lineNumberStart;
            endLine = lengthLines;
            parentIndex = parent;
            siblingIndex = sibling;
        }

    }

    /**
     * The index is nesting depth; each inner list holds that depth's nodes in file order, so a
     * parentIndex points into levels.get(depth - 1).
     */
    public ArrayList<ArrayList<TocNode>> levels = new ArrayList<>(8);
    /**
     * One list is reused by every read, so a caller holding an earlier result sees it cleared and
     * refilled.
     */
    public ArrayList<PathEntry> entries = new ArrayList<>(8);

    /**
     * Stops the loops in parseToc and the read methods at their next check; each of those methods
     * resets the flag at its start, so a cancel made before the call has no effect.
     */
    public void cancel() {
        cancelled = true;
    }

    /**
     * Returns false for a null path or on an I/O or pattern error; a cancelled scan still returns
     * true with a partial structure. Example: the lines <UL>, <LI>, <LI>, <UL>, <LI>, </UL>, </UL>
     * give a depth 0 node (1, 7, -1, -1) and a depth 1 node (4, 6, 0, 1).
     */
    public boolean parseToc(String filePath, String encoding) {
        // Starts at -1 so the first <LI> of a list makes it 0; a <UL> met after two <LI> lines
        // gets siblingIndex 1.
        int ulSiblingCount = -1;
        int lineNumber = 0;

        if (filePath == null)
            return false;

        this.encoding = encoding;

        cancelled = false;

        this.filePath = filePath;

        // Reparsing replaces the old structure; entries is not cleared here.
        levels.clear();

        try (FileInputStream   fileStream = new FileInputStream(filePath);
             InputStreamReader fr = new InputStreamReader(fileStream, encoding);
             BufferedReader  br = new BufferedReader(fr)) {

            // Each matcher is reset to every new line instead of being rebuilt.
            Matcher ulOpenMatcher = UL_OPEN_PATTERN.matcher("");
            Matcher ulTagMatcher = UL_TAG_PATTERN.matcher("");
            Matcher liMatcher = LI_PATTERN.matcher("");

            String		  line;
            int             level   = 0;
            ArrayList<TocNode> toc = null;

            while (!cancelled && (line = br.readLine()) != null) {
                lineNumber++;

                ulOpenMatcher.reset(line);
                ulTagMatcher.reset(line);
                liMatcher.reset(line);

                // For an opening tag, the parent is the most recently added node one depth up,
                // which is the list currently open there.
                if (ulOpenMatcher.matches()) {
                    TocNode node;
                    int   parent;
                    // Determine parent, if there is one
                    if (level > 0) {
                        ArrayList<TocNode> parentList = levels.get(level - 1);
                        parent = parentList.size() - 1;
                    } else {
                        parent = -1;
                    }

                    node = new TocNode(lineNumber, 0, parent, ulSiblingCount);

                    // check if this level exists or not
                    if (levels.size() <= level) {
                        // The first list met at a new depth creates that depth's level list.
                        toc = new ArrayList<>();
                        levels.add(toc);
                    } else
                        toc = levels.get(level);

                    toc.add(node);
                    // Entering the new list, whose <LI> count starts fresh.
                    level++;
                    ulSiblingCount = -1;
                } else if (ulTagMatcher.matches()) {
                    // must be </UL> statement
                    if (level == 0)
                        continue;
                    // For a closing tag, the node being closed is the last one at this depth,
                    // because a list at one depth closes before the next opens at the same depth.
                    level--;
                    toc = levels.get(level);
                    if (toc == null)
                        break;

                    TocNode node = toc.get(toc.size() - 1);
                    if (node == null)
                        break;

                    // Restores the enclosing list's <LI> count, saved in the node when it opened,
                    // so later <LI> lines keep counting from there.
                    node.endLine = lineNumber;
                    // Reload parent sibling count
                    ulSiblingCount = node.siblingIndex;
                } else if (liMatcher.matches()) {
                    // Increment sibling count for each LI
                    ulSiblingCount++;
                }
            }

            br.close();
        } catch (IOException | PatternSyntaxException e) {
            return false;
        }

        return true;
    }

    /**
     * Lists the direct items of node levels[level][siblingIndex], where siblingIndex is the node's
     * position in its depth, the same value favEntry.level records for a folder. Below depth 0,
     * the first entry is a ".." entry carrying the node's parentIndex for going up.
     */
    public ArrayList<PathEntry> readEntries(int level, int siblingIndex) {
        ArrayList<TocNode> toc      = levels.get(level);
        ArrayList<TocNode> nextToc  = level < levels.size() - 1 ? levels.get(level + 1) : null;
        TocNode   node     = toc.get(siblingIndex);
        int                parent   = node.parentIndex;

        entries.clear();

        if (level != 0) {
            PathEntry entry = new PathEntry("..", "..", parent);
            entries.add(entry);
        }

        cancelled = false;

        TocNode   nextSibling = null;
        int siblingIndex2 = 0;

        // Finds the first node one depth down that starts after this node; child lists are then
        // met in file order as the scan goes on.
        if (nextToc != null) {
            for (; siblingIndex2 < nextToc.size() && !cancelled; siblingIndex2++) {
                nextSibling = nextToc.get(siblingIndex2);

                if (nextSibling.startLine > node.startLine)
                    break;
            }
        }

        if (cancelled)
            return entries;

        try (FileInputStream   fileStream  = new FileInputStream(filePath);
             InputStreamReader inputReader = new InputStreamReader(fileStream, encoding);
             BufferedReader    bfReader    = new BufferedReader(inputReader)) {
            String            line;

            // Skipping startLine lines also consumes the <UL> line itself, which matches
            // currentLine = startLine.
            for (int i = 0; i < node.startLine && !cancelled; i++)
                bfReader.readLine();

            Matcher   matcher;
            matcher = LI_PATTERN.matcher("");
            int currentLine = node.startLine;

            PathEntry entry = null;

            while (!cancelled && (line = bfReader.readLine()) != null) {
                currentLine++;

                // An endLine of 0 means the list was never closed, so reading runs to the end of
                // the file.
                if (currentLine > node.endLine && node.endLine != 0)
                    break;

                matcher.reset(line);

                if (nextSibling != null && currentLine == nextSibling.startLine) {
                    for (int j = nextSibling.startLine; j <= nextSibling.endLine - 1 && !cancelled; j++)
                        bfReader.readLine();

                    // skip over currentLine to the END of the "sibling"
                    currentLine = nextSibling.endLine;

                    // The child belongs to the <LI> read just before it, so that entry becomes a
                    // folder whose level is the child's index at depth level + 1, ready to pass
                    // back to readEntries.
                    PathEntry favEntry = entries.get(entries.size() - 1);

                    // mark the last entry as a folder
                    favEntry.directory = true;
                    favEntry.level = siblingIndex2;

                    // get the next sibling
                    if (nextToc.size() > ++siblingIndex2)
                        nextSibling = nextToc.get(siblingIndex2);
                    else
                        nextSibling = null;
                } else if (matcher.matches()) {
                    entry = new PathEntry();
                    entries.add(entry);
                } else if (entry != null) {
                    // Parses a line like <param name="Name" value="Intro">: splitting on = gives
                    // three tokens, and the value lies between the first and last quote of the
                    // third (Intro). The second token picks the field by a case-sensitive
                    // substring test, and lines with any other count of = are skipped.
                    String[] tokens = line.split("=");

                    if (tokens.length != 3)
                        continue;

                    int indexStart = tokens[2].indexOf('"');
                    int indexEnd   = tokens[2].lastIndexOf('"');

                    // The pre-increment moves past the opening quote, so an empty value fails
                    // indexEnd > indexStart and is ignored.
                    if (indexStart != -1 && indexEnd != -1 && indexEnd > ++indexStart) {
                        String value = tokens[2].substring(indexStart, indexEnd);

                        if (tokens[1].indexOf("Name") != -1)
                            entry.name = value;
                        else if (tokens[1].indexOf("Local") != -1)
                            entry.path = value;
                    }
                }
            }

            bfReader.close();
        } catch (IOException e) {
        }

        return entries;
    }

    /**
     * Works like readEntries but gathers items from every node at this depth that shares the given
     * node's parentIndex and siblingIndex, that is, several lists opened at the same <LI>
     * position. It scans them in file order with one reader.
     */
    public ArrayList<PathEntry> readEntriesInRange(int level, int siblingIndex) {
        ArrayList<TocNode> toc      = levels.get(level);
        ArrayList<TocNode> nextToc  = level < levels.size() - 1 ? levels.get(level + 1) : null;
        TocNode   node     = toc.get(siblingIndex);
        int                parent   = node.parentIndex;
        int                sibling  = node.siblingIndex;

        int i;

        // find the first node of the same group
        for (i = 0; i < siblingIndex; i++) {
            TocNode candidate = toc.get(i);

            if (candidate.parentIndex == parent && candidate.siblingIndex == sibling) {
                siblingIndex = i;
                node = candidate;
                break;
            }
        }

        entries.clear();

        if (level != 0) {
            PathEntry entry = new PathEntry("..", "..", node.parentIndex);
            entries.add(entry);
        }

        cancelled = false;

        TocNode   nextSibling = null;
        int siblingIndex2 = 0;

        if (nextToc != null)
            for (; siblingIndex2 < nextToc.size() && !cancelled; siblingIndex2++) {
                nextSibling = nextToc.get(siblingIndex2);

                if (nextSibling.startLine > node.startLine)
                    break;
            }

        if (cancelled)
            return entries;

        try (FileInputStream   fileStream  = new FileInputStream(filePath);
             InputStreamReader inputReader = new InputStreamReader(fileStream, encoding);
             BufferedReader    bfReader    = new BufferedReader(inputReader)) {

            for (i = 0; i < node.startLine && !cancelled; i++)
                bfReader.readLine();

            Matcher   matcher = LI_PATTERN.matcher("");
            int currentLine   = node.startLine;
            int lastLineToRead = node.endLine;
            String    line;

            PathEntry entry = null;

            while (siblingIndex < toc.size() && !cancelled) {
                // Treats an unclosed list as running to the end of the file; this writes
                // Integer.MAX_VALUE into the stored node.
                if (node.endLine == 0)
                    node.endLine = Integer.MAX_VALUE;

                lastLineToRead = node.endLine;

                // read in the range using the sibling and parent id to see which "group"
                // we should stay in
                while (!cancelled && (line = bfReader.readLine()) != null) {
                    currentLine++;

                    if (currentLine > lastLineToRead)
                        break;

                    // Lines under three characters are skipped before any test, so they never
                    // start an entry or match a child list's start.
                    if (line.length() < 3)
                        continue;

                    matcher.reset(line);

                    if (nextSibling != null && currentLine == nextSibling.startLine) {
                        for (int j = nextSibling.startLine; j <= nextSibling.endLine - 1 && !cancelled; j++)
                            bfReader.readLine();

                        // skip over currentLine to the END of the "sibling"
                        currentLine = nextSibling.endLine;

                        PathEntry favEntry = entries.get(entries.size() - 1);

                        // mark the last entry as a folder
                        if (!favEntry.directory) {
                            favEntry.directory = true;
                            favEntry.level = siblingIndex2;
                        }

                        // get the next sibling
                        if (nextToc.size() > ++siblingIndex2)
                            nextSibling = nextToc.get(siblingIndex2);
                        else
                            nextSibling = null;
                    } else if (matcher.matches()) {
                        entry = new PathEntry();
                        entries.add(entry);
                    } else if (entry != null)
                        parseEntryAttributes(entry, line);
                }

                // move forward to the next node in the "range" group
                do {
                    // Advances to the next node at this depth with the same parent and
                    // siblingIndex; the reader carries on from where it stopped, since those nodes
                    // lie later in the file.
                    siblingIndex++;

                    if (siblingIndex >= toc.size() || cancelled)
                        break;

                    node = toc.get(siblingIndex);
                } while (node.siblingIndex != sibling || node.parentIndex != parent);
            }

            bfReader.close();
        } catch (IOException e) {
        }

        return entries;
    }

    /**
     * Reads the name or local path attribute of a PARAM line into the entry.
     *
     * @param    entry        the entry to fill.
     * @param    line        the line to parse.
     */
    public void parseEntryAttributes(PathEntry entry, String line) {
        // Takes the first quoted text after the first = as the attribute name, lowercased, and the
        // first quoted text after the next = as its value, so <param name="Local" value="a.htm">
        // sets path to a.htm. Any missing = or quote leaves the entry unchanged.
        int index = line.indexOf('=');

        if (-1 == index)
            return;

        int index2 = line.indexOf('"', ++index);

        if (-1 == index2)
            return;

        index = line.indexOf('"', ++index2);

        if (-1 == index)
            return;

        String entryIdentifier = line.substring(index2, index);

        // convert the identifier to lowercase to improve compatability
        entryIdentifier = entryIdentifier.toLowerCase();

        index2 = line.indexOf('=', ++index);

        if (-1 == index2)
            return;

        index = line.indexOf('"', ++index2);

        if (-1 == index)
            return;

        index2 = line.indexOf('"', ++index);

        if (-1 == index2)
            return;

        String entryValue = line.substring(index, index2);

        if (entryIdentifier.equals("name"))
            entry.name = entryValue;
        else if (entryIdentifier.equals("local"))
            entry.path = entryValue;
    }

    public final ArrayList<PathEntry> getEntries() {
        // Returns the live shared list rather than a copy.
        return entries;
    }

    public final PathEntry getEntry(int idx) {
        // Out-of-range indexes give null instead of throwing.
        if (idx < 0 || idx >= entries.size())
            return null;

        return entries.get(idx);
    }
}
