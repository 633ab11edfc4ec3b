/*
 * Registers DebeziumServer.stop as an observer of ShutdownEvent: notify looks up the singleton
 * through the container and calls stop with the event, so the engine and sink close when the
 * container fires shutdown.
 */
package io.debezium.server;

import java.lang.reflect.Type;

import jakarta.enterprise.inject.spi.EventContext;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableObserverMethod;
import io.quarkus.runtime.ShutdownEvent;

public class DebeziumServer_Observer_stop implements InjectableObserverMethod {

    public Class getBeanClass() {
        return DebeziumServer.class;
    }

    public String getDeclaringBeanIdentifier() {
        return "d0yUmqCYN8qbQ8vnyFcEZ0pqZkc";
    }

    public Type getObservedType() {
        return ShutdownEvent.class;
    }

    public void notify(EventContext eventContext) {
        Arc.container().instance(DebeziumServer.class).get().stop((ShutdownEvent) eventContext.getEvent());
    }
}
