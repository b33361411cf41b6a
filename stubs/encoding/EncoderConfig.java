// Stands for firebase-encoders' Configurator as the merged app.wiring.BundleCodec implements it
// (EncoderConfig.Configurer): it registers encoders on a registry.
package encoding;

public final class EncoderConfig {
    public interface Configurer {
        void configure(EncoderRegistry registry);
    }

    private EncoderConfig() {
    }
}
