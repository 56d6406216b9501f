/*
 * Checks under Robolectric that the speech result beans survive an Android Parcel round trip. Each
 * test fills a bean or a DcsDataWrapper, writes it with writeToParcel, rewinds the parcel and
 * reads it back through the CREATOR, then compares the fields. The wrapper tests also fix the
 * rules for empty input: unset lists return as empty lists, a null byte array stays null, and an
 * empty array stays empty. Runtime classes matter as well, so list elements and single beans must
 * come back as their own subclasses rather than as the base.
 */
package com.quanovo.dcs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanovo.dcs.bean.DcsBean;
import com.quanovo.dcs.bean.NluBean;
import com.quanovo.dcs.bean.tourist.list.TourQueryNluBean;
import com.quanovo.dcs.bean.video.VideoScreenControlBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

    /** A parcel holding what writeToParcel wrote, ready to be read from the start. */
    private static Parcel written(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data; without this rewind, the reader
        // would start past everything written.
        parcel.setDataPosition(0);
        return parcel;
    }

    /**
     * Goes through the wrapper's own CREATOR, so every field checked afterward must be read back
     * in the order it was written.
     */
    private static DcsDataWrapper roundTrip(DcsDataWrapper wrapper) {
        return DcsDataWrapper.CREATOR.createFromParcel(written(wrapper));
    }

    private static VideoScreenControlBean video(String type) {
        VideoScreenControlBean bean = new VideoScreenControlBean();
        bean.setStateControlType(type);
        return bean;
    }

    private static TourQueryNluBean tour(String city) {
        TourQueryNluBean.PayloadBean payload = new TourQueryNluBean.PayloadBean();
        payload.setCity(city);
        TourQueryNluBean bean = new TourQueryNluBean();
        bean.setPayload(payload);
        return bean;
    }

    @Test
    public void wrapperCarriesEveryValue() {
        DcsDataWrapper wrapper = new DcsDataWrapper();
        // A plain DcsBean and a VideoScreenControlBean share one list, so each element has to be
        // rebuilt as its own class.
        wrapper.setDcsBeenList(new ArrayList<>(Arrays.asList(new DcsBean(), video("fullscreen"))));
        wrapper.setDcsBean(new DcsBean());
        wrapper.setNluBeenList(new ArrayList<NluBean>(Arrays.asList(tour("Hangzhou"))));
        wrapper.setNluBean(tour("Suzhou"));
        wrapper.setAction("action");
        wrapper.setSpeechContent("content");
        wrapper.setSpeechContentArrary(new byte[] {1, 2, 3});
        wrapper.setSpeechUrl("url");
        wrapper.setDomain("domain");
        wrapper.setSubAction("subAction");
        wrapper.setSort("sort");
        wrapper.setSortType("sortType");

        DcsDataWrapper copy = roundTrip(wrapper);

        // assertSame on the class rather than instanceof, because a subclass would also pass an
        // instanceof check.
        assertSame(DcsBean.class, copy.getDcsBeenList().get(0).getClass());
        assertEquals("fullscreen", ((VideoScreenControlBean) copy.getDcsBeenList().get(1)).getStateControlType());
        assertSame(DcsBean.class, copy.getDcsBean().getClass());
        assertEquals("Hangzhou", ((TourQueryNluBean) copy.getNluBeenList().get(0)).getPayload().getCity());
        assertEquals("Suzhou", ((TourQueryNluBean) copy.getNluBean()).getPayload().getCity());
        // The seven strings are compared as one list, so a single failure message shows every
        // field that differs.
        assertEquals(Arrays.asList("action", "content", "url", "domain", "subAction", "sort", "sortType"),
                Arrays.asList(copy.getAction(), copy.getSpeechContent(), copy.getSpeechUrl(), copy.getDomain(),
                        copy.getSubAction(), copy.getSort(), copy.getSortType()));
        assertArrayEquals(new byte[] {1, 2, 3}, copy.getSpeechContentArrary());
    }

    @Test
    public void nullListsComeBackEmptyAndBytesKeepNullOrEmpty() {
        // A wrapper with nothing set shows the null rules: both bean lists come back empty, not
        // null, while the byte array stays null.
        DcsDataWrapper copy = roundTrip(new DcsDataWrapper());
        assertTrue(copy.getDcsBeenList().isEmpty());
        assertTrue(copy.getNluBeenList().isEmpty());
        assertNull(copy.getSpeechContentArrary());

        DcsDataWrapper wrapper = new DcsDataWrapper();
        // An empty array must stay distinct from null, so it comes back with length zero.
        wrapper.setSpeechContentArrary(new byte[0]);
        assertEquals(0, roundTrip(wrapper).getSpeechContentArrary().length);
    }

    @Test
    public void tourQueryCarriesAllPayloadFields() {
        TourQueryNluBean.PayloadBean payload = new TourQueryNluBean.PayloadBean();
        payload.setSearchName("a");
        payload.setCity("b");
        payload.setDistance("c");
        payload.setLocation("d");
        payload.setKeyWord("e");
        payload.setMinPrice("f");
        payload.setMaxPrice("g");
        payload.setSerialNumber("h");
        payload.setPoiAddress("i");
        payload.setDistanceDescr("j");
        payload.setPriceDescr("k");
        TourQueryNluBean bean = new TourQueryNluBean();
        bean.setPayload(payload);

        // toString lists all eleven payload fields in order, and each field holds a different
        // letter, so any field read back in the wrong order shows up as a swapped letter.
        assertEquals("PayloadBean{searchName='a', city='b', distance='c', location='d', keyWord='e', "
                        + "minPrice='f', maxPrice='g', serialNumber='h', poiAddress='i', distanceDescr='j', "
                        + "priceDescr='k'}",
                TourQueryNluBean.CREATOR.createFromParcel(written(bean)).getPayload().toString());
    }

    @Test
    public void videoControlComesBackAsItsOwnClass() {
        Parcel parcel = Parcel.obtain();
        // writeParcelable writes the class name ahead of the fields, and readParcelable uses that
        // name to find the CREATOR of the subclass.
        parcel.writeParcelable(video("exit"), 0);
        parcel.setDataPosition(0);
        // DcsBean's class loader is passed so that the named subclass can be loaded, and the
        // result is assigned as that subclass.
        VideoScreenControlBean copy = parcel.readParcelable(DcsBean.class.getClassLoader());
        assertEquals("exit", copy.getStateControlType());
    }
}
