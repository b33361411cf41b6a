// Stands for Firebase Remote Config's config container (hd.e_2 in an obfuscated build) as the
// merged app.tasks.ConfigTaskRunnable passes it on and app.tasks.MultiCallback reads its A/B
// experiments (d, getAbtExperiments); Remote Config isn't served.
package hd;

import org.json.JSONArray;

public final class e_2 {
    public JSONArray d;
}
