/*
 * Classifies URLs for the app's web and file handling. It checks whether a link belongs to a fixed
 * list of allowed origins, points to an Excel or PDF file, needs raw image handling, opens in
 * another app, or is a site's home page. It also maps a few permission labels to the explanation
 * text shown before asking.
 */
package com.zallero.insurance.utils;

import android.net.Uri;

import com.blankj.utilcode.util.StringUtils;

public class UrlFileUtils {
    /**
     * 根据申请的敏感权限,赋予弹窗说明
     */
    public static String getPermissionTip(String permission) {
        if (permission.equals("相机文件")) {
            return "为了实现扫一扫、更换头像、创建海报等功能，需要访问你的拍摄照片、录制视频、媒体内容和文件等权限，您如果拒绝开启，将无法使用上述功能～";
        } else if (permission.equals("相机")) {
            return "为了实现扫一扫、更换头像、创建海报等功能，需要访问你的拍摄照片、录制视频等权限，您如果拒绝开启，将无法使用上述功能～";
        } else if (permission.equals("相册")) {
            return "为了实现扫一扫、更换头像、创建海报等功能，需要访问你的相册、媒体内容和文件等权限，您如果拒绝开启，将无法使用上述功能～";
        }
        // Any other label is returned unchanged.
        return permission;
    }

    //判断链接的域名是否在白名单内
    public static boolean isAllowedHost(String url) {
        String[] allowedHost = new String[]{
                "https://sparta.brokerage.example",
                "https://m.brokerage.example",
                "https://uat-m.brokerage.example",
                "https://cloud-claim.carrier.example",
                "https://test-cloud-claim.brokerage.example",
        };
        for (int i = 0, length = allowedHost.length; i < length; i++) {
            String host = allowedHost[i];
            // 域名之后必须结束或紧跟路径、查询、片段或端口
            if (url.startsWith(host)
                    && url.substring(host.length()).matches("(?s)(:\\d*)?([/?#].*)?")) return true;
        }
        return false;
    }

    /**
     * 是否需要走原始的图片处理逻辑
     */
    public static boolean isRawImageUrl(String url) {
        if (StringUtils.isEmpty(url)) return false;
        //pdf 与 xlsx 文件不走图片处理
        if(url.contains("fileType=.pdf")||url.contains("fileType=.xlsx")){
            // Returning here first keeps PDF and Excel links out of raw image handling, even on
            // the image host.
            return false;
        }
        // Image-host links count as raw only when they carry no portrait parameter, have no
        // .jpeg?, .png? or .jpg? suffix, and are not the PDF viewer page.
        if (url.contains("img.brokerage.example") && !url.contains("portrait=") && !url.contains(".jpeg?") && !url.contains(".png?") && !url.contains(".jpg?")
                && !url.contains("app/pdfShow.html?pdf=")) {
            return true;
        }
        if (url.contains("downloadDoc.json")) {
            return true;
        }
        return false;
    }

    public static boolean isExcelUrl(String url) {
        if (StringUtils.isEmpty(url)) return false;
        // Matching is case-sensitive, except for the two spelled-out fileType variants.
        return url.contains("?fileType=.xlsx") || url.contains("?fileType=.XLSX") || url.contains(".xlsm?") || url.contains(".xls?") || url.contains(".xlsx?");
    }

    public static boolean isPdfUrl(String url) {
        if (StringUtils.isEmpty(url)) return false;
        if (url.contains("fileType=.pdf")) return true;
        return false;
    }

    /**
     * 站内链接：白名单域名
     */
    public static boolean isInternalUrl(String url) {
        return isAllowedHost(url);
    }

    /**
     * 站外链接：非 http(s) 的地址（如 tel:、其他应用的协议），交给系统打开
     */
    public static boolean isExternalUrl(String url) {
        if (StringUtils.isEmpty(url)) return false;
        String scheme = Uri.parse(url).getScheme();
        return scheme != null && !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme);
    }

    /**
     * 首页：路径与片段都为空或只有 "/"，例如 "https://host/" 或 "https://host/#/"
     */
    public static boolean isRootUrl(String url) {
        if (StringUtils.isEmpty(url)) return false;
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        String fragment = uri.getFragment();
        return (path == null || path.isEmpty() || "/".equals(path))
                && (fragment == null || fragment.isEmpty() || "/".equals(fragment));
    }
}
