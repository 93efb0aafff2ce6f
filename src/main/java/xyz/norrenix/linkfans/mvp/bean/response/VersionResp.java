/*
 * Carries version data as plain fields with no logic of its own: lowest and new version numbers,
 * an id, a download string, a version code and name, and a force flag. Field names are snake_case,
 * and the getters and setters keep the underscores, for example getLowest_version. Unset numbers
 * stay 0 and the flag stays false.
 */
package xyz.norrenix.linkfans.mvp.bean.response;

import xyz.norrenix.linkfans.mvp.bean.BaseResponse;

public class VersionResp extends BaseResponse {

    /**
     * Both version values are long, and nothing in this class compares them with each other or
     * with version_code.
     */
    private long lowest_version;
    private long new_version;

    private int id;
    private String download;
    private long version_code;
    private String version_name;
    private boolean force;

    public long getLowest_version() {
        return lowest_version;
    }

    public void setLowest_version(long lowest_version) {
        this.lowest_version = lowest_version;
    }

    public long getNew_version() {
        return new_version;
    }

    public void setNew_version(long new_version) {
        this.new_version = new_version;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public long getVersion_code() {
        return version_code;
    }

    public void setVersion_code(long version_code) {
        this.version_code = version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }
}
