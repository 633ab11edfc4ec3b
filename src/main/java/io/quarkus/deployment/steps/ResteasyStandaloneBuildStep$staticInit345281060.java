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
        io.quarkus.runtime.RuntimeValue runtimeValue = new io.quarkus.runtime.RuntimeValue();
        io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder recorder = new io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder(runtimeValue);
        io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment deployment = new io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment();
        deployment.setLanguageExtensions(((java.util.Map)new java.util.HashMap()));
        deployment.setResourceClasses(((java.util.List)new java.util.ArrayList()));
        deployment.setConstructedDefaultContextObjects(((java.util.Map)new java.util.HashMap()));
        deployment.setWiderRequestMatching(false);
        deployment.setDefaultContextObjects(((java.util.Map)new java.util.HashMap()));
        deployment.setDeploymentSensitiveFactoryEnabled(false);
        deployment.setRegisterBuiltin(true);
        deployment.setResourceFactories(((java.util.List)new java.util.ArrayList()));
        deployment.setUseContainerFormParams(false);
        java.util.List scannedResourceClasses = ((java.util.List)new java.util.ArrayList(1));
        scannedResourceClasses.add("io.debezium.server.rest.signal.SignalResource");
        deployment.setScannedResourceClasses(((java.util.List)scannedResourceClasses));
        deployment.setActualResourceClasses(((java.util.List)new java.util.ArrayList()));
        deployment.setJndiResources(((java.util.List)new java.util.ArrayList()));
        deployment.setAsyncJobServiceMaxJobResults(100);
        deployment.setAsyncJobServiceThreadPoolSize(100);
        deployment.setAsyncJobServiceBasePath("/asynch/jobs");
        deployment.setScannedResourceClassesWithBuilder(((java.util.Map)new java.util.HashMap()));
        deployment.setAsyncJobServiceEnabled(false);
        deployment.setAddCharset(true);
        java.util.List providerClasses = ((java.util.List)new java.util.ArrayList(12));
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
        deployment.setProviderClasses(((java.util.List)providerClasses));
        deployment.setInjectorFactoryClass("io.quarkus.resteasy.common.runtime.QuarkusInjectorFactory");
        deployment.setResources(((java.util.List)new java.util.ArrayList()));
        deployment.setAsyncJobServiceMaxWait(300000l);
        deployment.setJndiComponentResources(((java.util.List)new java.util.ArrayList()));
        deployment.setMediaTypeMappings(((java.util.Map)new java.util.HashMap()));
        deployment.setUnwrappedExceptions(((java.util.List)new java.util.ArrayList()));
        deployment.setActualProviderClasses(((java.util.List)new java.util.ArrayList()));
        deployment.setScannedProviderClasses(((java.util.List)new java.util.ArrayList()));
        deployment.setScannedJndiComponentResources(((java.util.List)new java.util.ArrayList()));
        deployment.setDisabledProviderClasses(((java.util.Set)new java.util.LinkedHashSet()));
        deployment.setApplicationClass("io.debezium.server.rest.DebeziumServerAPI");
        deployment.setSecurityEnabled(false);
        deployment.setProperties(((java.util.Map)new java.util.TreeMap()));
        deployment.setProviders(((java.util.List)new java.util.ArrayList()));
        recorder.staticInit(((org.jboss.resteasy.spi.ResteasyDeployment)deployment), "/api");
    }

    public Object[] $quarkus$createArray() {
        Object[] array = new Object[0];
        return array;
    }
}
