package org.dorratec.web.srcgen.models;

/**
 * Empty class with only the default constructor; the suite tests use instances as parents.
 */
public class UISuiteModel
{
}
