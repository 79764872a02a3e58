/*
 * Thin class: utilcode's RegexUtils under its shortened name; hands on to the stand-in
 * com.blankj.utilcode.util.RegexUtils.
 */
package com.blankj.utilcode.util;

public final class r0 {

    private r0() {
    }

    /** RegexUtils.isEmail */
    public static boolean f(CharSequence input) {
        return RegexUtils.isEmail(input);
    }

    /** RegexUtils.isIDCard18 */
    public static boolean i(CharSequence input) {
        return RegexUtils.isIDCard18(input);
    }

    /** RegexUtils.isMatch(regex, input) */
    public static boolean k(String regex, CharSequence input) {
        return RegexUtils.isMatch(regex, input);
    }

    /** RegexUtils.isMobileExact */
    public static boolean l(CharSequence input) {
        return RegexUtils.isMobileExact(input);
    }

    /** RegexUtils.isIDCard18Exact */
    public static boolean r(CharSequence input) {
        return RegexUtils.isIDCard18Exact(input);
    }
}
