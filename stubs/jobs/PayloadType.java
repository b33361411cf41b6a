// Part of the stand-in for the tracker's internals: the kinds of payload the tracker sends and where: on
// the attribution server, through the wallace.remote setting (RemoteHosts), so runs and tests reach
// the stand-in on this machine. The init response may point a kind elsewhere (applyUrls). The Init
// kind also keeps the rotation URL choice the controller makes, under its own lock.
package jobs;

import android.net.Uri;

import com.zalnera.wallace.utils.RemoteHosts;

import app.json.JsonObjectView;
import rotation.RotationUrlApi;

public enum PayloadType {
    Init("init", "/track/kvinit"),
    Install("install", "/track/json"),
    Update("update", "/track/json"),
    GetAttribution("get_attribution", "/track/kvquery"),
    SessionBegin("session_begin", "/track/json"),
    SessionEnd("session_end", "/track/json"),
    PushTokenAdd("push_token_add", "/track/json"),
    PushTokenRemove("push_token_remove", "/track/json"),
    IdentityLink("identity_link", "/track/json"),
    Event("event", "/track/json"),
    InternalLogging("internal_logging", "/track/json"),
    Smartlink("smartlink", "/track/smartlink"),
    Click("click", "/track/click");

    /** The attribution server, a placeholder host the setting replaces. */
    private static final String HOST = "https://attribution.example";

    public final String action;
    private final String path;
    private volatile String overrideUrl;

    public RotationUrlApi rotationUrl;
    public int rotationUrlId;
    public int rotationUrlIndex;
    public boolean rotationUrlRotated;

    PayloadType(String action, String path) {
        this.action = action;
        this.path = path;
    }

    public Uri getUrl() {
        String url = overrideUrl;
        return Uri.parse(RemoteHosts.INSTANCE.url(url != null ? url : HOST + path));
    }

    /** The init response's URLs by action name; a kind it doesn't name keeps its own. */
    public static void applyUrls(JsonObjectView urls) {
        for (PayloadType type : values()) {
            String url = urls == null ? null : urls.getString(type.action, null);
            type.overrideUrl = url == null || url.isEmpty() ? null : url;
        }
    }
}
