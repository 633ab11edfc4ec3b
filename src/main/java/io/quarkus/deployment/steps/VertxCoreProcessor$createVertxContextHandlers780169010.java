/*
 * Creates the Vert.x execution context handler, passing true, and stores it under "proxykey17".
 * The thread-pool task reads that key as an org.jboss.threads ContextHandler for the main
 * executor.
 */
package io.quarkus.deployment.steps;

public class VertxCoreProcessor$createVertxContextHandlers780169010 implements io.quarkus.runtime.StartupTask {

    public VertxCoreProcessor$createVertxContextHandlers780169010() {
        
    }

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.createVertxContextHandlers");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] params) {
        io.quarkus.vertx.core.runtime.VertxCoreRecorder recorder = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
        // This task must run before the thread-pool task that reads the key, or that task has no
        // handler to cast.
        context.putValue("proxykey17", recorder.executionContextHandler(true));
    }

    public Object[] $quarkus$createArray() {
        Object[] array = new Object[0];
        return array;
    }
}
