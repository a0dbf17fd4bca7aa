/*
 * Narrows BookFileFilter with a name test that runs only after the extension or directory check
 * passes: either a substring of the full name or an exact base name.
 */
package app.filebrowser.ui;

import java.io.File;

public class NameMatchFilter extends BookFileFilter {
    public String nameMatch;
    public boolean containsMatch;

    public NameMatchFilter(boolean nameContains, String nameMatch, String[] extensions, boolean includeDirectories) {
        super(extensions, includeDirectories);
        this.nameMatch = nameMatch;
        this.containsMatch = nameContains;
    }

    @Override
    public boolean accept(File dir, String filename) {
        boolean accept = super.accept(dir, filename);
        if (!accept) return false;
        if (containsMatch) {
            return filename.indexOf(nameMatch) >= 0;
        } else {
            // The base name is everything before the last dot, and dotPosition > 0 means a name
            // like ".txt" never matches. "book.txt" matches "book", while "book.old.txt" needs
            // "book.old".
            int dotPosition = filename.lastIndexOf(".");
            if (dotPosition > 0) {
                String n = filename.subSequence(0, dotPosition).toString();
                if (n.equals(nameMatch))
                    return true;
            }
        }
        return false;
    }
}
