package util;

public final class TextChecks {
    // Non-null and not empty
    public static boolean hasText(String text) {
        return text != null && !text.isEmpty();
    }

    // Non-null and not only whitespace
    public static boolean isValid(String text) {
        return text != null && !text.trim().isEmpty();
    }
}
