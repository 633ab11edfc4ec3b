/*
 * Starts the RESTEasy standalone HTTP layer at runtime. The runtime HTTP configuration is wrapped
 * for a recorder. The Vert.x supplier and executor that earlier tasks put in the startup context
 * are passed to it, and the resulting request handler and failure handler are published under
 * "proxykey112" and "proxykey113". Because it reads "proxykey54" and "proxykey37", the Vert.x
 * build task and the thread-pool task must run before this one.
 */
package io.quarkus.deployment.steps;

public class ResteasyStandaloneBuildStep$boot345593974 implements io.quarkus.runtime.StartupTask {

    public ResteasyStandaloneBuildStep$boot345593974() {
        
    }

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.boot");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] params) {
        io.quarkus.vertx.http.runtime.HttpConfiguration httpConfiguration = io.quarkus.runtime.generated.Config.HttpConfiguration;
        io.quarkus.runtime.RuntimeValue runtimeValue = new io.quarkus.runtime.RuntimeValue(httpConfiguration);
        io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder recorder = new io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder(runtimeValue);
        io.quarkus.resteasy.runtime.ResteasyVertxConfig vertxConfig = new io.quarkus.resteasy.runtime.ResteasyVertxConfig();
        // The response buffer size is set as a fixed value here rather than read from runtime
        // configuration.
        vertxConfig.responseBufferSize = 8191;
        io.quarkus.vertx.http.runtime.HttpBuildTimeConfig buildTimeConfig = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
        java.lang.Object vertxSupplier = context.getValue("proxykey54");
        java.lang.Object executor = context.getValue("proxykey37");
        // No non-JAX-RS class mappings are passed, so the request handler receives an empty,
        // immutable map.
        java.util.Map nonJaxRsClassMappings = java.util.Collections.emptyMap();
        context.putValue("proxykey112", recorder.vertxRequestHandler(((java.util.function.Supplier)vertxSupplier), ((java.util.concurrent.Executor)executor), nonJaxRsClassMappings, vertxConfig, buildTimeConfig));
        context.putValue("proxykey113", recorder.vertxFailureHandler(((java.util.function.Supplier)vertxSupplier), ((java.util.concurrent.Executor)executor), vertxConfig, true, true, true, true));
        // start runs last, after both handlers are stored, and receives the shutdown context
        // stored under its class name.
        recorder.start(((io.quarkus.runtime.ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext")), false);
    }

    public Object[] $quarkus$createArray() {
        Object[] array = new Object[0];
        return array;
    }
}
