package com.hf.lockapp.service

/**
 * Top-level, so one instance is shared across the process.
 */
var k = 0
