/*
 * Declares an empty public class with no fields or methods.
 */
package com.zallero.insurance.entity;

public class MyAddPersonEntity {
}
