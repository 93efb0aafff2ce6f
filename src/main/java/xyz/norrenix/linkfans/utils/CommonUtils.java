package xyz.norrenix.linkfans.utils;

import java.util.regex.Pattern;

public class CommonUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * A mainland mobile number: 11 digits, starting with 1 and then 3 to 9.
     */
    public static boolean isMobileNumber(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
