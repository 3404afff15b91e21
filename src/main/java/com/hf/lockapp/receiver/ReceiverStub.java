/*
 * Empty final class; it declares no fields, methods or constructors.
 */
package com.hf.lockapp.receiver;

public final class ReceiverStub {
}
