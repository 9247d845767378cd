/*
 * Describes a shared place by its latitude, longitude, name and address. It keeps the file fields
 * it inherits, which hold the map snapshot. The no-argument constructor leaves every field at its
 * default for the setters to fill. The four-argument one sets the place fields and leaves the file
 * fields unset.
 */
package com.im.vt.ui.chat.attachment;

/**
 * A shared place. The file fields hold the map snapshot image.
 */
public class LocationAttachment extends FileAttachment {

    /**
     * Stored as a double with no range check here.
     */
    double latitude;

    double longitude;

    String locationName;

    String locationAddress;

    public LocationAttachment() {
    }

    public LocationAttachment(double latitude, double longitude, String locationName, String locationAddress) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locationName = locationName;
        this.locationAddress = locationAddress;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public String getLocationName() {
        return locationName;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        // Lists name, address, latitude and longitude in that order. For example, name Park,
        // address Main St, 1.5 and 2.5 give LocationAttachment{Park, Main St, 1.5, 2.5}.
        return "LocationAttachment{" + locationName + ", " + locationAddress + ", " + latitude + ", " + longitude + "}";
    }
}
