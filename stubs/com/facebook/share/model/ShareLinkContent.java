/* Stand-in for the Facebook share SDK's ShareLinkContent: a link and the quote shared with it. */
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent extends ShareContent {
    public final String quote;
    public final Uri contentUrl;

    private ShareLinkContent(Builder b) {
        quote = b.quote;
        contentUrl = b.contentUrl;
    }

    public static class Builder {
        private String quote;
        private Uri contentUrl;

        /** The quote shown with the link. */
        public Builder else__5(String quote) {
            this.quote = quote;
            return this;
        }

        /** The link shared. */
        public Builder while__7(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
