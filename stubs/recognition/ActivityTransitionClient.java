// Stands for Play services' location client as the merged activity-recognition call of
// app.ui.binding.InAppMessageTag casts its remote client to.
package recognition;

public interface ActivityTransitionClient extends client.ApiClient {
}
