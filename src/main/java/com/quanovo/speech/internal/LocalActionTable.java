/*
 * Keeps a process-local record of which handler serves each action ID for each app, so the
 * registrations can be replayed to an IVuiService later. Registering creates an app's table on
 * first use, while unregistering never creates one. Action IDs outside 1 to 310 are logged and
 * skipped. restoreActionHandler walks every app and every action in the stored order and sends
 * each pair to the service as its own call.
 */
package com.quanovo.speech.internal;

import android.os.RemoteException;
import android.util.SparseArray;

import com.quanovo.common.Log;

public class LocalActionTable {
	
	private final static String TAG = "LocalActionTable";

    // Singleton instance.
    private static LocalActionTable mInstance = null;

    /**
     * Keyed by app ID; each value maps action IDs to handlers. The capacity of 20 is only a sizing
     * hint.
     */
    private SparseArray<AppActionArray> mAppArray = null;
	
	private LocalActionTable() {
		mAppArray = new SparseArray<AppActionArray>(20);
	}
	
	/**
	 * Created on the first call, and the same instance is returned to every later caller.
	 */
	public static LocalActionTable getInstance() {
		if (mInstance == null) {
			mInstance = new LocalActionTable();
		}
		return mInstance;
	}
	
	/**
	 * Stores an empty table for an unseen appID, so this never returns null.
	 */
	private AppActionArray getAppActionArray(int appID) {
		AppActionArray ret = mAppArray.get(appID);
		if (ret == null) {
			ret = new AppActionArray();
			mAppArray.put(appID, ret);
		}
		return ret;
	}

	public void registerActionHandler(int appID, int[] actionSet, ActionHandlerImpl handler) {
		AppActionArray appArray = getAppActionArray(appID);
		if (appArray != null) {
			appArray.addActionHandler(actionSet, handler);
		} else {
			Log.d(TAG, "registerActionHandler: Can not get app array.");
		}
	}
	
	/**
	 * Uses get rather than getAppActionArray, so unregistering an unknown app adds no entry. An
	 * app's table stays in place even after it is emptied.
	 */
	public void unregisterActionHandler(int appID, int[] actionSet) {
		AppActionArray appArray = mAppArray.get(appID);
		if (appArray != null) {
			appArray.removeActionHandler(actionSet);
		} else {
			Log.d(TAG, "unregisterActionHandler: Can not find arry array.");
		}
	}
	
	public void restoreActionHandler(IVuiService service) {
		int appID = 0;
		AppActionArray appArray = null;
		SparseArray<ActionHandlerImpl> actionArray = null;
		ActionHandlerImpl handler = null;
		// One single-element array is reused for every call, so the service receives one action
		// per registerHandler call.
		int[] actionSet = new int[1];
		if (service != null) {
			// A RemoteException ends both loops, so entries after the failing one are not sent.
			try {
				for (int i = 0; i < mAppArray.size(); i++) {
					appID = mAppArray.keyAt(i);
					appArray = mAppArray.valueAt(i);
					actionArray = appArray.mActionArray; 
					for (int j = 0; j < actionArray.size(); j++) {
						actionSet[0] = actionArray.keyAt(j);
						handler = actionArray.valueAt(j);
						service.registerHandler(appID, actionSet, handler);
						Log.d(TAG, "restoreActionHandler: app id = " + appID + ", action = " + actionSet[0] + ", handler = " + handler);
					}
				}
			} catch (RemoteException e) {
				Log.d(TAG, "restoreActionHandler exception: " + e.getMessage());
			}
		}
	}
	
	class AppActionArray {
		public SparseArray<ActionHandlerImpl> mActionArray = null;
		
		public AppActionArray() {
			mActionArray = new SparseArray<ActionHandlerImpl>(40);
		}
		
		public void addActionHandler(int[] actionSet, ActionHandlerImpl handler) {
			int size = actionSet.length;
			int actionId = 0;
			for (int i = 0; i < size; i++) {
				actionId = actionSet[i];
				// For example, {5, 0, 311} stores only 5. put replaces any handler already held
				// for that ID.
				if (actionId >= 1 && actionId <= 310) {
					mActionArray.put(actionId, handler);
				} else {
					Log.d(TAG, "Invalid action id, id=" + actionId);
				}
			}
		}
		
		public void removeActionHandler(int[] actionSet) {
			int size = actionSet.length;
			int actionId = 0;
			for (int i = 0; i < size; i++) {
				actionId = actionSet[i];
				// Out-of-range IDs are only logged. Removing an ID that is absent changes nothing.
				if (actionId >= 1 && actionId <= 310) {
					mActionArray.remove(actionId);
				} else {
					Log.d(TAG, "Invalid action id, id=" + actionId);
				}
			}
		}
	}

}
