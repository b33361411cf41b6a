// A StringBuilder started with a text, under the name the merged app.ui.binding.InAppMessageTag
// calls it by (text.StringBuilders.of is the same helper for the tracker).
package text;

public final class TextBuilder {
    public static StringBuilder start(String text) {
        return StringBuilders.of(text);
    }

    private TextBuilder() {
    }
}
