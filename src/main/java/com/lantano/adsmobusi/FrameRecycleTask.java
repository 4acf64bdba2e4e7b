/*
 * Main-thread task that frees the current frame bitmap and clears the decoder, thread and finished
 * flag, so that shouldStartThread can again allow a new animation thread after fresh data is set.
 */
package com.lantano.adsmobusi;

final class FrameRecycleTask implements Runnable {

    final GifImageView view;

    FrameRecycleTask(final GifImageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if (view.currentFrame != null && !view.currentFrame.isRecycled()) {
            view.currentFrame.recycle();
        }
        view.currentFrame = null;
        view.decoder = null;
        view.animThread = null;
        view.finished = false;
    }

}
