/*
 * Holds the version-check answer as read-only nested classes that mirror the JSON shape: status,
 * then data.result.data with the version fields. Each level has only getters, so a caller walks
 * getData().getResult().getData(). Any level missing from the JSON leaves its getter returning
 * null.
 */
package com.prinevan.pdd_android.model;

/**
 * 版本更新接口 app/index/getVersion 的返回数据
 * {"status":1,"msg":"","data":{"result":{"data":{"version_code":"","version_info":"","download_url":"","is_update":0}}}}
 */
public class VersionBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }
    }

    public static class ResultBean {
        private VersionData data;

        public VersionData getData() {
            return data;
        }
    }

    public static class VersionData {
        /**
         * 版本号，与 versionName 比较
         */
        private String version_code;
        /**
         * 更新内容
         */
        private String version_info;
        /**
         * 安装包下载地址
         */
        private String download_url;
        /**
         * 是否强制更新：0 否，1 是
         */
        private int is_update;

        public String getVersion_code() {
            return version_code;
        }

        public String getVersion_info() {
            return version_info;
        }

        public String getDownload_url() {
            return download_url;
        }

        /**
         * 1 means a forced update; an absent key leaves the default 0.
         */
        public int getIs_update() {
            return is_update;
        }
    }
}
