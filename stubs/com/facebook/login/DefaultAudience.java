/* Stand-in for the Facebook SDK's DefaultAudience (see com.facebook.CallbackManager). */
package com.facebook.login;

public enum DefaultAudience { NONE, ONLY_ME, FRIENDS, EVERYONE }
