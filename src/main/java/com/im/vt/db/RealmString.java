/*
 * Wraps one string as a Realm object that can also be passed through an Android Parcel or through
 * Java serialization.
 */
package com.im.vt.db;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;

import java.io.Serializable;

public class RealmString extends RealmObject implements Parcelable, Serializable {
    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parcel carries only name, and the Parcel constructor reads it back in one matching step.
     * Adding a field means writing and reading it in the same order in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
    }

    public RealmString() {
    }

    public RealmString(Parcel in) {
        this.name = in.readString();
    }

    public static final Creator<RealmString> CREATOR = new Creator<RealmString>() {
        @Override
        public RealmString createFromParcel(Parcel source) {
            return new RealmString(source);
        }

        @Override
        public RealmString[] newArray(int size) {
            return new RealmString[size];
        }
    };
}
