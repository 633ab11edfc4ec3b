/*
 * Creates the bean container at startup. It reads the shutdown context and the value stored under
 * "proxykey44", passes both to ArcRecorder.initContainer, and publishes the result under
 * "proxykey100". The task that stores "proxykey44" must run first, and the listener-notification
 * task reads "proxykey100" afterwards.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupTask;

public class ArcProcessor$initializeContainer1770303700 implements StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.initializeContainer");
        try {
            deploy_0(context, $quarkus$createArray());
        } catch (Throwable e) {
            // rethrow throws the original throwable itself, so checked exceptions from deploy_0
            // leave unwrapped; its return type only lets this line be written as a throw.
            throw rethrow(e);
        }
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] args) throws Exception {
        ArcRecorder arcRecorder = new ArcRecorder();
        java.lang.Object shutdownContext = context
                .getValue("io.quarkus.runtime.ShutdownContext");
        java.lang.Object currentContextFactory = context
                .getValue("proxykey44");
        java.lang.Object resultproxykey100 = arcRecorder.initContainer(
                (io.quarkus.runtime.ShutdownContext) shutdownContext,
                (io.quarkus.runtime.RuntimeValue) currentContextFactory,
                false);
        context.putValue("proxykey100", resultproxykey100);
    }

    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[]{
        };
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
