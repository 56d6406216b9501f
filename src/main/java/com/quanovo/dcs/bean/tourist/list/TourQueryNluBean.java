/*
 * Holds the parameters of a place search as an NluBean subtype: the outer bean only wraps a
 * PayloadBean, whose eleven strings give the search name, city, distance, location, keyword, price
 * range, serial number, address and the distance and price description strings. Both classes are
 * Parcelables. The outer one writes the payload as a nested Parcelable and its Parcel constructor
 * reads it back, while PayloadBean writes and reads its fields as plain strings in one fixed
 * order.
 */
package com.quanovo.dcs.bean.tourist.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanovo.dcs.bean.NluBean;

/**
 * 游览查询
 *
 */

public class TourQueryNluBean extends NluBean implements Parcelable {

    /**
     * The only state this class puts into a parcel; null until set, and null again after a round
     * trip if it was null when written.
     */
    private PayloadBean payload;

    public TourQueryNluBean() {
    }

    /**
     * Reads only the payload, mirroring writeToParcel; the PayloadBean class loader lets
     * readParcelable resolve the class name written ahead of the nested fields.
     */
    protected TourQueryNluBean(Parcel in) {
        this.payload = in.readParcelable(PayloadBean.class.getClassLoader());
    }

    public PayloadBean getPayload() {
        return payload;
    }

    public void setPayload(PayloadBean payload) {
        this.payload = payload;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes PayloadBean's class name before its fields, so that name becomes
        // part of the parceled data the reading side must resolve.
        dest.writeParcelable(this.payload, flags);
    }

    /**
     * The framework finds this field by name; createFromParcel delegates to the Parcel
     * constructor.
     */
    public static final Creator<TourQueryNluBean> CREATOR = new Creator<TourQueryNluBean>() {
        @Override
        public TourQueryNluBean createFromParcel(Parcel in) {
            return new TourQueryNluBean(in);
        }

        @Override
        public TourQueryNluBean[] newArray(int size) {
            return new TourQueryNluBean[size];
        }
    };

    /**
     * Static nested, so it can be created and parceled without an outer instance. Every value,
     * prices and distances included, is kept as a string, and any numeric parsing is left to the
     * code that reads it.
     */
    public static class PayloadBean implements Parcelable {

        private String searchName;
        private String city;
        private String distance;
        private String location;
        private String keyWord;
        private String minPrice;
        private String maxPrice;
        private String serialNumber;
        private String poiAddress;
        private String distanceDescr;
        private String priceDescr;

        public PayloadBean() {
        }

        /**
         * Reads the eleven strings in exactly the order writeToParcel writes them; a string
         * written as null reads back as null.
         */
        protected PayloadBean(Parcel in) {
            this.searchName = in.readString();
            this.city = in.readString();
            this.distance = in.readString();
            this.location = in.readString();
            this.keyWord = in.readString();
            this.minPrice = in.readString();
            this.maxPrice = in.readString();
            this.serialNumber = in.readString();
            this.poiAddress = in.readString();
            this.distanceDescr = in.readString();
            this.priceDescr = in.readString();
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }


        public String getSearchName() {
            return searchName;
        }

        public void setSearchName(String searchName) {
            this.searchName = searchName;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(String minPrice) {
            this.minPrice = minPrice;
        }

        public String getMaxPrice() {
            return maxPrice;
        }

        public void setMaxPrice(String maxPrice) {
            this.maxPrice = maxPrice;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public String getKeyWord() {
            return keyWord;
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        public String getPoiAddress() {
            return poiAddress;
        }

        public void setPoiAddress(String poiAddress) {
            this.poiAddress = poiAddress;
        }

        public String getDistanceDescr() {
            return distanceDescr;
        }

        public void setDistanceDescr(String distanceDescr) {
            this.distanceDescr = distanceDescr;
        }

        public String getPriceDescr() {
            return priceDescr;
        }

        public void setPriceDescr(String priceDescr) {
            this.priceDescr = priceDescr;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the format: it must match the Parcel constructor line for line, so a
            // new field has to go into the same position in both.
            dest.writeString(this.searchName);
            dest.writeString(this.city);
            dest.writeString(this.distance);
            dest.writeString(this.location);
            dest.writeString(this.keyWord);
            dest.writeString(this.minPrice);
            dest.writeString(this.maxPrice);
            dest.writeString(this.serialNumber);
            dest.writeString(this.poiAddress);
            dest.writeString(this.distanceDescr);
            dest.writeString(this.priceDescr);
        }

        /**
         * Used when the outer bean calls readParcelable, through the class name written in front
         * of the payload.
         */
        public static final Creator<PayloadBean> CREATOR = new Creator<PayloadBean>() {
            @Override
            public PayloadBean createFromParcel(Parcel in) {
                return new PayloadBean(in);
            }

            @Override
            public PayloadBean[] newArray(int size) {
                return new PayloadBean[size];
            }
        };

        @Override
        public String toString() {
            // Every field appears quoted, so a null field shows as the word null inside the
            // quotes, for example city='null'.
            return "PayloadBean{" +
                    "searchName='" + searchName + '\'' +
                    ", city='" + city + '\'' +
                    ", distance='" + distance + '\'' +
                    ", location='" + location + '\'' +
                    ", keyWord='" + keyWord + '\'' +
                    ", minPrice='" + minPrice + '\'' +
                    ", maxPrice='" + maxPrice + '\'' +
                    ", serialNumber='" + serialNumber + '\'' +
                    ", poiAddress='" + poiAddress + '\'' +
                    ", distanceDescr='" + distanceDescr + '\'' +
                    ", priceDescr='" + priceDescr + '\'' +
                    '}';
        }
    }

}
