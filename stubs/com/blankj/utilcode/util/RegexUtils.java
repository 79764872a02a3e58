/*
 * Stand-in for utilcode's RegexUtils: the app calls it under its real name with both its real and
 * its shortened (shrunk-build) member names; replaces the served class (no other class of the
 * library calls it). Mainland mobile numbers, e-mail addresses and 18-digit resident ID numbers
 * (GB 11643, ISO 7064 MOD 11-2 check digit).
 */
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public final class RegexUtils {

    private static final String MOBILE_SIMPLE = "^1\\d{10}$";
    private static final String MOBILE_EXACT = "^1(3\\d|4[5-9]|5[0-35-9]|6[2567]|7[0-8]|8\\d|9[0-35-9])\\d{8}$";
    private static final String EMAIL = "^[\\w.%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$";
    private static final String ID_CARD18 =
            "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$";
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    private static final String ID_PROVINCES = "11 12 13 14 15 21 22 23 31 32 33 34 35 36 37 41 42 43 44 45 46 "
            + "50 51 52 53 54 61 62 63 64 65 71 81 82 91";

    private RegexUtils() {
    }

    public static boolean isMatch(String regex, CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }

    public static boolean isMobileSimple(CharSequence input) {
        return isMatch(MOBILE_SIMPLE, input);
    }

    public static boolean isMobileExact(CharSequence input) {
        return isMatch(MOBILE_EXACT, input);
    }

    public static boolean isEmail(CharSequence input) {
        return isMatch(EMAIL, input);
    }

    public static boolean isIDCard18(CharSequence input) {
        return isMatch(ID_CARD18, input);
    }

    /** isIDCard18 plus a known province code and a right check digit. */
    public static boolean isIDCard18Exact(CharSequence input) {
        if (!isIDCard18(input)) {
            return false;
        }
        String id = input.toString();
        if (!ID_PROVINCES.contains(id.substring(0, 2))) {
            return false;
        }
        int sum = 0;
        for (int k = 0; k < 17; k++) {
            sum += (id.charAt(k) - '0') * ID_WEIGHTS[k];
        }
        return ID_CHECK[sum % 11] == Character.toUpperCase(id.charAt(17));
    }

    /** isEmail */
    public static boolean f(CharSequence input) {
        return isEmail(input);
    }

    /** isIDCard18Exact */
    public static boolean h(CharSequence input) {
        return isIDCard18Exact(input);
    }

    /** isMobileExact */
    public static boolean l(CharSequence input) {
        return isMobileExact(input);
    }

    /** isMobileSimple */
    public static boolean n(CharSequence input) {
        return isMobileSimple(input);
    }
}
