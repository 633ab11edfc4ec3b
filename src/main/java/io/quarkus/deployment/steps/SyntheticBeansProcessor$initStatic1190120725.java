/*
 * Registers two synthetic bean suppliers for static init. It wraps the RuntimeValue under
 * "proxykey69" and the Supplier under "proxykey75" with createFunction and stores the wrappers
 * under "proxykey83" and "proxykey86". It then reads both back into a map keyed by bean identifier
 * and passes the map to initStaticSupplierBeans.
 */
package io.quarkus.deployment.steps;

public class SyntheticBeansProcessor$initStatic1190120725 implements io.quarkus.runtime.StartupTask {

    public SyntheticBeansProcessor$initStatic1190120725() {
        
    }

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] params) {
        io.quarkus.arc.runtime.ArcRecorder recorder = new io.quarkus.arc.runtime.ArcRecorder();
        context.putValue("proxykey83", recorder.createFunction(((io.quarkus.runtime.RuntimeValue)context.getValue("proxykey69"))));
        context.putValue("proxykey86", recorder.createFunction(((java.util.function.Supplier)context.getValue("proxykey75"))));
        // Both wrapper keys are written just above, so the reads below depend on that order.
        java.util.Map suppliers = new java.util.HashMap();
        java.lang.Object objectSupplier = context.getValue("proxykey83");
        suppliers.put("java_lang_Object_25204435b0ee64bbb251581924d36f7be6de1024", objectSupplier);
        java.lang.Object jacksonSupport = context.getValue("proxykey86");
        suppliers.put("io_quarkus_jackson_runtime_JacksonSupport_56c398dc3fd5ab91aef6017dac718758e82b45da", jacksonSupport);
        recorder.initStaticSupplierBeans(suppliers);
    }

    public Object[] $quarkus$createArray() {
        Object[] array = new Object[0];
        return array;
    }
}
