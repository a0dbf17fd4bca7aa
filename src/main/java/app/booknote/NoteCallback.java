/*
 * Receives a note count and, separately, a raw list of notes.
 */
package app.booknote;

import java.util.ArrayList;

public interface NoteCallback {

    void onCount(int n);
    void onList(ArrayList notes);

}
