/*
 * Connection state shared by exchanges: the TLS handshake, an HTTP/2 connection (null for HTTP/1)
 * and whether new exchanges are barred.
 */
package app.core;

import okhttp3.Handshake;

/** okhttp's RealConnection: its handshake, its HTTP/2 connection (null for HTTP/1) and whether it takes new exchanges. */
public final class HttpConnection {
    public Handshake handshake;
    public Object multiplexedConnection;
    public boolean noNewExchangesSet;

    public void noNewExchanges() {
        // Only ever set here, never cleared, so a barred connection stays barred.
        noNewExchangesSet = true;
    }
}
