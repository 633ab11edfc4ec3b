/*
 * Builds the default authentication-failure handler with a RESTEasy standalone recorder and
 * publishes it in the shared startup context under "proxykey35", where later tasks can read it.
 */
package io.quarkus.deployment.steps;

public class ResteasyStandaloneBuildStep$addDefaultAuthFailureHandler334719971 implements io.quarkus.runtime.StartupTask {

    public ResteasyStandaloneBuildStep$addDefaultAuthFailureHandler334719971() {
        
    }

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.addDefaultAuthFailureHandler");
        // The step name is set on the context before deploy_0 runs. The params array from
        // $quarkus$createArray is empty, and deploy_0 never reads it.
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] params) {
        io.quarkus.runtime.RuntimeValue runtimeValue = new io.quarkus.runtime.RuntimeValue();
        // The recorder is built over an empty RuntimeValue. Only the handler it returns leaves
        // this method, and the recorder itself is discarded.
        context.putValue("proxykey35", new io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder(runtimeValue).defaultAuthFailureHandler());
    }

    public Object[] $quarkus$createArray() {
        Object[] array = new Object[0];
        return array;
    }
}
