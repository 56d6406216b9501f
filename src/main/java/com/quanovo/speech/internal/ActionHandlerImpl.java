package com.quanovo.speech.internal;

/**
 * An app's handler for its action ids, kept by LocalActionTable and handed to IVuiService.
 */
public class ActionHandlerImpl {
}
