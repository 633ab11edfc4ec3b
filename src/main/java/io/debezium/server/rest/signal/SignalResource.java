/*
 * Accepts POST /signals with a JSON signal and hands it to the running engine's signaler,
 * answering 202 Accepted once signal returns.
 */
package io.debezium.server.rest.signal;

import jakarta.enterprise.inject.spi.CDI;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import io.debezium.engine.DebeziumEngine;
import io.debezium.server.DebeziumServer;

/**
 * Hands signals to the running engine.
 */
@Path("/signals")
public class SignalResource {

    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    public Response post(DebeziumEngine.Signal signal) {
        // A null signal is answered with 400 and never reaches the engine.
        if (signal == null) {
            return Response.status(Response.Status.BAD_REQUEST).build();
        }
        CDI.current().select(DebeziumServer.class).get().getSignaler().signal(signal);
        return Response.accepted().build();
    }
}
