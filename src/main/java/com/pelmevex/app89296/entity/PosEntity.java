/*
 * Declares an empty class with no fields or methods.
 */
package com.pelmevex.app89296.entity;

public class PosEntity {
}
