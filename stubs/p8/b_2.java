// Stands for a Firebase Remote Config internal (p8.b_2 in an obfuscated build) that the merged
// app.tasks.ConfigTaskRunnable (kinds other than 0 and 1) hands a key and a config container to;
// Remote Config isn't served, the merged code doesn't tell which class it was, and nothing of the
// app builds that runnable.
package p8;

public interface b_2 {
    void b(String key, hd.e_2 container);
}
