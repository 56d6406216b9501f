/*
 * Extends DcsBean with one string, stateControlType, and stays Parcelable by placing its own data
 * after the parent's. writeToParcel lets DcsBean write first and then appends the string. The
 * Parcel constructor calls super(in) before reading it, so the parent's fields and this one are
 * read in the order they were written.
 */
package com.quanovo.dcs.bean.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanovo.dcs.bean.DcsBean;

public class VideoScreenControlBean extends DcsBean {

    private String stateControlType;

    public String getStateControlType() {
        return stateControlType;
    }

    public void setStateControlType(String stateControlType) {
        this.stateControlType = stateControlType;
    }

    public static Creator<VideoScreenControlBean> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.stateControlType);
    }

    public VideoScreenControlBean() {
    }

    protected VideoScreenControlBean(Parcel in) {
        super(in);
        // Must follow super(in), which reads the parent's part of the parcel first.
        this.stateControlType = in.readString();
    }

    public static final Creator<VideoScreenControlBean> CREATOR = new Creator<VideoScreenControlBean>() {
        @Override
        public VideoScreenControlBean createFromParcel(Parcel source) {
            return new VideoScreenControlBean(source);
        }

        @Override
        public VideoScreenControlBean[] newArray(int size) {
            return new VideoScreenControlBean[size];
        }
    };

    @Override
    public String toString() {
        return "VideoScreenControlBean{" +
                "stateControlType='" + stateControlType + '\'' +
                '}';
    }
}
