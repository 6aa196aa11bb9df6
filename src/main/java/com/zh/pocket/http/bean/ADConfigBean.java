/*
 * Holds an ad configuration as plain mutable data: a launch interval, a list of ad entries and a
 * list of source entries. The getters and setters do not validate anything.
 */
package com.zh.pocket.http.bean;

import java.util.List;

public class ADConfigBean {

    /**
     * Stays 0 until set, and no unit is enforced here.
     */
    private long launch_interval_time;
    /**
     * Both lists stay null until set, and the getters return the stored reference, so callers
     * share and can change the same list.
     */
    private List<AD> ad;
    private List<Source> ad_source;

    public List<AD> getAd() {
        return ad;
    }

    public List<Source> getAd_source() {
        return ad_source;
    }

    public long getLaunch_interval_time() {
        return launch_interval_time;
    }

    public void setAd(List<AD> ad) {
        this.ad = ad;
    }

    public void setAd_source(List<Source> ad_source) {
        this.ad_source = ad_source;
    }

    public void setLaunch_interval_time(long launch_interval_time) {
        this.launch_interval_time = launch_interval_time;
    }

    /**
     * Pairs an app id string with an int source code, and nothing here checks either value.
     */
    public static class Source {

        private String app_id;
        private int source;

        public String getApp_id() {
            return app_id;
        }

        public int getSource() {
            return source;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public void setSource(int source) {
            this.source = source;
        }
    }

    /**
     * One ad entry with its id, an int source and a source id string, all stored unchecked.
     */
    public static class AD {

        private String id;
        private int source;
        private String source_id;

        public String getId() {
            return id;
        }

        public int getSource() {
            return source;
        }

        public String getSource_id() {
            return source_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public void setSource_id(String source_id) {
            this.source_id = source_id;
        }
    }
}
