/*
 * Sets up Mutiny's infrastructure at startup from three context values: the executor stored under
 * "proxykey37", the shutdown context and the context handler stored under "proxykey17". The tasks
 * that put those keys must run first. This task stores no result for later tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.mutiny.runtime.MutinyInfrastructure;
import io.quarkus.runtime.StartupTask;

public class MutinyProcessor$runtimeInit866247078 implements StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("MutinyProcessor.runtimeInit");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] args) {
        MutinyInfrastructure mutinyInfrastructure = new MutinyInfrastructure();
        java.lang.Object executor = context
                .getValue("proxykey37");
        java.lang.Object shutdownContext = context
                .getValue("io.quarkus.runtime.ShutdownContext");
        java.lang.Object contextHandler = context
                .getValue("proxykey17");
        // Each cast fails with ClassCastException if the stored value has a different type.
        mutinyInfrastructure
                .configureMutinyInfrastructure(
                        (java.util.concurrent.ScheduledExecutorService) executor,
                        (io.quarkus.runtime.ShutdownContext) shutdownContext,
                        (org.jboss.threads.ContextHandler) contextHandler);
    }

    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[]{
        };
    }

}
