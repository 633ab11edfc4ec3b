/*
 * Builds the startup banner text and registers it through BannerRecorder, which gets a
 * RuntimeValue wrapping the generated banner runtime config. The returned supplier is stored under
 * "proxykey31", where the logging setup task reads it. Text is appended in order: the art lines,
 * two blank lines, the "Powered by Quarkus " label, the version and a final newline.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.BannerRecorder;
import io.quarkus.runtime.StartupTask;

public class BannerProcessor$recordBanner921118789 implements StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("BannerProcessor.recordBanner");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] args) {
        BannerRecorder bannerRecorder = new BannerRecorder(
                new io.quarkus.runtime.RuntimeValue<io.quarkus.runtime.BannerRuntimeConfig>(
                        io.quarkus.runtime.generated.Config.BannerRuntimeConfig));

        java.lang.StringBuilder result0 = new java.lang.StringBuilder();
        result0.append("       __       __                 _                 \n");
        result0.append("  ____/ /___   / /_   ___  ____   (_)__  __ ____ ___ \n");
        // Backslashes are doubled because Java string escapes would otherwise consume them and the
        // art would lose characters.
        result0.append(" / __  // _ \\ / __ \\ / _ \\/_  /  / // / / // __ `__ \\\n");
        result0.append("/ /_/ //  __// /_/ //  __/ / /_ / // /_/ // / / / / /\n");
        result0.append("\\__,_/ \\___//_.___/ \\___/ /___//_/ \\__,_//_/ /_/ /_/ \n");
        result0.append("                                                     \n");
        result0.append("\n");
        result0.append("\n");
        result0.append("                            Powered by Quarkus ");

        // The version and newline go onto the same builder, so toString yields the whole banner as
        // one string.
        java.lang.Object resultproxykey31 = bannerRecorder.provideBannerSupplier(
                result0.append("3.15.3").append("\n").toString());
        context.putValue("proxykey31", resultproxykey31);
    }

    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[]{
        };
    }

}
