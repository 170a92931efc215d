/*
 * Plain holder for version information: the version, optional_version and required_version
 * strings, a download location, feature text, an md5 value and a size, all kept as strings.
 * Nothing here compares versions or parses the size, so callers must convert these fields
 * themselves, and any field not set stays null.
 */
package com.renrotro.mengyue.message.model;

public class VersionBean {
    private String download;
    private String features;
    /**
     * The md5 is stored as received; nothing in this class checks a download against it.
     */
    private String md5;
    private String optional_version;
    private String required_version;
    private String size;
    private String version;

    public String getDownload() {
        return download;
    }

    public String getFeatures() {
        return features;
    }

    public String getMd5() {
        return md5;
    }

    public String getOptional_version() {
        return optional_version;
    }

    public String getRequired_version() {
        return required_version;
    }

    public String getSize() {
        return size;
    }

    public String getVersion() {
        return version;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setOptional_version(String optional_version) {
        this.optional_version = optional_version;
    }

    public void setRequired_version(String required_version) {
        this.required_version = required_version;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
