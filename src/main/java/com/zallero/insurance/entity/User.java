/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.zallero.insurance.entity;

public class User {
}
