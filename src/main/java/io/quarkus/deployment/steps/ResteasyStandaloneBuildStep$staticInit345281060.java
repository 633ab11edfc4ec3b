/*
 * Describes the RESTEasy deployment at static-init time and hands it to the standalone recorder.
 * It fills a QuarkusResteasyDeployment with mostly empty collections and fixed flags. It then
 * names one scanned resource class, twelve provider classes, the injector factory and the
 * application class, and calls staticInit with the path "/api". Nothing is put into the startup
 * context, so the configured deployment passed to staticInit is the only output.
 */
package io.quarkus.deployment.steps;

public class ResteasyStandaloneBuildStep$staticInit345281060 implements io.quarkus.runtime.StartupTask {

    public ResteasyStandaloneBuildStep$staticInit345281060() {
        
    }

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.staticInit");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] params) {
        // The recorder is built over an empty RuntimeValue; the HTTP configuration that the
        // runtime tasks wrap is not passed here.
        io.quarkus.runtime.RuntimeValue runtimeValue = new io.quarkus.runtime.RuntimeValue();
        io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder recorder = new io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder(runtimeValue);
        io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment deployment = new io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment();
        deployment.setLanguageExtensions(new java.util.HashMap());
        deployment.setResourceClasses(new java.util.ArrayList());
        deployment.setConstructedDefaultContextObjects(new java.util.HashMap());
        // Wider request matching, deployment-sensitive factories and container form params are
        // switched off, while built-in providers stay registered.
        deployment.setWiderRequestMatching(false);
        deployment.setDefaultContextObjects(new java.util.HashMap());
        deployment.setDeploymentSensitiveFactoryEnabled(false);
        deployment.setRegisterBuiltin(true);
        deployment.setResourceFactories(new java.util.ArrayList());
        deployment.setUseContainerFormParams(false);
        // Exactly one resource class name is listed, so the list is sized to 1. Resource classes
        // are given here as name strings, not as Class objects.
        java.util.List scannedResourceClasses = new java.util.ArrayList(1);
        scannedResourceClasses.add("io.debezium.server.rest.signal.SignalResource");
        deployment.setScannedResourceClasses(scannedResourceClasses);
        deployment.setActualResourceClasses(new java.util.ArrayList());
        deployment.setJndiResources(new java.util.ArrayList());
        // The async job service gets limits of 100 results, a pool size of 100 and the base path
        // "/asynch/jobs", but it is set as disabled a few lines below.
        deployment.setAsyncJobServiceMaxJobResults(100);
        deployment.setAsyncJobServiceThreadPoolSize(100);
        deployment.setAsyncJobServiceBasePath("/asynch/jobs");
        deployment.setScannedResourceClassesWithBuilder(new java.util.HashMap());
        deployment.setAsyncJobServiceEnabled(false);
        deployment.setAddCharset(true);
        // Twelve provider names are added, matching the initial capacity. They cover exception
        // mappers for security failures, Jackson support, and Vert.x JSON readers and writers.
        java.util.List providerClasses = new java.util.ArrayList(12);
        providerClasses.add("io.quarkus.resteasy.runtime.ForbiddenExceptionMapper");
        providerClasses.add("io.quarkus.resteasy.runtime.AuthenticationFailedExceptionMapper");
        providerClasses.add("io.quarkus.resteasy.runtime.AuthenticationCompletionExceptionMapper");
        providerClasses.add("io.quarkus.resteasy.runtime.CompositeExceptionMapper");
        providerClasses.add("io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver");
        providerClasses.add("io.quarkus.resteasy.runtime.AuthenticationRedirectExceptionMapper");
        providerClasses.add("io.quarkus.resteasy.runtime.vertx.JsonObjectWriter");
        providerClasses.add("io.quarkus.resteasy.common.runtime.jackson.QuarkusJacksonSerializer");
        providerClasses.add("io.quarkus.resteasy.runtime.vertx.JsonArrayReader");
        providerClasses.add("io.quarkus.resteasy.runtime.vertx.JsonArrayWriter");
        providerClasses.add("io.quarkus.resteasy.runtime.vertx.JsonObjectReader");
        providerClasses.add("io.quarkus.resteasy.runtime.UnauthorizedExceptionMapper");
        deployment.setProviderClasses(providerClasses);
        deployment.setInjectorFactoryClass("io.quarkus.resteasy.common.runtime.QuarkusInjectorFactory");
        deployment.setResources(new java.util.ArrayList());
        deployment.setAsyncJobServiceMaxWait(300000L);
        deployment.setJndiComponentResources(new java.util.ArrayList());
        deployment.setMediaTypeMappings(new java.util.HashMap());
        deployment.setUnwrappedExceptions(new java.util.ArrayList());
        deployment.setActualProviderClasses(new java.util.ArrayList());
        deployment.setScannedProviderClasses(new java.util.ArrayList());
        deployment.setScannedJndiComponentResources(new java.util.ArrayList());
        // Disabled providers go in a LinkedHashSet, which drops duplicate names and keeps
        // insertion order.
        deployment.setDisabledProviderClasses(new java.util.LinkedHashSet());
        deployment.setApplicationClass("io.debezium.server.rest.DebeziumServerAPI");
        // Security is marked as disabled for the deployment. Properties go in a TreeMap, so any
        // entries added later stay sorted by key.
        deployment.setSecurityEnabled(false);
        deployment.setProperties(new java.util.TreeMap());
        deployment.setProviders(new java.util.ArrayList());
        // staticInit is the last call, so every setter above must come before it. "/api" is the
        // path argument passed along with the deployment.
        recorder.staticInit(deployment, "/api");
    }

    public Object[] $quarkus$createArray() {
        Object[] array = new Object[0];
        return array;
    }
}
