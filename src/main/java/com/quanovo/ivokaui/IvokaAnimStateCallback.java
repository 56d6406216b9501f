/*
 * Declares the listener that receives each animation state once it ends.
 */
package com.quanovo.ivokaui;

/**
 * Told by RedFlagAnimView, on the main thread, each time the animation of a state ends.
 */
public interface IvokaAnimStateCallback {
    void onStateChange(IvokaAnimState state);
}
