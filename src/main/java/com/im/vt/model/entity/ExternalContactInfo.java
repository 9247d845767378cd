/*
 * Holds an external contact's company name, top organization id, contact id, tag options, master
 * members and owner identifier. It can travel between Android components as a Parcelable, be
 * Java-serialized, and appear in a picker, where the company name is its label. getMasterTitle
 * turns the masters list into one comma-joined line of display names. The Parcel constructor must
 * read the fields in exactly the order writeToParcel writes them.
 */
package com.im.vt.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.component.pickerview.model.IPickerViewData;
import com.im.vt.utils.AppUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExternalContactInfo implements Parcelable, IPickerViewData, Serializable {
    String companyName;
    int topOrganizationId;
    long externalContactId;
    List<ItemOption> tags;
    List<GroupMember> masters;
    String ownerIdentifier;

    public String getCompanyName() {
        return companyName;
    }

    public long getExternalContactId() {
        return externalContactId;
    }

    /**
     * Builds a comma-joined name list, counting entries so that a comma follows every name except
     * the last; three masters give "A,B,C" with two commas. Each name comes from
     * AppUtil.getNickName with the remark name and last name. A null masters list yields an empty
     * string.
     */
    public String getMasterTitle() {
        StringBuffer sb = new StringBuffer();
        int current = 0;
        if (masters != null) {
            for (GroupMember member : masters) {
                current += 1;
                sb.append(AppUtil.getNickName(member.getRemarkName(), member.getLastName()));
                if (current != masters.size()) {
                    sb.append(",");
                }
            }
        }
        return sb.toString();
    }

    public List<GroupMember> getMasters() {
        return masters;
    }

    public String getOwnerIdentifier() {
        return ownerIdentifier;
    }

    /**
     * The picker shows the company name as the row text for this contact.
     */
    @Override
    public String getPickerViewText() {
        return companyName;
    }

    public List<ItemOption> getTags() {
        return tags;
    }

    public int getTopOrganizationId() {
        return topOrganizationId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setExternalContactId(long externalContactId) {
        this.externalContactId = externalContactId;
    }

    public void setMasters(List<GroupMember> masters) {
        this.masters = masters;
    }

    public void setOwnerIdentifier(String ownerIdentifier) {
        this.ownerIdentifier = ownerIdentifier;
    }

    public void setTags(List<ItemOption> tags) {
        this.tags = tags;
    }

    public void setTopOrganizationId(int topOrganizationId) {
        this.topOrganizationId = topOrganizationId;
    }

    public ExternalContactInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes six values in a fixed order (company name, organization id, contact id, tags,
     * masters, owner); the Parcel constructor reads them back in that same order, so both must
     * change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.companyName);
        dest.writeInt(this.topOrganizationId);
        dest.writeLong(this.externalContactId);
        dest.writeList(this.tags);
        dest.writeList(this.masters);
        dest.writeString(this.ownerIdentifier);
    }

    public ExternalContactInfo(Parcel in) {
        this.companyName = in.readString();
        this.topOrganizationId = in.readInt();
        this.externalContactId = in.readLong();
        // readList adds into a list the caller supplies, so an empty ArrayList is created first
        // and then filled; the class loader lets the list elements be rebuilt.
        this.tags = new ArrayList<ItemOption>();
        in.readList(this.tags, ItemOption.class.getClassLoader());
        this.masters = new ArrayList<GroupMember>();
        in.readList(this.masters, GroupMember.class.getClassLoader());
        this.ownerIdentifier = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<ExternalContactInfo> CREATOR = new Creator<ExternalContactInfo>() {
        @Override
        public ExternalContactInfo createFromParcel(Parcel source) {
            return new ExternalContactInfo(source);
        }

        @Override
        public ExternalContactInfo[] newArray(int size) {
            return new ExternalContactInfo[size];
        }
    };
}
