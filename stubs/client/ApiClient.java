// Stands for Play services' BaseGmsClient as the merged activity-recognition call of
// app.ui.binding.InAppMessageTag reads it: the connected service interface.
package client;

public interface ApiClient {
    Object getService();
}
