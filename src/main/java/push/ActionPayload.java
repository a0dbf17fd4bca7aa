package push;

import java.util.ArrayList;

/**
 * A shelf action sent by a page or a push: its type, whether to run it without asking (autoFlag),
 * the books it names, and for pushed downloads the network they may use (0 any, 1 Wi-Fi only).
 */
public class ActionPayload {
    public int type;
    public int autoFlag;
    public ArrayList<BookResource> books;
    public ArrayList<BookResource> resources;
    public int networkType;
}
