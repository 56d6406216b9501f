/*
 * Gives the speech result beans a Parcelable base that writes and reads no data of its own, so a
 * parcelled plain DcsBean comes back empty.
 */
package com.quanovo.dcs.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the parsed speech result beans. It carries no fields of its own; subclasses write theirs
 * after calling super.writeToParcel and read them after super(in).
 */
public class DcsBean implements Parcelable {

    public DcsBean() {
    }

    protected DcsBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags stay zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<DcsBean> CREATOR = new Creator<DcsBean>() {
        @Override
        public DcsBean createFromParcel(Parcel source) {
            // Reads nothing, matching writeToParcel, which writes nothing for this class.
            return new DcsBean(source);
        }

        @Override
        public DcsBean[] newArray(int size) {
            return new DcsBean[size];
        }
    };
}
