// Stands for Guava's Supplier as the merged ExoPlayer builder suppliers of app/wiring (the media
// source factory, the bandwidth meter) implement it; ExoPlayer's builder takes such suppliers.
package inject;

public interface InstanceSupplier extends com.google.common.base.Supplier<Object> {
}
