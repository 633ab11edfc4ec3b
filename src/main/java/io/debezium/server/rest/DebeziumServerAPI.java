package io.debezium.server.rest;

import jakarta.ws.rs.ApplicationPath;
import jakarta.ws.rs.core.Application;

/**
 * The REST API of the server.
 */
@ApplicationPath("/api")
public class DebeziumServerAPI extends Application {
}
