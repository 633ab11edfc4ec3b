/*
 * Hands the container published under "proxykey100" to ArcRecorder.initBeanContainer and stores
 * the result under "proxykey102". The container-initializing task must already have put
 * "proxykey100"; a stored value that is not an ArcContainer fails the cast.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupTask;

public class ArcProcessor$notifyBeanContainerListeners1304312071 implements StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.notifyBeanContainerListeners");
        try {
            deploy_0(context, $quarkus$createArray());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] args) throws Exception {
        ArcRecorder arcRecorder = new ArcRecorder();
        java.lang.Object container = context
                .getValue("proxykey100");

        // A fresh empty list fills the listener argument, so this task supplies no listeners of
        // its own.
        java.lang.Object resultproxykey102 = arcRecorder.initBeanContainer(
                (io.quarkus.arc.ArcContainer) container,
                new java.util.ArrayList<>());
        context.putValue("proxykey102", resultproxykey102);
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
