/*
 * Reports deprecated runtime configuration properties at startup. It gathers a fixed set of
 * property names and hands them to DeprecatedRuntimePropertiesRecorder in one call, and it stores
 * nothing in the startup context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.configuration.DeprecatedRuntimePropertiesRecorder;

public class DeprecatedRuntimePropertiesBuildStep$reportDeprecatedProperties2011807353 implements StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("DeprecatedRuntimePropertiesBuildStep.reportDeprecatedProperties");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] args) {
        DeprecatedRuntimePropertiesRecorder deprecatedRuntimePropertiesRecorder = new DeprecatedRuntimePropertiesRecorder();

        // A LinkedHashSet keeps the insertion order shown and drops any repeated name. The names
        // cover the HTTP and management SSL key-store properties, console color and the form-login
        // redirect.
        java.util.LinkedHashSet<java.lang.String> result0 = new java.util.LinkedHashSet<java.lang.String>();
        result0.add("quarkus.management.ssl.certificate.key-store-key-password");
        result0.add("quarkus.log.handler.console.color");
        result0.add("quarkus.http.ssl.certificate.key-store-key-password");
        result0.add("quarkus.management.ssl.certificate.key-store-key-password-key");
        result0.add("quarkus.management.ssl.certificate.key-store-key-alias");
        result0.add("quarkus.http.auth.form.redirect-after-login");
        result0.add("quarkus.http.ssl.certificate.key-store-key-password-key");
        result0.add("quarkus.http.ssl.certificate.key-store-key-alias");
        result0.add("quarkus.log.console.color");
        deprecatedRuntimePropertiesRecorder.reportDeprecatedProperties(result0);
    }

    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[]{
        };
    }

}
