package com.weltaria.common.managers;

/**
 * Receives the result of a real-name certification.
 */
public interface CertificationDelegate {
}
