/*
 * Holds a location as text fields: coordinates, city and province codes and names, address, pinyin
 * and an extra field. Static helpers copy values in from a LocationData and from two protobuf Geo
 * message types, Circle and Moment, and out into builders for those same two types. Outgoing
 * builders get only the fields that are not empty, and the address is prefixed with the city name
 * when they differ. The class is Parcelable and Serializable, writing all nine strings in one
 * fixed order.
 */
package com.im.vt.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.vt.common.proto.Circle;
import com.vt.common.proto.Moment;

import java.io.Serializable;

public class Geo implements Parcelable, Serializable {
    /**
     * Every field, the coordinates included, is a String, so numbers are kept as text.
     */
    String longitude, latitude, city, province, city_name, province_name, address, pinyin, more;

    /**
     * Updates an existing Geo in place rather than making a new one. Coordinates become text
     * through String.valueOf; the city and province go into the name fields, not the code fields.
     * City, province, pinyin and more are left untouched, and nothing happens if either argument
     * is null.
     */
    public static void locationtoGeo(Geo geo, LocationData data) {
        if (geo != null && data != null) {
            geo.setLongitude(String.valueOf(data.getLongitude()));
            geo.setLatitude(String.valueOf(data.getLatitude()));
            geo.setCity_name(data.getCity());
            geo.setProvince_name(data.getProvince());
            geo.setAddress(data.getAddress());
        }
    }

    /**
     * Copies all nine fields from a Circle.Geo message; unlike the Moment overload there is no
     * null check, so a null item throws NullPointerException.
     */
    public static Geo toGeo(Circle.Geo item) {
        Geo geo = new Geo();
        geo.setLongitude(item.getLongitude());
        geo.setLatitude(item.getLatitude());
        geo.setCity(item.getCity());
        geo.setProvince(item.getProvince());
        geo.setCity_name(item.getCityName());
        geo.setProvince_name(item.getProvinceName());
        geo.setAddress(item.getAddress());
        geo.setPinyin(item.getPinyin());
        geo.setMore(item.getMore());
        return geo;
    }

    /**
     * Returns null for a null message and otherwise copies the same nine fields as the Circle
     * overload.
     */
    public static Geo toGeo(Moment.Geo item) {
        if (item == null) {
            return null;
        }
        Geo geo = new Geo();
        geo.setLongitude(item.getLongitude());
        geo.setLatitude(item.getLatitude());
        geo.setCity(item.getCity());
        geo.setProvince(item.getProvince());
        geo.setCity_name(item.getCityName());
        geo.setProvince_name(item.getProvinceName());
        geo.setAddress(item.getAddress());
        geo.setPinyin(item.getPinyin());
        geo.setMore(item.getMore());
        return geo;
    }

    /**
     * Sets only fields that are neither null nor empty, per TextUtils.isEmpty, so unset builder
     * fields keep their defaults. A null geo throws NullPointerException.
     */
    public static Circle.Geo.Builder toGeoBuilder(Geo geo) {
        Circle.Geo.Builder builder = Circle.Geo.newBuilder();
        if (!TextUtils.isEmpty(geo.getLongitude())) {
            builder.setLongitude(geo.getLongitude());
        }
        if (!TextUtils.isEmpty(geo.getLatitude())) {
            builder.setLatitude(geo.getLatitude());
        }
        if (!TextUtils.isEmpty(geo.getCity())) {
            builder.setCity(geo.getCity());
        }
        if (!TextUtils.isEmpty(geo.getProvince())) {
            builder.setProvince(geo.getProvince());
        }
        if (!TextUtils.isEmpty(geo.getCity_name())) {
            builder.setCityName(geo.getCity_name());
        }
        if (!TextUtils.isEmpty(geo.getProvince_name())) {
            builder.setProvinceName(geo.getProvince_name());
        }
        // The sent address is prefixed with the city name and a middle dot unless the city name is
        // empty or equals the address: city name "Hangzhou" with address "West Lake" gives
        // "Hangzhou·West Lake", while address "Hangzhou" stays "Hangzhou".
        if (!TextUtils.isEmpty(geo.getAddress())) {
            StringBuffer sb = new StringBuffer();
            if (!TextUtils.isEmpty(geo.getCity_name()) && !geo.getCity_name().equals(geo.getAddress())) {
                sb.append(geo.getCity_name());
                sb.append("·");
            }
            sb.append(geo.getAddress());
            builder.setAddress(sb.toString());

        }
        if (!TextUtils.isEmpty(geo.getPinyin())) {
            builder.setPinyin(geo.getPinyin());
        }
        if (!TextUtils.isEmpty(geo.getMore())) {
            builder.setMore(geo.getMore());
        }
        return builder;
    }

    /**
     * Applies the same empty-field skipping and city-prefixed address rule as toGeoBuilder but
     * builds a Moment.Geo, so a change to one rule needs the same change in the other.
     */
    public static Moment.Geo.Builder toMomentGeoBuilder(Geo geo) {
        Moment.Geo.Builder builder = Moment.Geo.newBuilder();
        if (!TextUtils.isEmpty(geo.getLongitude())) {
            builder.setLongitude(geo.getLongitude());
        }
        if (!TextUtils.isEmpty(geo.getLatitude())) {
            builder.setLatitude(geo.getLatitude());
        }
        if (!TextUtils.isEmpty(geo.getCity())) {
            builder.setCity(geo.getCity());
        }
        if (!TextUtils.isEmpty(geo.getProvince())) {
            builder.setProvince(geo.getProvince());
        }
        if (!TextUtils.isEmpty(geo.getCity_name())) {
            builder.setCityName(geo.getCity_name());
        }
        if (!TextUtils.isEmpty(geo.getProvince_name())) {
            builder.setProvinceName(geo.getProvince_name());
        }
        if (!TextUtils.isEmpty(geo.getAddress())) {
            StringBuffer sb = new StringBuffer();
            if (!TextUtils.isEmpty(geo.getCity_name()) && !geo.getCity_name().equals(geo.getAddress())) {
                sb.append(geo.getCity_name());
                sb.append("·");
            }
            sb.append(geo.getAddress());
            builder.setAddress(sb.toString());

        }
        if (!TextUtils.isEmpty(geo.getPinyin())) {
            builder.setPinyin(geo.getPinyin());
        }
        if (!TextUtils.isEmpty(geo.getMore())) {
            builder.setMore(geo.getMore());
        }
        return builder;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMore() {
        return more;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getProvince() {
        return province;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public Geo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The nine strings are written in declaration order; the Parcel constructor reads them back in
     * that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.city);
        dest.writeString(this.province);
        dest.writeString(this.city_name);
        dest.writeString(this.province_name);
        dest.writeString(this.address);
        dest.writeString(this.pinyin);
        dest.writeString(this.more);
    }

    public Geo(Parcel in) {
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.city = in.readString();
        this.province = in.readString();
        this.city_name = in.readString();
        this.province_name = in.readString();
        this.address = in.readString();
        this.pinyin = in.readString();
        this.more = in.readString();
    }

    public static final Creator<Geo> CREATOR = new Creator<Geo>() {
        @Override
        public Geo createFromParcel(Parcel source) {
            return new Geo(source);
        }

        @Override
        public Geo[] newArray(int size) {
            return new Geo[size];
        }
    };
}
