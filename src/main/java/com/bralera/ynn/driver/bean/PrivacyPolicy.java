/*
 * Holds the service terms text, the terms and privacy URLs and a version string as one immutable
 * value; the constructor fixes all four and getters read them.
 */
package com.bralera.ynn.driver.bean;

public final class PrivacyPolicy {
    public final String serviceContext; // 服务条款的内容
    public final String serviceUrl; // 服务条款URL
    public final String privacyUrl; // 隐私政策url
    public final String versionInfo;

    /**
     * Stores the arguments exactly as given, with no null or empty checks.
     */
    public PrivacyPolicy(String serviceContext, String serviceUrl, String privacyUrl, String versionInfo) {
        this.serviceContext = serviceContext;
        this.serviceUrl = serviceUrl;
        this.privacyUrl = privacyUrl;
        this.versionInfo = versionInfo;
    }

    public final String getPrivacyUrl() {
        return this.privacyUrl;
    }

    public final String getServiceContext() {
        return this.serviceContext;
    }

    public final String getServiceUrl() {
        return this.serviceUrl;
    }

    public final String getVersionInfo() {
        return this.versionInfo;
    }
}
