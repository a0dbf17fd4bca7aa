/*
 * Holds int codes as public constants. The class is final and declares no methods, so callers only
 * read these fields. Each value equals the hex number in its name: CODE_0X1000 is 4096 and
 * CODE_0X10001 is 65537. So the names ending 0X10 to 0X15 hold 16 to 21, not 10 to 15.
 */
package com.torbedor.iReader.app;

public final class CODE {
   public static final int CODE_0X1 = 1;
   public static final int CODE_0X2 = 2;
   public static final int CODE_0X3 = 3;
   public static final int CODE_0X4 = 4;
   public static final int CODE_0X5 = 5;
   public static final int CODE_0X6 = 6;
   public static final int CODE_0X7 = 7;
   public static final int CODE_0X8 = 8;
   public static final int CODE_0X9 = 9;
   public static final int CODE_0X10 = 16;
   public static final int CODE_0X11 = 17;
   public static final int CODE_0X12 = 18;
   public static final int CODE_0X13 = 19;
   public static final int CODE_0X14 = 20;
   public static final int CODE_0X15 = 21;
   public static final int CODE_0X1000 = 4096;
   public static final int CODE_0X1001 = 4097;
   public static final int CODE_0X1002 = 4098;
   /**
    * This holds 8195, the same value as CODE_0X2003. A comparison cannot tell the two apart, and a
    * switch cannot use both as separate case labels.
    */
   public static final int CODE_0X2003_ALIAS = 8195;
   public static final int CODE_0X1004 = 4100;
   public static final int CODE_0X1005 = 4101;
   public static final int CODE_0X1006 = 4102;
   public static final int CODE_0X2001 = 8193;
   public static final int CODE_0X2002 = 8194;
   public static final int CODE_0X2003 = 8195;
   public static final int CODE_0X2005 = 8197;
   public static final int CODE_0X2006 = 8198;
   public static final int CODE_0X3001 = 12289;
   public static final int CODE_0X3002 = 12290;
   public static final int CODE_0X3003 = 12291;
   public static final int CODE_0X9002 = 36866;
   public static final int CODE_0X9001 = 36865;
   public static final int CODE_0X9000 = 36864;
   public static final int CODE_0X5000 = 20480;
   public static final int CODE_0X7000 = 28672;
   public static final int CODE_0X8000 = 32768;
   public static final int CODE_0X10001 = 65537;
   public static final int CODE_0X10002 = 65538;
   public static final int CODE_0X10003 = 65539;
   public static final int CODE_0X10004 = 65540;
   public static final int CODE_0X10005 = 65541;
   public static final int CODE_0X10006 = 65542;
   public static final int CODE_0X10007 = 65543;
   public static final int CODE_0X20001 = 131073;
   /**
    * 4099 is 0x1003, between CODE_0X1002 and CODE_0X1004. No other constant here uses it, so
    * comparisons on it stay unambiguous.
    */
   public static final int CODE_ONLINE_SHARE_RESULT = 4099;
   /**
    * 24576 is 0x6000, which no other constant here shares.
    */
   public static final int CODE_RESP_ACTIVITY_RESULT_ORDER = 24576;
}
