package app.cloud;

import java.util.ArrayList;

/**
 * Backs up the notes and bookmarks of the given books to the cloud (token is the address posted
 * to), naming the device they come from.
 */
public class BookNoteBackup extends SyncRequestTask {

    public String deviceName;

    public BookNoteBackup(ArrayList<Long> bookIDs, String token, String userName, String rightsName, String deviceName) {
        super(bookIDs, token, userName, rightsName);
        this.deviceName = deviceName;
    }
}
