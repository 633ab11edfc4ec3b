/*
 * Describes DebeziumServer to the Arc container as a singleton bean with the Default and Any
 * qualifiers, found by the DebeziumServer or Object type. create builds the instance and get takes
 * it from the active singleton context.
 */
package io.debezium.server;

import java.util.Set;
import java.util.function.Supplier;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.Default;
import jakarta.inject.Singleton;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.Sets;

public class DebeziumServer_Bean implements InjectableBean, Supplier {

    private final Set types = Sets.of(DebeziumServer.class, Object.class);
    private final Set qualifiers = Sets.of(Default.Literal.INSTANCE, Any.Literal.INSTANCE);

    public String getIdentifier() {
        return "d0yUmqCYN8qbQ8vnyFcEZ0pqZkc";
    }

    public Object get() {
        return this;
    }

    public DebeziumServer create(CreationalContext creationalContext) {
        return new DebeziumServer();
    }

    public DebeziumServer get(CreationalContext creationalContext) {
        // The singleton context keeps one instance per bean and calls create only when it has none
        // yet, so every lookup shares the same engine state.
        return (DebeziumServer) Arc.container().getActiveContext(Singleton.class).get(this, creationalContext);
    }

    public Set getTypes() {
        return this.types;
    }

    public Set getQualifiers() {
        return this.qualifiers;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Class getBeanClass() {
        return DebeziumServer.class;
    }

    public boolean equals(Object other) {
        // Beans are equal when their identifiers match; the observer classes give this same
        // identifier to tie start and stop to this bean.
        return other instanceof InjectableBean && getIdentifier().equals(((InjectableBean) other).getIdentifier());
    }

    public int hashCode() {
        return getIdentifier().hashCode();
    }

    public String toString() {
        return Beans.toString(this);
    }
}
