package com.hf.lockapp.service;

/**
 * Empty final class; it declares no fields, methods or constructors.
 */
public final class ServiceHolder {
}
