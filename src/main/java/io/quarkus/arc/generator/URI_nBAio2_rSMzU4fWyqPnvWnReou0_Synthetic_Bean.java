/*
 * A synthetic bean of type java.net.URI, qualified by @ConfigProperty and @Any, whose instances
 * come from ConfigBeanCreator rather than from a constructor. The constructor fixes the bean's
 * types and qualifiers, and a params map whose "requiredType" entry names java.net.URI. Those
 * params travel inside a SyntheticCreationalContextImpl to the creator. A call to
 * get(CreationalContext) runs create, then doCreate, then createSynthetic, and doCreate wraps any
 * failure in a CreationException that carries the identifier. Equality rests on the identifier
 * alone.
 */
package io.quarkus.arc.generator;

import io.quarkus.arc.runtime.ConfigBeanCreator;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.microprofile.config.inject.ConfigProperty_ArcAnnotationLiteral;

/**
 * Types: java.net.URI, java.lang.Object
 * Qualifiers: @org.eclipse.microprofile.config.inject.ConfigProperty, @Any
 */
public class URI_nBAio2_rSMzU4fWyqPnvWnReou0_Synthetic_Bean implements io.quarkus.arc.InjectableBean, java.util.function.Supplier {

    
    private final java.util.Set types;

    
    private final java.util.Set qualifiers;
    
    /**
     * Parameters handed to the creator through the synthetic context; the map is built once in the
     * constructor and every creation reuses it.
     */
    private final java.util.Map params;

    public URI_nBAio2_rSMzU4fWyqPnvWnReou0_Synthetic_Bean() {
        this.types = io.quarkus.arc.impl.Sets.of(java.net.URI.class, java.lang.Object.class);
        // The qualifier literal is built from an empty name and the given default-value string,
        // next to the @Any literal.
        this.qualifiers = io.quarkus.arc.impl.Sets.of(new ConfigProperty_ArcAnnotationLiteral("","org.eclipse.microprofile.config.configproperty.unconfigureddvalue"), jakarta.enterprise.inject.Any.Literal.INSTANCE);
        Map params = new HashMap<>();
        params.put("requiredType", "java.net.URI");
        this.params = params;
    }

    public String getIdentifier() {
        return "nBAio2_rSMzU4fWyqPnvWnReou0";
    }

    @Override
    public Object get() {
        // As a Supplier the bean returns itself, not a URI instance.
        return this;
    }

    @Override
    public java.net.URI create(jakarta.enterprise.context.spi.CreationalContext creationalContext) {
        // doCreate already turns any exception into a CreationException, which is a
        // RuntimeException, so this path usually rethrows it unchanged; only a checked exception
        // would get a fresh CreationException here.
        try {
            return doCreate(creationalContext);
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new jakarta.enterprise.inject.CreationException(e);
        }
    }

    private java.net.URI doCreate(jakarta.enterprise.context.spi.CreationalContext creationalContext) {
        // No build-compatible extensions take part, so an empty map is passed.
        java.util.Map buildCompatibleExtensions = java.util.Collections.emptyMap();
        io.quarkus.arc.impl.SyntheticCreationalContextImpl syntheticContext = new io.quarkus.arc.impl.SyntheticCreationalContextImpl(creationalContext, this.params, buildCompatibleExtensions);
        try {
            return createSynthetic(syntheticContext);
        } catch (Exception e) {
            throw new jakarta.enterprise.inject.CreationException("Error creating synthetic bean [" + "nBAio2_rSMzU4fWyqPnvWnReou0" + "]: " + e.toString(), e);
        }
    }

    private java.net.URI createSynthetic(io.quarkus.arc.SyntheticCreationalContext creationalContext) {
        return (java.net.URI) new ConfigBeanCreator().create(creationalContext);
    }

    @Override
    public java.net.URI get(jakarta.enterprise.context.spi.CreationalContext creationalContext) {
        final java.net.URI instance = create(creationalContext);
        // The cast assumes the caller passes a CreationalContextImpl; any other implementation
        // fails here with ClassCastException. The new URI is registered with the parent only when
        // the context reports dependent instances.
        if (((io.quarkus.arc.impl.CreationalContextImpl) creationalContext).hasDependentInstances()) {
            io.quarkus.arc.impl.CreationalContextImpl.addDependencyToParent(this, instance, creationalContext);
        }
        return instance;
    }

    @Override
    public java.util.Set getTypes() {
        return this.types;
    }

    @Override
    public java.util.Set getQualifiers() {
        return this.qualifiers;
    }

    @Override
    public java.lang.Class getBeanClass() {
        return java.net.URI.class;
    }

    public java.lang.Class getImplementationClass() {
        return java.net.URI.class;
    }

    @Override
    public io.quarkus.arc.InjectableBean.Kind getKind() {
        return io.quarkus.arc.InjectableBean.Kind.SYNTHETIC;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (!(other instanceof io.quarkus.arc.InjectableBean)) {
            return false;
        }
        // Matching is by identifier string, not by class, so any InjectableBean that reports this
        // identifier counts as equal.
        return "nBAio2_rSMzU4fWyqPnvWnReou0".equals(((io.quarkus.arc.InjectableBean) other).getIdentifier());
    }

    @Override
    public int hashCode() {
        // A fixed constant, so every instance of this class hashes alike, in line with the
        // identifier-based equals.
        return -1025069282;
    }

    @Override
    public String toString() {
        return io.quarkus.arc.impl.Beans.toString(this);
    }

}
