// Stands for androidx.sqlite's SupportSQLiteDatabase under a second obfuscated name (r1.b_2), as
// Room's merged query-interceptor database (app.tasks.ResultHolder) implements it; no member of it
// is called. Nothing of the app builds these.
package r1;

public interface b_2 {
}
