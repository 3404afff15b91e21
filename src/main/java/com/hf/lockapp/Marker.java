/*
 * An empty final class with no members.
 */
package com.hf.lockapp;

public final class Marker {
}
