package com.im.vt.model.entity;

import java.util.List;

/**
 * One page of a place search. code 0 means success.
 */
public class LocationSearchResult {

    private final int code;
    private final List<LocationItem> data;

    public LocationSearchResult(int code, List<LocationItem> data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public List<LocationItem> getData() {
        return data;
    }
}
