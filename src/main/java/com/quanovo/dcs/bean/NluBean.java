package com.quanovo.dcs.bean;

import android.os.Parcelable;

/**
 * Base of the NLU result beans. Each subclass parcels its own fields and has its own CREATOR.
 */
public abstract class NluBean implements Parcelable {
}
