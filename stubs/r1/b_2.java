// Stands for androidx.sqlite's SupportSQLiteDatabase under a second obfuscated name (r1.b_2), as
// Room's merged query-interceptor database (app.tasks.ResultHolder) implements it and a merged
// method-reference lambda (app.tasks.SwitchDelegate.apply, n) calls it. Which method n was can't
// be told from the merged code; nothing of the app builds these.
package r1;

public interface b_2 {
    default Object n() {
        throw new UnsupportedOperationException("n");
    }
}
