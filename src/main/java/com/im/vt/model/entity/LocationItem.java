/*
 * A Serializable place record; only title and coordinates have setters, so snippet and city are
 * read-only from outside.
 */
package com.im.vt.model.entity;

import java.io.Serializable;

/**
 * A place picked for a post: title, its address line (snippet), city and coordinates.
 */
public class LocationItem implements Serializable {

    private String title;
    private String snippet;
    private String city;
    private double latitude;
    private double longitude;

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Latitude and longitude are set separately as doubles and nothing checks their ranges, so a
     * caller must set both for a usable position.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
