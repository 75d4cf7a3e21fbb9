package com.belrano.orig.ulo.constant;

/**
 * Stand-in for the framework's constants base class; IMConstant extends it and uses none of it.
 */
public class MConstant {
}
