/* Stand-in for the Facebook share SDK's Sharer: the result of a finished share. */
package com.facebook.share;

public interface Sharer {
    class Result {
        public final String postId;

        public Result(String postId) {
            this.postId = postId;
        }
    }
}
