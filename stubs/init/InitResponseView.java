// Part of the stand-in for the tracker's internals: the attribution server's init response, by section; a
// section it leaves out has its defaults (everything on but internal logging and consent).
package init;

import app.json.JsonObjectView;
import com.kochava.tracker.init.internal.InitResponseAttribution;
import com.kochava.tracker.init.internal.InitResponseConfig;
import com.kochava.tracker.init.internal.InitResponseDeeplinks;
import com.kochava.tracker.init.internal.InitResponseGeneral;
import com.kochava.tracker.init.internal.InitResponseInstall;
import com.kochava.tracker.init.internal.InitResponseInternalLogging;
import com.kochava.tracker.init.internal.InitResponseNetworking;
import com.kochava.tracker.init.internal.InitResponsePrivacy;
import com.kochava.tracker.init.internal.InitResponsePushNotifications;
import com.kochava.tracker.init.internal.InitResponseSessions;

public final class InitResponseView {
    public final JsonObjectView raw;

    private InitResponseView(JsonObjectView raw) {
        this.raw = raw;
    }

    public static InitResponseView fromJson(JsonObjectView json) {
        return new InitResponseView(json);
    }

    private JsonObjectView section(String name) {
        return raw.getObject(name, true);
    }

    public InitResponseConfig getConfig() {
        return new InitResponseConfig(section("config"));
    }

    public InitResponseGeneral getGeneral() {
        return new InitResponseGeneral(section("general"));
    }

    public InitResponseNetworking getNetworking() {
        return new InitResponseNetworking(section("networking"));
    }

    public InitResponsePrivacy getPrivacy() {
        return new InitResponsePrivacy(section("privacy"));
    }

    public InitResponseSessions getSessions() {
        return new InitResponseSessions(section("sessions"));
    }

    public InitResponsePushNotifications getPushNotifications() {
        return new InitResponsePushNotifications(section("push_notifications"));
    }

    public InitResponseInstall getInstall() {
        return new InitResponseInstall(section("install"));
    }

    public InitResponseInternalLogging getInternalLogging() {
        return new InitResponseInternalLogging(section("internal_logging"));
    }

    public InitResponseAttribution getAttribution() {
        return new InitResponseAttribution(section("attribution"));
    }

    public InitResponseDeeplinks getDeeplinks() {
        return new InitResponseDeeplinks(section("deeplinks"));
    }
}
