/*
 * Routes the messages of the proxy's handler: message 10 calls reset on the proxy.
 */
package com.evrarel.framework.board;

import android.os.Handler;
import android.os.Message;

final class ProxyMessageCallback implements Handler.Callback {
    final BasePatternProxy proxy;

    ProxyMessageCallback(BasePatternProxy basePatternProxy) {
        this.proxy = basePatternProxy;
    }

    /**
     * Returns true for every message, so the Handler treats each one as handled; any message other
     * than 10 is dropped without effect.
     */
    @Override
    public final boolean handleMessage(Message message) {
        // Message 10 is the delayed reset of the proxy.
        if (message.what == 10) {
            this.proxy.reset();
        }
        return true;
    }
}
