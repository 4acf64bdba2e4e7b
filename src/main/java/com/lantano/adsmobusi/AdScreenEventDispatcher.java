/*
 * Holds one process-wide AdScreenListener and forwards open, close and click events to it; every
 * notify call does nothing until a listener has been set.
 */
package com.lantano.adsmobusi;

final class AdScreenEventDispatcher {

    /**
     * The instance is created eagerly, and the private constructor and the throwing clone keep it
     * the only one.
     */
    private static final AdScreenEventDispatcher instance = new AdScreenEventDispatcher();

    static AdScreenEventDispatcher getInstance() {
        return instance;
    }

    private AdScreenListener listener = null;

    private AdScreenEventDispatcher() {
    }

    @Override
    protected final Object clone()
            throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    final void setListener(final AdScreenListener listener) {
        // Null is ignored, so a listener can be replaced but never cleared.
        if (listener != null) {
            this.listener = listener;
        }
    }

    final void notifyScreenClosed() {
        if (listener != null) {
            listener.onScreenClosed();
        }
    }

    final void notifyScreenOpened() {
        if (listener != null) {
            listener.onScreenOpened();
        }
    }

    final void notifyScreenClicked() {
        if (listener != null) {
            listener.onScreenClicked();
        }
    }

}
