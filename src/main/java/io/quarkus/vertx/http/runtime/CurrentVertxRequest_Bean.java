/*
 * Describes CurrentVertxRequest to the Arc container as a request-scoped bean with the Default and
 * Any qualifiers. Lookups get a proxy, while create makes the actual instances.
 */
package io.quarkus.vertx.http.runtime;

import java.util.Set;
import java.util.function.Supplier;

import jakarta.enterprise.context.RequestScoped;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.Default;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.Sets;

public class CurrentVertxRequest_Bean implements InjectableBean, Supplier {

    private final Set types = Sets.of(CurrentVertxRequest.class, Object.class);
    private final Set qualifiers = Sets.of(Default.Literal.INSTANCE, Any.Literal.INSTANCE);
    /**
     * One proxy is built per descriptor, constructed with this descriptor, and every call to get
     * returns it.
     */
    private final CurrentVertxRequest_ClientProxy proxy = new CurrentVertxRequest_ClientProxy(this);

    public String getIdentifier() {
        return "iSNt9vqd5SV3RsYEdhi6Fmft1Ck";
    }

    public Object get() {
        return this;
    }

    public CurrentVertxRequest create(CreationalContext creationalContext) {
        return new CurrentVertxRequest();
    }

    public CurrentVertxRequest get(CreationalContext creationalContext) {
        // The proxy is returned instead of an instance, so one object can be injected outside any
        // single request; create supplies the instance behind it.
        return proxy;
    }

    public Set getTypes() {
        return this.types;
    }

    public Set getQualifiers() {
        return this.qualifiers;
    }

    public Class getScope() {
        return RequestScoped.class;
    }

    public Class getBeanClass() {
        return CurrentVertxRequest.class;
    }

    public boolean equals(Object other) {
        return other instanceof InjectableBean && getIdentifier().equals(((InjectableBean) other).getIdentifier());
    }

    public int hashCode() {
        return getIdentifier().hashCode();
    }

    public String toString() {
        return Beans.toString(this);
    }
}
