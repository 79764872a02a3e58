/*
 * Container type whose only member is the nested DataBean, which holds an app's update details:
 * key, name, forceUpdate, latest version, platform and update URL.
 */
package com.zallero.insurance.entity.update;

public class AppUpdate {

    /**
     * Offers setters only, so no method of this class can read back the values written into it.
     * forceUpdate and platform are ints and default to 0.
     */
    public static class DataBean {

        private String appKey;
        private String appName;
        private int forceUpdate;
        private String latestVersion;
        private int platform;
        private String updateUrl;

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setForceUpdate(int forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public void setLatestVersion(String latestVersion) {
            this.latestVersion = latestVersion;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public void setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
        }
    }
}
