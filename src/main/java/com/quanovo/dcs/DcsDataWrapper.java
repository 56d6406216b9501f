/*
 * Carries one parsed result between Android components as a Parcelable: a DcsBean and a list of
 * them, an NluBean and a list of them, an action and sub-action, spoken text as a string and as
 * raw bytes, a speech URL, a domain and two sort strings. Callers fill it through the setters.
 * writeToParcel flattens every field in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.quanovo.dcs;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanovo.dcs.bean.DcsBean;
import com.quanovo.dcs.bean.NluBean;

import java.util.ArrayList;

public class DcsDataWrapper implements Parcelable {
    private ArrayList<DcsBean> dcsBeenList;
    private DcsBean dcsBean;
    private ArrayList<NluBean> nluBeenList;
    private NluBean nluBean;
    private String action;
    private String speechContent;
    /**
     * Raw bytes kept beside speechContent; the setter stores the caller's array and the getter
     * returns that same array, so a change made through either side shows in the other.
     */
    private byte[] speechContentArrary;
    private String speechUrl;
    private String domain;
    private String subAction;
    private String sort;
    private String sortType;

    public ArrayList<DcsBean> getDcsBeenList() {
        return dcsBeenList;
    }

    public DcsBean getDcsBean() {
        return dcsBean;
    }

    public ArrayList<NluBean> getNluBeenList() {
        return nluBeenList;
    }

    public void setNluBeenList(ArrayList<NluBean> nluBeenList) {
        this.nluBeenList = nluBeenList;
    }

    public NluBean getNluBean() {
        return nluBean;
    }

    public void setNluBean(NluBean nluBean) {
        this.nluBean = nluBean;
    }

    public String getAction() {
        return action;
    }

    public String getSpeechContent() {
        return speechContent;
    }

    public byte[] getSpeechContentArrary() {
        return speechContentArrary;
    }

    public void setDcsBeenList(ArrayList<DcsBean> dcsBeenList) {
        this.dcsBeenList = dcsBeenList;
    }

    public void setDcsBean(DcsBean dcsBean) {
        this.dcsBean = dcsBean;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setSpeechContent(String speechContent) {
        this.speechContent = speechContent;
    }

    public void setSpeechContentArrary(byte[] speechContentArrary) {
        this.speechContentArrary = speechContentArrary;
    }

    public String getSpeechUrl() {
        return speechUrl;
    }

    public void setSpeechUrl(String speechUrl) {
        this.speechUrl = speechUrl;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getSubAction() {
        return subAction;
    }

    public void setSubAction(String subAction) {
        this.subAction = subAction;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    /**
     * Static access to the same CREATOR instance the framework uses to rebuild wrappers.
     */
    public static Creator<DcsDataWrapper> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel format: the Parcel constructor must read the
        // same fields in the same order, so adding or moving a field means changing both places
        // together, or every later read is shifted.
        dest.writeList(this.dcsBeenList);
        // writeParcelable records the concrete class name first, so a DcsBean subclass comes back
        // as that subclass as long as the class loader passed on the reading side can find it.
        dest.writeParcelable(this.dcsBean, flags);
        dest.writeList(this.nluBeenList);
        dest.writeParcelable(this.nluBean, flags);
        dest.writeString(this.action);
        dest.writeString(this.speechContent);
        dest.writeByteArray(this.speechContentArrary);
        dest.writeString(this.speechUrl);
        dest.writeString(this.domain);
        dest.writeString(this.subAction);
        dest.writeString(this.sort);
        dest.writeString(this.sortType);
    }

    public DcsDataWrapper() {
    }

    protected DcsDataWrapper(Parcel in) {
        // Each list is created before reading, so after unparceling both list fields are never
        // null; readList appends the elements and uses the given class loader to resolve their
        // classes.
        this.dcsBeenList = new ArrayList<DcsBean>();
        in.readList(this.dcsBeenList, DcsBean.class.getClassLoader());
        this.dcsBean = in.readParcelable(DcsBean.class.getClassLoader());
        this.nluBeenList = new ArrayList<NluBean>();
        in.readList(this.nluBeenList, NluBean.class.getClassLoader());
        this.nluBean = in.readParcelable(NluBean.class.getClassLoader());
        this.action = in.readString();
        this.speechContent = in.readString();
        this.speechContentArrary = in.createByteArray();
        this.speechUrl = in.readString();
        this.domain = in.readString();
        this.subAction = in.readString();
        this.sort = in.readString();
        this.sortType = in.readString();
    }

    /**
     * The framework looks up this public static field by name to rebuild instances;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<DcsDataWrapper> CREATOR = new Creator<DcsDataWrapper>() {
        @Override
        public DcsDataWrapper createFromParcel(Parcel source) {
            return new DcsDataWrapper(source);
        }

        @Override
        public DcsDataWrapper[] newArray(int size) {
            return new DcsDataWrapper[size];
        }
    };
}
