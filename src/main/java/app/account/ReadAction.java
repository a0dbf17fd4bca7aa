/*
 * Serializable holder of an open time and a close time, both long values.
 */
package app.account;

import java.io.Serializable;

public class ReadAction implements Serializable {

    public static final long serialVersionUID = -5792094570740211590L;

    public long openDate;
    public long closeDate;
}
