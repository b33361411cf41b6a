// Stands for firebase-encoders' EncoderConfig (the registry encoders are added to) as the merged
// app.wiring.BundleCodec's configurer receives it; its configure body is empty, so no member is
// used.
package encoding;

public interface EncoderRegistry {
}
