// Replaces one class of android-async-http 1.4.4, the version whose callbacks the game overrides:
// its ResponderHandler held the response handler only weakly, so an answer whose handler had been
// garbage-collected before the main looper reached it was dropped without a word. This one holds
// it until the answer is delivered. The build compiles it apart, against the outline of the outer
// class below, and keeps only this class (javac cannot compile it beside the library's own).
package com.loopj.android.http;

import android.os.Handler;
import android.os.Message;

class AsyncHttpResponseHandler$ResponderHandler extends Handler {
    private final AsyncHttpResponseHandler mResponder;

    AsyncHttpResponseHandler$ResponderHandler(AsyncHttpResponseHandler responder) {
        mResponder = responder;
    }

    @Override
    public void handleMessage(Message msg) {
        mResponder.handleMessage(msg);
    }
}

// Outline of the library's class, for compiling only; the library's own is used at run time.
class AsyncHttpResponseHandler {
    /**
     * This body does nothing, unlike the library's handleMessage, which passes each message to the
     * handler's callbacks according to its type.
     */
    protected void handleMessage(Message msg) {
    }
}
