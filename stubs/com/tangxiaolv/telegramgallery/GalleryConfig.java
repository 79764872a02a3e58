/*
 * Stand-in for the telegramgallery library's GalleryConfig (not served): the options of a gallery
 * pick, built with GalleryConfig.Build.
 */
package com.tangxiaolv.telegramgallery;

import java.io.Serializable;

public class GalleryConfig implements Serializable {
    static final int DEFAULT_LIMIT = 9;

    private boolean multiSelect;
    private String limitPickPhotoHint;
    private String[] filterMimeTypes;

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public String getLimitPickPhotoHint() {
        return limitPickPhotoHint;
    }

    public String[] getFilterMimeTypes() {
        return filterMimeTypes;
    }

    public static class Build {
        private final GalleryConfig config = new GalleryConfig();

        /** several photos (up to nine) rather than one */
        public Build e(boolean multiSelect) {
            config.multiSelect = multiSelect;
            return this;
        }

        /** shown when more photos than allowed are ticked */
        public Build hintOfPick(String hint) {
            config.limitPickPhotoHint = hint;
            return this;
        }

        /** only photos of these mime types are offered */
        public Build filterMimeTypes(String[] mimeTypes) {
            config.filterMimeTypes = mimeTypes;
            return this;
        }

        public GalleryConfig build() {
            return config;
        }
    }
}
