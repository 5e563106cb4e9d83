package com.cydavio.wit.newpad.entity;

/**
 * The decrypted login answer. No caller reads a value from it, so it declares none: only whether
 * the answer parses at all decides that the login succeeded.
 */
public class LoginEntity {
}
