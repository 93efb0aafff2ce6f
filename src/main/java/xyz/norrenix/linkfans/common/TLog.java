/*
 * Static logging wrappers over android.util.Log that do nothing unless DEBUG is true. Methods
 * without a tag use LOG_TAG. The log methods send text through showLogCompletion, which splits
 * long text into chunks and is not gated by DEBUG itself.
 */
package xyz.norrenix.linkfans.common;

import android.util.Log;

public class TLog {
    public static final String LOG_TAG = "IntBee--";
    /**
     * It is public and non-final, so any code can turn all gated output on or off at runtime.
     */
    public static boolean DEBUG = false;

    public final static void analytics(String log) {
        if (DEBUG) {
            Log.d(LOG_TAG, log);
        }
    }

    public final static void error(String log) {
        if (DEBUG) {
            Log.e(LOG_TAG, log);
        }
    }

    public final static void error(String tag, String log) {
        if (DEBUG) {
            Log.e(tag, log);
        }
    }

    public final static void log(String log) {
        if (DEBUG) {
            // Unlike the other methods, log writes at info level through showLogCompletion, not at
            // debug level.
            showLogCompletion(LOG_TAG, log);
        }
    }

    public final static void log(String tag, String log) {
        if (DEBUG) {
            showLogCompletion(tag, log);
        }
    }

    public final static void logv(String log) {
        if (DEBUG) {
            Log.v(LOG_TAG, log);
        }
    }

    public final static void logv(String tag, String log) {
        if (DEBUG) {
            Log.v(tag, log);
        }
    }

    public final static void warn(String log) {
        if (DEBUG) {
            Log.w(LOG_TAG, log);
        }
    }

    public final static void warn(String tag, String log) {
        if (DEBUG) {
            Log.w(tag, log);
        }
    }

    public static void showLogCompletion(String tag, String log) {
        showLogCompletion(tag, log, 3000);
    }

    /**
     * Example with showCount 3000 and a 7000-character log: it writes characters 0 to 3000,
     * recurses on the remaining 4000, writes 3000 of those, then writes the last 1000. showCount
     * must be positive.
     */
    public static void showLogCompletion(String tag, String log, int showCount) {
        if (log.length() > showCount) {
            String show = log.substring(0, showCount);
            android.util.Log.i(tag, show);
            if ((log.length() - showCount) > showCount) {//剩下的文本还是大于规定长度
                String partLog = log.substring(showCount, log.length());
                showLogCompletion(tag, partLog, showCount);
            } else {
                String surplusLog = log.substring(showCount, log.length());
                android.util.Log.i(tag, surplusLog);
            }

        } else {
            android.util.Log.i(tag, log);
        }
    }
}
