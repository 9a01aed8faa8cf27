/*
 * Read-only holder of a version check answer. Every field is a string, so flags compare by text,
 * not as numbers or booleans.
 */
package cn.com.zenredex.model.response;

/**
 * Answer of the version check: status "0" when a newer appVersion is out, "1" when this one is the
 * latest; isForcedUpdating "1" blocks the app until it is updated.
 */
public class CheckVersionResponseBean {
    private String appVersion;
    private String appUpdateUrl;
    private String isForcedUpdating;
    private String status;
    private String versionDesc;

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppUpdateUrl() {
        return appUpdateUrl;
    }

    /**
     * "1" forces the update; compare with "1".equals(...) so that a null flag counts as not
     * forced.
     */
    public String getIsForcedUpdating() {
        return isForcedUpdating;
    }

    public String getStatus() {
        return status;
    }

    public String getVersionDesc() {
        return versionDesc;
    }
}
