// Part of the stand-in for the app's server (stubs/; see StubServer and README.md).
package com.ralvitec.stub.routes;

import com.ralvitec.stub.StubServer;

/** Every area's routes, registered on the server. */
public final class Routes {
    private Routes() {}

    public static void registerAll(StubServer server) {
        AccountRoutes.register(server);
        TripRoutes.register(server);
        DriverRoutes.register(server);
        DriverAccountRoutes.register(server);
        CarpoolRoutes.register(server);
        SupportRoutes.register(server);
    }
}
