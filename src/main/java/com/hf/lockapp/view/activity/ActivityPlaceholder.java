/*
 * Declares an empty final class whose only member is a public no-argument constructor.
 */
package com.hf.lockapp.view.activity;

public final class ActivityPlaceholder {

    public ActivityPlaceholder() {
    }
}
