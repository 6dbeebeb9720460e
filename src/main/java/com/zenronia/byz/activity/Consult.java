/*
 * Empty class with no fields, methods or behaviour.
 */
package com.zenronia.byz.activity;

public class Consult {
}
