// Part of the stand-in for the tracker's internals: the tracker's modules (core, events, engagement,
// datapoints) as payloads list them, and the callbacks the modules reach the controller by.
package registry;

import android.content.Context;

import app.json.JsonArrayView;
import app.json.JsonArrayWrapper;
import app.json.JsonObjectWrapper;
import hooks.InstallListener;
import host.Profile;
import tracker.controller.RewardsResult;

public final class ModuleRegistry {
    private final JsonArrayWrapper modules = (JsonArrayWrapper) JsonArrayWrapper.empty();
    public InstallListener installListener;
    public Profile profile;
    public RewardsResult rewardsResult;

    public ModuleRegistry(Context context) {
    }

    public void setInstallListener(InstallListener listener) {
        installListener = listener;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public void setRewardsResult(RewardsResult result) {
        rewardsResult = result;
    }

    public void registerCore() {
        register("core");
    }

    public void registerEvents() {
        register("events");
    }

    public void registerEngagement() {
        register("engagement");
    }

    public void registerDatapoints() {
        register("datapoints");
    }

    private void register(String name) {
        JsonObjectWrapper module = (JsonObjectWrapper) JsonObjectWrapper.empty();
        module.putString("name", name);
        module.putString("version", "18");
        modules.addObject(module);
    }

    public JsonArrayView getModules() {
        return modules;
    }
}
