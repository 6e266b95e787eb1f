/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.ixvanor.seeeasytv;

public class DataBindingTriggerClass {}
