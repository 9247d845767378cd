package com.im.vt.model.entity;

/**
 * Reply of the file server to an upload: {"data": {"url": ...}}.
 */
public class UpLoadRsp {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
