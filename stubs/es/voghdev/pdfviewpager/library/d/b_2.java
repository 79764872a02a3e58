/*
 * Stand-in for pdfviewpager's FileUtil under its shortened name (library not served):
 * b(url) is extractFileNameFromURL, the last path segment of the URL without its query.
 */
package es.voghdev.pdfviewpager.library.d;

public final class b_2 {

    private b_2() {
    }

    /** extractFileNameFromURL */
    public static String b(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int fragment = path.indexOf('#');
        if (fragment >= 0) {
            path = path.substring(0, fragment);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
