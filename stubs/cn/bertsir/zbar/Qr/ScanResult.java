/*
 * Stand-in for the zbar scanner library's ScanResult (not served): the text read from a code.
 */
package cn.bertsir.zbar.Qr;

public class ScanResult {
    private final String content;

    public ScanResult(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "ScanResult{content='" + content + "'}";
    }
}
