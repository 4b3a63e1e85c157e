/*
 * Names the integers 0 through 12 as constants that callers share.
 */
package com.zenvetra.driver.module.home;

public class IdConstants {
    public static final int CODE_ZERO = 0;
    public static final int CODE_ONE = 1;
    public static final int CODE_TWO;
    public static final int CODE_THREE = 3;
    public static final int CODE_FOUR;
    public static final int CODE_FIVE = 5;
    public static final int CODE_SIX;
    public static final int CODE_SEVEN;
    public static final int CODE_EIGHT;
    public static final int CODE_NINE = 9;
    public static final int CODE_TEN;
    public static final int CODE_ELEVEN = 11;
    public static final int CODE_TWELVE;

    static {
        // These seven have no initializer in their declarations, so they are not compile-time
        // constants: callers read them at run time and cannot use them as switch case labels.
        CODE_TWO = 2;
        CODE_FOUR = 4;
        CODE_SIX = 6;
        CODE_SEVEN = 7;
        CODE_EIGHT = 8;
        CODE_TEN = 10;
        CODE_TWELVE = 12;
    }
}
