/*
 * Registers DebeziumServer.start as an observer of StartupEvent: notify looks up the singleton
 * through the container and calls start with the event, so the engine starts when the container
 * fires startup.
 */
package io.debezium.server;

import java.lang.reflect.Type;

import jakarta.enterprise.inject.spi.EventContext;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableObserverMethod;
import io.quarkus.runtime.StartupEvent;

public class DebeziumServer_Observer_start implements InjectableObserverMethod {

    public Class getBeanClass() {
        return DebeziumServer.class;
    }

    public String getDeclaringBeanIdentifier() {
        return "d0yUmqCYN8qbQ8vnyFcEZ0pqZkc";
    }

    public Type getObservedType() {
        return StartupEvent.class;
    }

    public void notify(EventContext eventContext) {
        Arc.container().instance(DebeziumServer.class).get().start((StartupEvent) eventContext.getEvent());
    }
}
