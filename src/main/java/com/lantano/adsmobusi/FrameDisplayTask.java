/*
 * Main-thread task that puts the view's current GIF frame on screen, skipping a bitmap that is
 * missing or already recycled.
 */
package com.lantano.adsmobusi;

final class FrameDisplayTask implements Runnable {

    final GifImageView view;

    FrameDisplayTask(GifImageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if (view.currentFrame != null && !view.currentFrame.isRecycled()) {
            view.setImageBitmap(view.currentFrame);
        }
    }

}
