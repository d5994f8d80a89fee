package app.core;

import com.ixtetro.app.ws.WsListener;

/**
 * One runnable for two jobs chosen by kind: 0 notifies listeners, and any other value reconnects.
 */
public final class WsConnectionRunnable implements Runnable {

    public final int kind;
    public final WebSocketManager target;

    public WsConnectionRunnable(WebSocketManager target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Notify every listener that the socket is connected.
            case 0:
                // A copy-on-write list is iterated over a snapshot, so listeners may add or remove
                // themselves during the callback.
                for (WsListener l : target.listeners) l.onWsConnected();
                break;
            default:
                // Reconnects only while the manager is still active.
                if (target.active) target.connect();
                break;
        }
    }
}
