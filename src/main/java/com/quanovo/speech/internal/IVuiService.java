/*
 * Declares the one service call that registers an app's handler for a set of action ids.
 */
package com.quanovo.speech.internal;

import android.os.RemoteException;

/**
 * The voice service, as bound by the app; LocalActionTable hands its stored handlers to it.
 */
public interface IVuiService {
    void registerHandler(int appID, int[] actionSet, ActionHandlerImpl handler) throws RemoteException;
}
