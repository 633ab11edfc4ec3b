/*
 * Configures SmallRye context propagation at runtime, using the executor stored under "proxykey37"
 * by the thread-pool task and the shared shutdown context. It then publishes a managed executor
 * built on that same executor under "proxykey47". The synthetic-bean runtime task later wraps
 * "proxykey47" as a bean supplier.
 */
package io.quarkus.deployment.steps;

public class SmallRyeContextPropagationProcessor$build1909893707 implements io.quarkus.runtime.StartupTask {

    public SmallRyeContextPropagationProcessor$build1909893707() {
        
    }

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] params) {
        io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder recorder = new io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder();
        java.lang.Object executor = context.getValue("proxykey37");
        java.lang.Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        // configureRuntime runs before initializeManagedExecutor. Either cast throws
        // ClassCastException if the stored value has another type.
        recorder.configureRuntime(((java.util.concurrent.ExecutorService)executor), ((io.quarkus.runtime.ShutdownContext)shutdownContext));
        context.putValue("proxykey47", recorder.initializeManagedExecutor(((java.util.concurrent.ExecutorService)executor)));
    }

    public Object[] $quarkus$createArray() {
        Object[] array = new Object[0];
        return array;
    }
}
