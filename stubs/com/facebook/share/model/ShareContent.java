/* Stand-in for the Facebook share SDK's ShareContent (the app's code calls its builders by the names it was built against). */
package com.facebook.share.model;

public abstract class ShareContent {
}
