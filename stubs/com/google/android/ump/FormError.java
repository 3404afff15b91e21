// Stand-in for the User Messaging Platform (not served by any registry here): an error of a consent request or form.
package com.google.android.ump;

public class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
