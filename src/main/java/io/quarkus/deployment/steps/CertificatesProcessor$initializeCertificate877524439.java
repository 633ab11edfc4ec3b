/*
 * Checks the configured TLS certificates at startup and publishes the recorder's supplier under
 * "proxykey81". It reads the TlsConfig mapping under the "quarkus.tls" prefix, the value stored
 * under "proxykey78" and the shutdown context, and passes all three to validateCertificates before
 * asking for the supplier.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;
import io.quarkus.tls.runtime.CertificateRecorder;

public class CertificatesProcessor$initializeCertificate877524439 implements StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("CertificatesProcessor.initializeCertificate");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] args) {
        CertificateRecorder certificateRecorder = new CertificateRecorder();

        // The cast requires the active MicroProfile Config to be a SmallRyeConfig, because
        // getConfigMapping is a SmallRye method.
        java.lang.Object configuration = ((io.smallrye.config.SmallRyeConfig) org.eclipse.microprofile.config.ConfigProvider.getConfig())
                .getConfigMapping(io.quarkus.tls.runtime.config.TlsConfig.class, "quarkus.tls");
        java.lang.Object vertx = context
                .getValue("proxykey78");
        java.lang.Object shutdownContext = context
                .getValue("io.quarkus.runtime.ShutdownContext");
        certificateRecorder.validateCertificates(
                (io.quarkus.tls.runtime.config.TlsConfig) configuration,
                (io.quarkus.runtime.RuntimeValue) vertx,
                (io.quarkus.runtime.ShutdownContext) shutdownContext);

        // Fetched only after validation, so a validation call that throws ends the task before
        // anything is stored.
        java.lang.Object resultproxykey81 = certificateRecorder.getSupplier();
        context.putValue("proxykey81", resultproxykey81);
    }

    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[]{
        };
    }

}
