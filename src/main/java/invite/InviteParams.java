/*
 * Carries the title, message, call-to-action label, link and image of one invitation from the
 * builders in InviteHandler to shareInvite. Access is through plain getters and setters over
 * public fields, with no checks.
 */
package invite;

public class InviteParams {
    public String title;
    public String message;
    public String callText;
    public String link;
    /**
     * shareBook leaves this null, and shareInvite replaces it with a default when it is null or
     * empty.
     */
    public String image;

    public String getLink() {
        return link;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getCallText() {
        return callText;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCallText(String callText) {
        this.callText = callText;
    }
}
